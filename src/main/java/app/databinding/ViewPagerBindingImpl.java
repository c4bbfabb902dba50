/*
 * Binds the pager layout through one mapBindings pass over eight slots, with the root
 * RelativeLayout in slot 0 and seven id'd views in slots 1 to 7. The private constructor casts
 * those slots into the base fields, and a dirty-flag word tracks pending rebinds. There are no
 * expressions, so executeBindings only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ResourceIds;

public class ViewPagerBindingImpl extends ViewPagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The base field names do not follow these ids. The view with id controlsLayout becomes
        // headerLayout, progressLayout becomes contentLayout, and pagerFooterLayout becomes
        // footerLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.viewPager, 1);
        sViewsWithIds.put(ResourceIds.viewPager2, 2);
        sViewsWithIds.put(ResourceIds.progressLayout, 3);
        sViewsWithIds.put(ResourceIds.dividerView, 4);
        sViewsWithIds.put(ResourceIds.controlsLayout, 5);
        sViewsWithIds.put(ResourceIds.pagerFooterLayout, 6);
        sViewsWithIds.put(ResourceIds.avatarImage, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public ViewPagerBindingImpl(@NonNull androidx.databinding.DataBindingComponent name, @NonNull View root) {
        // Eight is one root slot plus the seven id entries.
        this(name, root, mapBindings(name, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewPagerBindingImpl(androidx.databinding.DataBindingComponent name, View root, Object[] bindings) {
        super(name, root, 0
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (View) bindings[4]
            , (ViewPager) bindings[1]
            , (ViewPager2) bindings[2]
            );
        // Slot 0 is the root, held privately because no base field exposes it.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll stores 1 before the first pass.
     */
    private long mDirtyFlags = -1;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flags are written under the same lock that executeBindings and hasPendingBindings
        // use.
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
