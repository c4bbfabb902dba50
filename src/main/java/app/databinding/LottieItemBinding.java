/*
 * Binds a list item that pairs a card image with a Lottie animation to the seven views of
 * LottieCardBinding and tracks no data variables. mapBindings fills 8 slots: slot 0 for the root
 * and slots 1 to 7 from the static table. The private constructor passes the typed slots to the
 * superclass, keeps slot 0 as a RelativeLayout, registers the binding on root and requests the
 * first rebind. That rebind's executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;

public class LottieItemBinding extends LottieCardBinding
 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers belong to this class alone: image_card and card_image sit in slots 2 and 3
     * here, while CardImageBinding's own table gives them slots 1 and 2.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // View ids mapped to their slots in the bindings array
    static {
        viewIds.put(ResourceIds.lottie_item_layout, 1);
        viewIds.put(ResourceIds.image_card, 2);
        viewIds.put(ResourceIds.card_image, 3);
        viewIds.put(ResourceIds.lottie_animation, 4);
        viewIds.put(ResourceIds.lottie_title, 5);
        viewIds.put(ResourceIds.lottie_subtitle, 6);
        viewIds.put(ResourceIds.lottie_item_icon, 7);
    }

    public LottieItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private LottieItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 3 are both ImageViews and slots 5 and 6 are both TextViews, so each of these
        // pairs relies on argument position alone to reach the right superclass field.
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (ImageView) bindings[7]
                , (LottieAnimationView) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
