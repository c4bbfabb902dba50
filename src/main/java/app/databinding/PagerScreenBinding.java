/*
 * Binds a pager screen that holds both a ViewPager and a ViewPager2. Seven ids map to slots 1 to 7
 * of the eight-slot array from mapBindings. The root lands in slot 0 and is kept as rootLayout,
 * while the other views go to ViewPagerLayoutBinding. The constructor clears the root's tag,
 * stores this binding on the root and marks it dirty; executeBindings evaluates no expressions and
 * only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ResourceIds;

public class PagerScreenBinding extends ViewPagerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.viewPager, 1);
        sViewsWithIds.put(ResourceIds.viewPager2, 2);
        sViewsWithIds.put(ResourceIds.actionLayout, 3);
        sViewsWithIds.put(ResourceIds.divider, 4);
        sViewsWithIds.put(ResourceIds.bottomBar, 5);
        sViewsWithIds.put(ResourceIds.pagerFooterLayout, 6);
        sViewsWithIds.put(ResourceIds.previewImage, 7);
    }

    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public PagerScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PagerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the bottomBar id, becomes headerLayout and slot 6 becomes footerLayout, because
        // the arguments follow the parent's parameters rather than slot order.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[3]
                , (View) bindings[4]
                , (ViewPager) bindings[1]
                , (ViewPager2) bindings[2]
        );

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 outright is enough because there is only one flag; requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }


}
