/*
 * Binds a progress item layout to the twelve views ProgressCardBinding takes and tracks no data
 * variables. mapBindings fills 12 slots: slot 0 for the root and slots 1 to 11 from the static id
 * table. The constructor casts each slot to its widget type in the superclass's parameter order,
 * clears a tag through an inherited field, registers the binding on root and calls invalidateAll.
 * The only binding work is resetting the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.res.ResourceIds;

public class ItemProgressBinding extends ProgressCardBinding
 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    // View ids mapped to their slots in the bindings array
    static {
        viewIds.put(ResourceIds.progress_card, 1);
        viewIds.put(ResourceIds.progress_title, 2);
        viewIds.put(ResourceIds.progress_subtitle, 3);
        viewIds.put(ResourceIds.progress_icon, 4);
        viewIds.put(ResourceIds.progress_info_layout, 5);
        viewIds.put(ResourceIds.progress_info_text, 6);
        viewIds.put(ResourceIds.progress_bar_layout, 7);
        viewIds.put(ResourceIds.progress_bar_icon, 8);
        viewIds.put(ResourceIds.progress_status_text, 9);
        viewIds.put(ResourceIds.item_progress_bar, 10);
        viewIds.put(ResourceIds.progress_end_icon, 11);
    }

    public ItemProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private ItemProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the fifth argument, cast to LinearLayout, while slot 5 (progress_info_layout)
        // comes first. Four TextView slots (2, 3, 6, 9) and three ImageView slots (8, 11, 4) share
        // types, so the compiler does not check their positions.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[0]
                , (CardView) bindings[1]
                , (ImageView) bindings[4]
                , (ProgressBar) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
        );
        // This class has no root field of its own. The tag is cleared through the inherited
        // footerLayout field, which is read after the superclass constructor has returned.
        this.footerLayout.setTag(null);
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
