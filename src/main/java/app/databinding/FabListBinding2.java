/*
 * Binds a list screen with a recycler, a floating action button, loading indicators and two action
 * cards to the fields of FabRecyclerBinding, tracking no data variables. mapBindings walks the
 * tree once into 14 slots using the static id table. The private constructor casts the slots to
 * their widget types in the superclass's parameter order, keeps slot 0 as a RelativeLayout root,
 * registers the binding on root and requests a first rebind. executeBindings only resets the dirty
 * flag, which is what hasPendingBindings reports.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.ResourceIds;

public class FabListBinding2 extends FabRecyclerBinding
 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The flag is -1 until construction ends, 1 after invalidateAll and 0 after executeBindings.
     * Any non-zero value counts as pending.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // View ids mapped to their slots in the bindings array
    static {
        viewIds.put(ResourceIds.item_recycler, 1);
        viewIds.put(ResourceIds.item_progress, 2);
        viewIds.put(ResourceIds.fab, 3);
        viewIds.put(ResourceIds.loading_progress, 4);
        viewIds.put(ResourceIds.loading_layout, 5);
        viewIds.put(ResourceIds.loading_text, 6);
        viewIds.put(ResourceIds.action_card, 7);
        viewIds.put(ResourceIds.action_layout, 8);
        viewIds.put(ResourceIds.action_image, 9);
        viewIds.put(ResourceIds.action_text, 10);
        viewIds.put(ResourceIds.secondary_text, 11);
        viewIds.put(ResourceIds.secondary_card, 12);
        viewIds.put(ResourceIds.secondary_layout, 13);
    }

    public FabListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots: slot 0 holds the root and slots 1 to 13 hold the ids listed above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIds));
    }

    private FabListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: slot 7 (action_card) is first, slot 12
        // (secondary_card) second and slot 3 (fab) third. Slots 2 and 4 are both cast to
        // ProgressBar, so swapping them would still compile but would wire item_progress and
        // loading_progress to the wrong fields.
        super(bindingComponent, root, 0
                , (CardView) bindings[7]
                , (CardView) bindings[12]
                , (FloatingActionButton) bindings[3]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[13]
                , (ProgressBar) bindings[4]
                , (ProgressBar) bindings[2]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The plain tag on the root is cleared before setRootTag attaches this binding to root for
        // later lookup.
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
