/*
 * Resolves the FabList layout into a FabListBinding. The public constructor calls mapBindings once
 * over the root with a seven-slot array, and viewIdMap routes each known id to a slot. The private
 * constructor casts slots 1 to 6 into the superclass fields and keeps slot 0, the root
 * RelativeLayout, in a private field. The dirty-flag methods share one synchronized field, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.ResourceIds;

public class FabListBindingImpl extends FabListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The slot numbers here decide the casts below. For example, the id mapped to 3 ends up as
        // the FloatingActionButton argument, so renumbering an entry without changing the matching
        // cast wires the wrong view or fails the cast.
        viewIdMap.put(ResourceIds.fabListRecycler, 1);
        viewIdMap.put(ResourceIds.fabListProgressBar, 2);
        viewIdMap.put(ResourceIds.fabListFabAdd, 3);
        viewIdMap.put(ResourceIds.fabListLayout, 4);
        viewIdMap.put(ResourceIds.fabListEmptyText, 5);
        viewIdMap.put(ResourceIds.fabListCard, 6);
    }

    // views
    private final RelativeLayout rootLayout;

    public FabListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private FabListBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[6]
                , (FloatingActionButton) bindings[3]
                , (LinearLayout) bindings[4]
                , (ProgressBar) bindings[2]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[5]
                );
        this
                .rootLayout = (RelativeLayout) bindings[0];
        this
                .rootLayout.setTag(null);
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
