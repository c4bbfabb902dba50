/*
 * Binds a large detail screen: a web view, an app bar, header images, a mode switch and a
 * scrolling body with name and input rows. It also covers image previews, action icons, info and
 * review cards with a rating bar, a related-items RecyclerView and bottom action rows. The
 * constructor flattens the view tree into a 50-slot array through mapBindings and casts slots 1 to
 * 49 into the parent's parameter order. It keeps slot 0 as its own root. The bind methods only
 * toggle a dirty flag, since no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;

import com.google.android.material.appbar.AppBarLayout;
import com.willy.ratingbar.ScaleRatingBar;

public class DetailScreenBinding extends ProfileBinding {
    /**
     * Null because the layout has no included sub-layouts with bindings of their own.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each layout id maps to an array slot. Slots run from 1 to 49 with no gaps, which is why
        // the array size passed below is 50. Adding a view with an id means adding an entry here,
        // enlarging that size and adding a matching constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.header_image, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.mode_switch, 6);
        sViewsWithIds.put(R.id.switch_layout, 7);
        sViewsWithIds.put(R.id.menu_icon, 8);
        sViewsWithIds.put(R.id.settings_icon, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.scroll_content_layout, 11);
        sViewsWithIds.put(R.id.frame_container, 12);
        sViewsWithIds.put(R.id.name_layout, 13);
        sViewsWithIds.put(R.id.name_text, 14);
        sViewsWithIds.put(R.id.name_icon, 15);
        sViewsWithIds.put(R.id.input_layout, 16);
        sViewsWithIds.put(R.id.input_edit, 17);
        sViewsWithIds.put(R.id.input_icon, 18);
        sViewsWithIds.put(R.id.clear_icon, 19);
        sViewsWithIds.put(R.id.label_text, 20);
        sViewsWithIds.put(R.id.option_icon, 21);
        sViewsWithIds.put(R.id.option_layout, 22);
        sViewsWithIds.put(R.id.preview_image, 23);
        sViewsWithIds.put(R.id.preview_layout, 24);
        sViewsWithIds.put(R.id.frame_image, 25);
        sViewsWithIds.put(R.id.top_layout, 26);
        sViewsWithIds.put(R.id.cover_image, 27);
        sViewsWithIds.put(R.id.share_icon, 28);
        sViewsWithIds.put(R.id.save_icon, 29);
        sViewsWithIds.put(R.id.button_layout, 30);
        sViewsWithIds.put(R.id.button_card, 31);
        sViewsWithIds.put(R.id.banner_image, 32);
        sViewsWithIds.put(R.id.banner_layout, 33);
        sViewsWithIds.put(R.id.badge_image, 34);
        sViewsWithIds.put(R.id.info_card, 35);
        sViewsWithIds.put(R.id.rating_layout, 36);
        sViewsWithIds.put(R.id.rating_text, 37);
        sViewsWithIds.put(R.id.status_text, 38);
        sViewsWithIds.put(R.id.status_layout, 39);
        sViewsWithIds.put(R.id.related_recycler, 40);
        sViewsWithIds.put(R.id.review_card, 41);
        sViewsWithIds.put(R.id.review_title_text, 42);
        sViewsWithIds.put(R.id.review_text, 43);
        sViewsWithIds.put(R.id.rating_bar, 44);
        sViewsWithIds.put(R.id.review_count_text, 45);
        sViewsWithIds.put(R.id.review_info_text, 46);
        sViewsWithIds.put(R.id.action_layout, 47);
        sViewsWithIds.put(R.id.divider_view, 48);
        sViewsWithIds.put(R.id.bottom_layout, 49);
    }

    /**
     * Comes from slot 0, the slot mapBindings reserves for the root, and is not among the views
     * handed to the parent constructor.
     */
    @NonNull
    private final RelativeLayout mRoot;

    /**
     * A value of -1 sets every bit, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1;

    public DetailScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 50. It puts the root in slot 0
        // and each view with a listed id in its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private DetailScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor's parameters, not slot order. For example,
        // slot 49 (the bottom_layout LinearLayout) comes first and slot 1 (the web view) third. A
        // cast that does not match the actual view type throws ClassCastException when the binding
        // is created.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[49]
                , (RelativeLayout) bindings[26]
                , (android.webkit.WebView) bindings[1]
                , (AppCompatImageView) bindings[19]
                , (LinearLayout) bindings[30]
                , (CardView) bindings[35]
                , (CardView) bindings[31]
                , (AppCompatImageView) bindings[9]
                , (TextView) bindings[42]
                , (ImageView) bindings[15]
                , (ImageView) bindings[27]
                , (AppCompatImageView) bindings[8]
                , (ImageView) bindings[34]
                , (LinearLayout) bindings[33]
                , (ImageView) bindings[23]
                , (ImageView) bindings[25]
                , (EditText) bindings[17]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[18]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[47]
                , (FrameLayout) bindings[12]
                , (NestedScrollView) bindings[10]
                , (CardView) bindings[41]
                , (TextView) bindings[46]
                , (TextView) bindings[43]
                , (ScaleRatingBar) bindings[44]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[45]
                , (RelativeLayout) bindings[36]
                , (RecyclerView) bindings[40]
                , (AppCompatImageView) bindings[28]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[14]
                , (RelativeLayout) bindings[16]
                , (View) bindings[48]
                , (AppCompatImageView) bindings[29]
                , (TextView) bindings[38]
                , (SwitchCompat) bindings[6]
                , (LinearLayout) bindings[3]
                , (AppBarLayout) bindings[2]
                , (ImageView) bindings[32]
                , (LinearLayout) bindings[39]
                , (TextView) bindings[20]
                , (TextView) bindings[37]
                , (AppCompatImageView) bindings[21]
                , (RelativeLayout) bindings[22]
                , (RelativeLayout) bindings[24]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the plain view tag on the root after mapping. setRootTag then attaches this
        // binding to the root under its own key, so the binding can later be found from the view.
        this.mRoot.setTag(null);
        this.setRootTag(root);
        // Queues the first binding pass; until it runs, hasPendingBindings returns true.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions, executing only clears the flag. Using the same lock as
            // invalidateAll keeps reads and writes of the flag consistent across threads.
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever the flag is nonzero: -1 before the first pass, 1 after
            // invalidateAll, and 0 once executeBindings has run.
            if (this.mDirtyFlags != 0) return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the value 1 outright is enough, since only this one flag value is used.
            // requestRebind then queues executeBindings.
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }

}
