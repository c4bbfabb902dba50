/*
 * Binds a toolbar list screen to the twelve view fields of FabToolbarBinding and tracks no data
 * variables. mapBindings walks the tree once into 13 slots from the static id table. The private
 * constructor casts each slot to the type of the matching FabToolbarBinding parameter, keeps slot
 * 0 as a RelativeLayout root, registers the binding on root and calls invalidateAll.
 * executeBindings only resets the dirty flag that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import app.res.ResourceIds;

public class ToolbarListBinding2 extends FabToolbarBinding
 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // View ids mapped to their slots in the bindings array
    static {
        viewIds.put(ResourceIds.toolbar, 1);
        viewIds.put(ResourceIds.image_view, 2);
        viewIds.put(ResourceIds.title_text, 3);
        viewIds.put(ResourceIds.recycler_view, 4);
        viewIds.put(ResourceIds.progress_bar, 5);
        viewIds.put(ResourceIds.buttons_layout, 6);
        viewIds.put(ResourceIds.card_view, 7);
        viewIds.put(ResourceIds.fab, 8);
        viewIds.put(ResourceIds.status_layout, 9);
        viewIds.put(ResourceIds.divider, 10);
        viewIds.put(ResourceIds.content_layout, 11);
        viewIds.put(ResourceIds.template_view, 12);
    }

    public ToolbarListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: slot 0 holds the root and slots 1 to 12 hold the ids above. A view whose id
        // the tree lacks leaves its slot null.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));
    }

    private ToolbarListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument lands in the FabToolbarBinding field at the same position: slot 11
        // (content_layout) becomes contentLayout and slot 3 (title_text) becomes titleText. Slots
        // 11, 6 and 9 are all LinearLayouts, so mixing them up compiles but can put the status
        // layout into buttonsLayout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[11]
                , (CardView) bindings[7]
                , (FloatingActionButton) bindings[8]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[9]
                , (LuvTemplateView) bindings[12]
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[4]
                , (View) bindings[10]
                , (Toolbar) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The plain tag on slot 0 is cleared before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions there is nothing to update. Only the flag is reset, so
            // hasPendingBindings turns false.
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
