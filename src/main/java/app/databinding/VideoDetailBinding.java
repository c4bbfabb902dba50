/*
 * Binds a detail layout of four option cards, each with an image and a text, inside a
 * RelativeLayout under a FrameLayout root. The constructor maps fourteen slots and passes them to
 * the parent grouped by view type, then clears the root's tag and invalidates. No variables are
 * bound, so the dirty flag only marks a rebind as owed between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public  class VideoDetailBinding extends FourCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each option takes three consecutive slots, card, image and text: the first option takes 2 to
     * 4, the second 5 to 7, the third 8 to 10 and the fourth 11 to 13.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.contentContainer, 1);
        sViewsWithIds.put(ResourceIds.firstOptionCard, 2);
        sViewsWithIds.put(ResourceIds.firstOptionImage, 3);
        sViewsWithIds.put(ResourceIds.firstOptionText, 4);
        sViewsWithIds.put(ResourceIds.secondOptionCard, 5);
        sViewsWithIds.put(ResourceIds.secondOptionImage, 6);
        sViewsWithIds.put(ResourceIds.secondOptionText, 7);
        sViewsWithIds.put(ResourceIds.thirdOptionCard, 8);
        sViewsWithIds.put(ResourceIds.thirdOptionImage, 9);
        sViewsWithIds.put(ResourceIds.thirdOptionText, 10);
        sViewsWithIds.put(ResourceIds.fourthOptionCard, 11);
        sViewsWithIds.put(ResourceIds.fourthOptionImage, 12);
        sViewsWithIds.put(ResourceIds.fourthOptionText, 13);
    }
    /**
     * -1 marks the binding pending until the first executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    // bind
    public VideoDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root, the container and four groups of three.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VideoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are grouped by type, and inside each group the options come in the order third,
        // fourth, second, first. For example, the cards are slots 8, 11, 5, 2 and the texts 10,
        // 13, 7, 4. Adding an option means keeping this order in all three groups.
        super(bindingComponent, root, 0
            , (CardView) bindings[8]
            , (CardView) bindings[11]
            , (CardView) bindings[5]
            , (CardView) bindings[2]
            , (ImageView) bindings[9]
            , (ImageView) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // The root is reached through the parent's frameLayout field to clear its layout tag,
        // since this class keeps no root field.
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
