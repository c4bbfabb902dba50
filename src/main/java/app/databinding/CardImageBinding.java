/*
 * Binds a small image-card layout to the three views CardItemBinding2 expects and tracks no data
 * variables. mapBindings fills a 3-slot array: slot 0 for the root, 1 for image_card and 2 for
 * card_image. The private constructor passes those slots to the superclass, clears a tag through
 * an inherited field, registers the binding on root and calls invalidateAll. executeBindings later
 * only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.res.ResourceIds;

public class CardImageBinding extends CardItemBinding2
 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    // View ids mapped to their slots in the bindings array
    static {
        viewIds.put(ResourceIds.image_card, 1);
        viewIds.put(ResourceIds.card_image, 2);
    }

    public CardImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private CardImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as the LinearLayout argument and slot 1 as the CardView, so the
        // superclass parameter order differs from the slot order.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[2]
        );
        // This class has no local root field. The tag is cleared through the inherited container
        // field, which is read only after the superclass constructor has returned.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

}
