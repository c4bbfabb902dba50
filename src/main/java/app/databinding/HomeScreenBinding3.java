/*
 * Binds the home screen layout, which embeds two included layouts beside ten id-mapped views. The
 * static tables tell mapBindings where each view goes and that the included bindings go in slots 2
 * and 3. The private constructor casts the entries into HomeBaseBinding, registers both included
 * bindings as children, clears tags and calls invalidateAll. From then on, invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's mDirtyFlags first and then
 * both children, so a rebind here also rebinds the included layouts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import app.res.IdRes;
import app.res.ResourceIds;

public class HomeScreenBinding3 extends HomeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 14 matches the array passed to mapBindings. Index 1 is the view that holds both
        // includes; layout_no_internet's binding lands in slot 2 and layout_connection_problem's
        // in slot 3, which is why the constructor casts slot 2 to SmallCardBindingBase and slot 3
        // to CardTextLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] { "layout_no_internet", "layout_connection_problem" }, new int[] { 2, 3 }, new int[] { IdRes.resLayoutNoInternet, IdRes.resLayoutConnectionProblem });
        // Ids map to slots 4 to 13, after the root, the include host and the two included
        // bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.recyclerView, 4);
        sViewsWithIds.put(ResourceIds.progressBar, 5);
        sViewsWithIds.put(ResourceIds.refreshButton, 6);
        sViewsWithIds.put(ResourceIds.addButton, 7);
        sViewsWithIds.put(ResourceIds.contentLayout, 8);
        sViewsWithIds.put(ResourceIds.titleText, 9);
        sViewsWithIds.put(ResourceIds.actionLayout, 10);
        sViewsWithIds.put(ResourceIds.divider, 11);
        sViewsWithIds.put(ResourceIds.bottomBar, 12);
        sViewsWithIds.put(ResourceIds.templateView, 13);
    }

    private long mDirtyFlags = -1;
    private final RelativeLayout topLayout;
    private final RelativeLayout bottomLayout;

    public HomeScreenBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HomeScreenBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves bits 0 and 1 for the two included bindings, so invalidateAll()
        // uses bit 2, value 4.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[12]
                , (FloatingActionButton) bindings[7]
                , (FloatingActionButton) bindings[6]
                , (CardTextLayout) bindings[3]
                , (SmallCardBindingBase) bindings[2]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[10]
                , (LuvTemplateView) bindings[13]
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[4]
                , (View) bindings[11]
                , (TextView) bindings[9]
        );

        // Both included bindings are linked to this one before invalidateAll() first runs.
        setContainedBinding(this.connectionProblem);
        setContainedBinding(this.noInternet);
        // Slots 0 and 1 are not passed to the parent, so they are kept here, and their tags are
        // cleared like the other bound views.
        topLayout = (RelativeLayout) bindings[0];
        topLayout.setTag(null);
        bottomLayout = (RelativeLayout) bindings[1];
        bottomLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // After its own flags are cleared, this binding runs the pending bindings of each included
        // layout, noInternet first.
        executeBindingsOn(noInternet);
        executeBindingsOn(connectionProblem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, so a caller only needs
        // to ask the outer binding.
        if (noInternet.hasPendingBindings()) {
            return true;
        }
        if (connectionProblem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks this binding's own refresh. Both children are invalidated too, then one
            // rebind is requested for the whole tree.
            mDirtyFlags = 4;
        }
        noInternet.invalidateAll();
        connectionProblem.invalidateAll();
        requestRebind();
    }


}
