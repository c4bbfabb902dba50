/*
 * Resolves an image card layout into its superclass fields. mapBindings fills a five-slot array,
 * and viewIdMap places a layout and three images at slots 1 to 4. The private constructor casts
 * slot 0 to CardView and the other slots to their view types. The binding's dirty flags live in
 * one synchronized field, and executeBindings just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ImageCardBindingImpl extends AbstractImageCardBinding {

// Included layouts
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot order differs from argument order. Slot 3 is passed before slot 2, so the view
        // mapped as imageCardFirstImage reaches the superclass ahead of the second image, and slot
        // 4 comes last.
        viewIdMap.put(ResourceIds.imageCardLayout, 1);
        viewIdMap.put(ResourceIds.imageCardSecondImage, 2);
        viewIdMap.put(ResourceIds.imageCardFirstImage, 3);
        viewIdMap.put(ResourceIds.imageCardThirdImage, 4);

    }

    public ImageCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private ImageCardBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (CardView) bindings[0]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                );
        this
                . cardImage.setTag(null);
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
