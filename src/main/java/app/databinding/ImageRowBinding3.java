/*
 * Binds a row of three images inside a relative layout. mapBindings fills 5 slots: the root at 0,
 * the row layout at 1, and the start, center and end images at 2 to 4. The constructor passes them
 * up in reverse slot order. The bind methods only manage a dirty flag, because nothing is bound to
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.R;

public class ImageRowBinding3 extends ImageRowBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is left for the root, so ids take slots 1 to 4 and the array below needs 5
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_row_layout, 1);
        sViewsWithIds.put(R.id.start_image, 2);
        sViewsWithIds.put(R.id.center_image, 3);
        sViewsWithIds.put(R.id.end_image, 4);
    }

    // views

    @NonNull

    private final RelativeLayout mboundView0;

    /**
     * Starts all-set so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ImageRowBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageRowBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is end image (4), center (3), start (2), then the row layout (1). This follows the
        // parent constructor's parameters, not slot order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
        );
        // The root view from slot 0 stays in this class rather than being passed up.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Executing only clears the flag, as there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, either -1 or 1, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag under the same lock the other methods use, then asks for a rebind.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
