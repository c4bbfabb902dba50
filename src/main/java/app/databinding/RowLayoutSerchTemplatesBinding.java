/*
 * Connects a search-list row to the fields of SimpleTextBinding: the root layout becomes the
 * container and the one id-mapped view becomes the text. The pending flag is set on construction
 * and by invalidateAll, and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

/**
 * Binds one row of the template search list: its container and its text. No variables are bound.
 */
public class RowLayoutSerchTemplatesBinding extends SimpleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the text takes slot 1, and mapBindings is asked for two slots.
        sViewsWithIds.put(ResourceIds.messageText, 1);
    }
    /**
     * Starts at -1, with all bits set. invalidateAll in the constructor sets it to 1 before any
     * bind runs.
     */
    private long mDirtyFlags = -1L;

    public RowLayoutSerchTemplatesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowLayoutSerchTemplatesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // The container is the root view itself, so this clears the root's tag before setRootTag
        // stores the binding there.
        this.container.setTag(null);
        setRootTag(root);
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
        requestRebind();
    }
}
