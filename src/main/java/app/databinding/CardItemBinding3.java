/*
 * Binds a card item layout to CardGridBinding2. The static table maps four view ids to slots 1 to
 * 4, and mapBindings fills a five-slot array from the root. The private constructor hands those
 * views to the parent and marks everything dirty. The binding evaluates no expressions, so
 * executeBindings only clears mDirtyFlags, and hasPendingBindings reports true from construction
 * until that first run.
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

public class CardItemBinding3 extends CardGridBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.cardContent, 1);
        sViewsWithIds.put(ResourceIds.cardImage, 2);
        sViewsWithIds.put(ResourceIds.cardIcon, 3);
        sViewsWithIds.put(ResourceIds.cardOverlayImage, 4);
    }

    private long mDirtyFlags = -1;

    public CardItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root view and the ids fill slots 1 to 4, so the array size 5 has to
        // grow with any new id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (CardView) bindings[0]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
        );

        // Clears the binding tag the layout put on this view, before setRootTag stores this
        // binding on the root so it can be looked up from the view.
        card.setTag(null);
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
            // Value 1 is the only flag this binding uses, and requestRebind then schedules
            // executeBindings to reset it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }


}
