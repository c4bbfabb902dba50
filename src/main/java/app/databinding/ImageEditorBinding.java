/*
 * Concrete binding for the image editor layout. The static table maps seventeen view IDs to slots
 * 1 to 17. The public constructor has ViewDataBinding.mapBindings fill an 18-slot array from the
 * root, and the private constructor casts each slot to its type for CropEditorBinding. It keeps
 * the root layout itself, clears its tag, registers the binding on the root and requests a first
 * rebind. The layout has no bound variables, so the three overrides manage only a single dirty
 * bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds;

import com.welvanor.luv.imagecrop.view.ImageCropView;
import com.welvanor.luv.luv_stickerView.LuvStickerView;

public class ImageEditorBinding extends CropEditorBinding {

    /**
     * The layout has no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps a resource ID to its slot in the bindings array. Slot 0 is not listed here, and the
     * constructor reads it as the root layout.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Held here because CropEditorBinding's constructor takes no root-layout parameter.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starting at -1 (all bits set) means the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.editorToolbar, 1);
        viewsWithIds.put(ResourceIds.editorBackImage, 2);
        viewsWithIds.put(ResourceIds.editorTitleLayout, 3);
        viewsWithIds.put(ResourceIds.editorTitleText, 4);
        viewsWithIds.put(ResourceIds.editorDoneText, 5);
        viewsWithIds.put(ResourceIds.editorRotateImage, 6);
        viewsWithIds.put(ResourceIds.editorFlipImage, 7);
        viewsWithIds.put(ResourceIds.editorGpuImage, 8);
        viewsWithIds.put(ResourceIds.editorFrameLayout, 9);
        viewsWithIds.put(ResourceIds.editorContentLayout, 10);
        viewsWithIds.put(ResourceIds.editorPreviewImage, 11);
        viewsWithIds.put(ResourceIds.editorOverlayImage, 12);
        viewsWithIds.put(ResourceIds.editorStickerView, 13);
        viewsWithIds.put(ResourceIds.editorProgressBar, 14);
        viewsWithIds.put(ResourceIds.editorCropView, 15);
        viewsWithIds.put(ResourceIds.editorDivider, 16);
        viewsWithIds.put(ResourceIds.editorRecyclerView, 17);
    }

    /**
     * The 18 passed to mapBindings is the array length: root slot 0 plus the seventeen mapped
     * slots. A new ID mapped to slot 18 would need this count raised, or it would fall outside the
     * array.
     */
    public ImageEditorBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private ImageEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slot 15 (editorCropView) goes first and slot 1 (editorToolbar) near the end. A wrong
        // index either throws ClassCastException here or quietly swaps two views of the same type,
        // such as the five ImageViews.
        super(
                bindingComponent,
                root,
                0,
                (ImageCropView) bindings[15],
                (jp.co.cyberagent.android.gpuimage.GPUImageView) bindings[8],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[12],
                (android.widget.ImageView) bindings[6],
                (android.view.View) bindings[16],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.FrameLayout) bindings[9],
                (android.widget.ProgressBar) bindings[14],
                (androidx.recyclerview.widget.RecyclerView) bindings[17],
                (LuvStickerView) bindings[13],
                (androidx.appcompat.widget.Toolbar) bindings[1],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for binding lookup, so the view's tag is left free once
        // binding is set up.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // Called last, after every field is set, because it schedules executeBindings, which may
        // run against this object.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so running the bindings only clears the pending
        // bit.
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

    /**
     * Sets the single dirty bit, 1, and then asks the framework to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
