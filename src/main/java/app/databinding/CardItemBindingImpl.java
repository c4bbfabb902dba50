/*
 * Binds a two-card item layout. The public constructor walks the root view once with mapBindings,
 * and viewIdMap places each known view at a fixed slot of a three-slot array. The private
 * constructor then casts those slots into the superclass's card fields. invalidateAll,
 * hasPendingBindings and executeBindings share the synchronized dirtyFlags field, and since no
 * view is updated here, a binding pass only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class CardItemBindingImpl extends AbstractTwoCardBinding{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 and 2 go to the two cards, and slot 0 is left for the root RelativeLayout, which
        // is why mapBindings is asked for three slots; bindings[2] reaches the superclass ahead of
        // bindings[1].
        viewIdMap.put(ResourceIds.cardItemSecondCard, 1);
        viewIdMap.put(ResourceIds.cardItemFirstCard, 2);

    }

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (CardView) bindings[1]
                , (RelativeLayout) bindings[0]
                );
        this
                . panelContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
