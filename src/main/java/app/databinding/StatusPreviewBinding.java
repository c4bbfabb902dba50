/*
 * Binds a status preview layout to SquareImageBinding. Six ids fill slots 1 to 6 of the seven-slot
 * array from mapBindings, and the root sits in slot 0 and goes in as the parent's third view
 * argument. After the parent stores the views, the constructor clears rootLayout's tag, tags the
 * root with this binding and invalidates it. executeBindings evaluates no expressions and only
 * clears mDirtyFlags, which invalidateAll sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

import com.welvanor.luv.luv_utils.CustomSquareFrameLayout;
import com.welvanor.luv.luv_utils.CustomSquareImageView;

public class StatusPreviewBinding extends SquareImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.statusImage, 1);
        sViewsWithIds.put(ResourceIds.statusTitleText, 2);
        sViewsWithIds.put(ResourceIds.squareFrame, 3);
        sViewsWithIds.put(ResourceIds.squareImage, 4);
        sViewsWithIds.put(ResourceIds.statusDetailText, 5);
        sViewsWithIds.put(ResourceIds.statusIcon, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    private long mDirtyFlags = -1;

    public StatusPreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StatusPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: slot 6, the statusIcon id, comes first, and
        // slot 0, the root, comes third.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (CustomSquareFrameLayout) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (CustomSquareImageView) bindings[4]
                , (TextView) bindings[2]
        );

        // rootLayout belongs to the parent, so this can only run after super returns.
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
            // Replaces the initial -1 with the single flag 1; either value keeps
            // hasPendingBindings true.
            mDirtyFlags = 1;
        }
        requestRebind();
    }


}
