/*
 * Concrete binding for a row with two texts inside a LinearLayout. mapBindings fills three slots:
 * slot 0 is the root, and slots 1 and 2 are the texts found by ID. The private constructor passes
 * them to TextPairBinding and keeps the root itself. It then clears the root's tag, tags the root
 * with this binding and schedules a rebind, and the overrides track one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds;

public class TextRowBinding extends TextPairBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;


    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Kept here because TextPairBinding takes no root-layout parameter.
     */
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 1 is the subtitle and slot 2 the title, which is the reverse of the order in which
        // the parent constructor takes them.
        viewsWithIds.put(ResourceIds.rowSubtitleText, 1);
        viewsWithIds.put(ResourceIds.rowTitleText, 2);
    }

    /**
     * The count of 3 covers the root in slot 0 plus the two mapped texts.
     */
    public TextRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes,
                viewsWithIds));
    }

    private TextRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2 (rowTitleText) as the title and slot 1 (rowSubtitleText) as the subtitle.
        // Following slot order here would swap the two texts.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that the root carried.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the rebind it schedules sees a fully set-up object.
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
            // The value 1 marks the single dirty bit and makes hasPendingBindings return true
            // until executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
