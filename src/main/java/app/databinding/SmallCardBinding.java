/*
 * Binds a small card layout of three slots: the root LinearLayout at 0, a body layout at 1 and the
 * card at 2. The constructor passes them up card first, tags the root with this binding and queues
 * a first pass. The remaining methods only set, clear or test a dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.R;

public class SmallCardBinding extends CardPairBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root, so the two ids take slots 1 and 2, and the array size below
        // is 3.
        sViewsWithIds.put(R.id.card_body_layout, 1);
        sViewsWithIds.put(R.id.small_card, 2);
    }

    private long mDirtyFlags = -1L;

    public SmallCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SmallCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed; argument order is card (2), root (0), body (1).
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.leftPanel.setTag(null);
        setRootTag(root);
        // Queues the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, since no expressions are bound.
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
            // Sets the flag to 1 under the shared lock, then requests a rebind.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
