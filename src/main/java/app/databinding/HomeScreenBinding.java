/*
 * Holds typed references to fourteen views of a home screen layout, among them a recycler list, a
 * view pager, header and footer layouts and three AppCompat image views. Callers use these fields
 * rather than id lookups. The protected constructor first initializes ViewDataBinding with the
 * binding component, root and local field count, then stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class HomeScreenBinding extends ViewDataBinding {

    // views
    public final LinearLayout container;
    public final ImageView imageCover;
    public final ImageView imageOverlay;
    /**
     * imageBack, imageForward and imageClose are declared as AppCompatImageView while imageCover
     * and imageOverlay are plain ImageView, so a subclass must cast the resolved views to these
     * exact types.
     */
    public final AppCompatImageView imageBack; 
    public final AppCompatImageView imageForward; 
    public final AppCompatImageView imageClose; 
    public final LinearLayout bottomBar; 
    public final TextView titleText; 
    public final ProgressBar loadingBar; 
    public final RecyclerView recyclerList; 
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;
    public final View divider;
    public final ViewPager viewPager;




    // init
    protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , ImageView imageCover
        , ImageView imageOverlay
        , AppCompatImageView imageBack
        , AppCompatImageView imageForward
        , AppCompatImageView imageClose
        , LinearLayout bottomBar
        , TextView titleText
        , ProgressBar loadingBar
        , RecyclerView recyclerList
        , RelativeLayout headerLayout
        , RelativeLayout footerLayout
        , View divider
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments mirror the parameter list. container and bottomBar are both
        // LinearLayout, and headerLayout and footerLayout are both RelativeLayout, so if a
        // subclass swaps same-typed arguments the compiler does not notice.
        this.container = container;
        this.imageCover = imageCover;
        this.imageOverlay = imageOverlay;
        this.imageBack = imageBack;
        this.imageForward = imageForward;
        this.imageClose = imageClose;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.loadingBar = loadingBar;
        this.recyclerList = recyclerList;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.viewPager = viewPager;
    }

}
