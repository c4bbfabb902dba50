/*
 * Binds a card grid item whose FrameLayout root and eight id-tagged views are passed to the parent
 * class. The constructor maps nine slots, hands them to super in its parameter order, clears the
 * root's tag through the parent's frameLayout field and invalidates. With no bound variables, the
 * dirty flag only marks whether a rebind is owed: invalidateAll raises it and schedules a rebind,
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public  class VideoCardBinding extends CardGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 8; the root takes slot 0, hence nine slots in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.contentContainer, 1);
        sViewsWithIds.put(ResourceIds.primaryTitleText, 2);
        sViewsWithIds.put(ResourceIds.primarySubtitleText, 3);
        sViewsWithIds.put(ResourceIds.secondaryCard, 4);
        sViewsWithIds.put(ResourceIds.secondaryCardText, 5);
        sViewsWithIds.put(ResourceIds.tertiaryCard, 6);
        sViewsWithIds.put(ResourceIds.tertiaryCardText, 7);
        sViewsWithIds.put(ResourceIds.cardIconImage, 8);
    }
    /**
     * Every bit set, so the binding counts as pending until executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;

    // bind
    public VideoCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VideoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order: the secondary and tertiary cards (4, 6), the
        // icon (8), the root (0), the content card (1), then texts 2, 5, 3, 7. Texts 3 and 5 come
        // in swapped slot order, so matching a text view to its parameter requires reading the
        // list, not the ids.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (CardView) bindings[6]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[0]
            , (CardView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        // The root is stored only through the parent's frameLayout field, which is used here to
        // clear its layout tag.
        this.frameLayout.setTag(null);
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
