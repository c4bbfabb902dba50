/*
 * Resolves the home screen layout into a HomeScreenBinding. The public constructor has mapBindings
 * walk the root once, filling a fourteen-slot array: viewIdMap places thirteen ids at slots 1 to
 * 13, and slot 0 holds the header layout. The private constructor casts each slot into the
 * matching superclass parameter. invalidateAll, hasPendingBindings and executeBindings coordinate
 * through a synchronized dirtyFlags field, and a binding pass only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.res.ResourceIds;

public class HomeScreenBindingImpl extends HomeScreenBinding {

    // Included layouts
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Worked route: the id mapped to slot 13 is cast to LinearLayout and becomes container,
        // the first view argument, while slot 1 becomes recyclerList. The argument order follows
        // the superclass parameters, not these slot numbers.
        viewIdMap.put(ResourceIds.homeRecyclerList, 1);
        viewIdMap.put(ResourceIds.homeViewPager, 2);
        viewIdMap.put(ResourceIds.homeFooterLayout, 3);
        viewIdMap.put(ResourceIds.homeImageOverlay, 4);
        viewIdMap.put(ResourceIds.homeImageBack, 5);
        viewIdMap.put(ResourceIds.homeImageCover, 6);
        viewIdMap.put(ResourceIds.homeTitleText, 7);
        viewIdMap.put(ResourceIds.homeImageForward, 8);
        viewIdMap.put(ResourceIds.homeImageClose, 9);
        viewIdMap.put(ResourceIds.homeLoadingBar, 10);
        viewIdMap.put(ResourceIds.homeBottomBar, 11);
        viewIdMap.put(ResourceIds.homeDivider, 12);
        viewIdMap.put(ResourceIds.homeContainer, 13);

    }

    public HomeScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen is one more than the highest slot in viewIdMap, which leaves room for slot 0
        // alongside slots 1 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private HomeScreenBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[13]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[9]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[7]
                , (ProgressBar) bindings[10]
                , (RecyclerView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[3]
                , (View) bindings[12]
                , (ViewPager) bindings[2]
                );
        // The view placed at slot 0 is headerLayout; its binding tag is cleared once it has been
        // resolved.
        this
                .headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks work as pending. The flag is written under the lock so that
            // hasPendingBindings and executeBindings see it, and requestRebind is called only
            // after the lock is released.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
