/*
 * Binds a toolbar layout whose root is an AppBarLayout holding a Toolbar and a title TextView.
 * mapBindings fills three slots, slots 1 and 2 go to the parent class, and the root is kept
 * privately only to clear its tag. The flag methods track one pending bit: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ResourceIds;

public  class ToolbarBinding2 extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two ids fill slots 1 and 2; slot 0 is the root, so three slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar, 1);
        sViewsWithIds.put(ResourceIds.toolbarTitle, 2);
    }
    /**
     * -1 keeps the binding pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final AppBarLayout mRootLayout;

    public ToolbarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            );
        // Slot 0 is cast to AppBarLayout, so the root of the inflated layout must be of that type
        // or the cast fails.
        this.mRootLayout = (AppBarLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // initial state
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Called after the flag is set, so the rebind it schedules finds hasPendingBindings true.
        requestRebind();
    }

}
