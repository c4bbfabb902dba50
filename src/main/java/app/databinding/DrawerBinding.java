package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Base for the drawer layout: the drawer, its frames, the menu items and the nested appBar
 * binding.
 */
public abstract class DrawerBinding extends ViewDataBinding {

    /**
     * The app bar is held as a nested binding rather than a plain view.
     */
    public final AbstractMainTabsBinding appBar;
    public final DrawerLayout drawerLayout;
    public final FrameLayout contentFrame;
    public final FrameLayout fragmentFrame;
    public final LinearLayout headerLayout;
    public final LinearLayout homeItem;
    public final LinearLayout savedItem;
    public final LinearLayout shareItem;
    public final LinearLayout rateItem;
    public final LinearLayout aboutItem;
    public final LinearLayout logoutItem;
    public final AppCompatTextView menuTitle;
    public final AppCompatTextView menuSubtitle;
    public final AppCompatTextView menuCount;
    public final SwitchCompat notificationSwitch;
    public final TextView versionText;

    /**
     * Stores each argument unchanged, null included. Order matters beyond typing: six LinearLayout
     * and three AppCompatTextView parameters sit next to each other, so swapped arguments compile
     * but bind the wrong views.
     */
    protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AbstractMainTabsBinding appBar
        , DrawerLayout drawerLayout
        , FrameLayout contentFrame
        , FrameLayout fragmentFrame
        , LinearLayout headerLayout
        , LinearLayout homeItem
        , LinearLayout savedItem
        , LinearLayout shareItem
        , LinearLayout rateItem
        , LinearLayout aboutItem
        , LinearLayout logoutItem
        , AppCompatTextView menuTitle
        , AppCompatTextView menuSubtitle
        , AppCompatTextView menuCount
        , SwitchCompat notificationSwitch
        , TextView versionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.drawerLayout = drawerLayout;
        this.contentFrame = contentFrame;
        this.fragmentFrame = fragmentFrame;
        this.headerLayout = headerLayout;
        this.homeItem = homeItem;
        this.savedItem = savedItem;
        this.shareItem = shareItem;
        this.rateItem = rateItem;
        this.aboutItem = aboutItem;
        this.logoutItem = logoutItem;
        this.menuTitle = menuTitle;
        this.menuSubtitle = menuSubtitle;
        this.menuCount = menuCount;
        this.notificationSwitch = notificationSwitch;
        this.versionText = versionText;
    }

}
