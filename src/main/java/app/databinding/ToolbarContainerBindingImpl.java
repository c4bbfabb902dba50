/*
 * Resolves a layout that includes a toolbar layout. The static block registers one include at slot
 * 1 and two ids at slots 2 and 3. mapBindings then fills a four-slot array, with the include's own
 * binding at slot 1. The private constructor hands the card, frame and toolbar binding to the
 * superclass. Each rebind method forwards to the included binding, so invalidating, checking or
 * executing this binding covers the toolbar too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IdRes;
import app.res.ResourceIds;

public class ToolbarContainerBindingImpl extends AbstractFrameCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits under the view at slot 0; the layout named here is bound into slot 1
        // and located by the id IdRes.toolbarMainNewApp.
        includedLayouts.setIncludes(0,
                new String[]{"toolbar_main_new_app"},
                new int[]{1},
                new int[]{IdRes.toolbarMainNewApp});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.toolbarContainerFrame, 2);
        viewIdMap.put(ResourceIds.toolbarContainerCard, 3);

    }

    // views
    private final RelativeLayout rootLayout;

    public ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count is 1 here, unlike the 0 passed by the other bindings shown. Slot 1
        // is cast to ToolbarBinding because mapBindings stores the included binding itself there,
        // not a view.
        super(bindingComponent, root, 1
                , (CardView) bindings[3]
                , (FrameLayout) bindings[2]
                , (ToolbarBinding) bindings[1]
                );
        this
                .rootLayout = (RelativeLayout) bindings[0];
        this
                .rootLayout.setTag(null);
        // Links includeToolbar to this binding as its containing parent.
        setContainedBinding(this
                .includeToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This binding uses bit 0x2 rather than 0x1. hasPendingBindings only tests for
            // non-zero, so any set bit marks pending work.
            dirtyFlags = 0x2L;
        }
        this
            .includeToolbar
            .invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this
                .includeToolbar
                .hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The toolbar's pending bindings run in the same pass, after this binding's own flags have
        // been cleared.
        ViewDataBinding
                .executeBindingsOn(this.includeToolbar);
    }

}
