/*
 * Concrete binding for a small item with an image and a text inside a LinearLayout. mapBindings
 * fills three slots: slot 0 is the layout, and slots 1 and 2 are the image and text looked up by
 * ID. These go to ImageTextBinding in its order: image, layout, text. Setup finishes by clearing
 * the layout's tag, tagging the root and scheduling a rebind, and the overrides track one dirty
 * bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds;

public class PreviewItemBinding extends ImageTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;


    @Nullable
    private static final SparseIntArray viewsWithIds;


    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes the private constructor reads: 1 is cast to
        // ImageView and 2 to TextView.
        viewsWithIds.put(ResourceIds.previewItemImage, 1);
        viewsWithIds.put(ResourceIds.previewItemText, 2);
    }

    public PreviewItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes,
                viewsWithIds));
    }

    private PreviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, goes as the middle argument and not the first, because
        // that is where ImageTextBinding declares it.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
                (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[2]);
        // textLayout is the parent's field for the LinearLayout from slot 0. Its binding tag is
        // cleared here.
        this.textLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit, value 1, is enough because nothing else is tracked.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
