/*
 * Binds a card layout whose root itself serves as one of the parent class's view fields, so no
 * separate root field is kept. The constructor maps five slots, passes them to the parent, clears
 * the root's tag through the parent's cardView field and invalidates. No variables are bound, so
 * the one-bit dirty flag only tracks whether a rebind is owed between invalidateAll and
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public  class ThumbnailBinding extends ConstraintCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 come from these ids; slot 0 is the root, which is why mapBindings is given 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.thumbnailLayout, 1);
        sViewsWithIds.put(ResourceIds.thumbnailFirstImage, 2);
        sViewsWithIds.put(ResourceIds.thumbnailSecondImage, 3);
        sViewsWithIds.put(ResourceIds.thumbnailThirdImage, 4);
    }
    /**
     * -1 marks the binding as pending until executeBindings resets the flag to 0.
     */
    private long mDirtyFlags = -1L;

    // bind
    public ThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is cast to CardView and passed second; the three images go in slot
        // order 3, 2, 4, so the parent's parameters do not follow slot order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (CardView) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            );
        // This class keeps no root field of its own, so the parent's cardView field is used to
        // clear the layout tag before setRootTag marks the root.
        this.cardView.setTag(null);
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
        requestRebind();
    }

}
