/*
 * Binds a fixed layout, rooted in a RelativeLayout, to the view fields of TemplateListBinding and
 * tracks no data variables. The public constructor has mapBindings walk the view tree once into a
 * 14-slot array, guided by the static id-to-slot table. The private constructor hands the typed
 * slots to the superclass, keeps slot 0 as the root, tags the root and calls invalidateAll. That
 * schedules executeBindings, which only clears the dirty flag, so hasPendingBindings turns from
 * true to false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import app.res.ResourceIds;

public class AppBarTemplateBinding extends TemplateListBinding
 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Any non-zero value means a rebind is pending. It starts at -1, invalidateAll sets it to 1
     * and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // View ids mapped to their slots in the bindings array
    static {
        viewIds.put(ResourceIds.app_bar, 1);
        viewIds.put(ResourceIds.app_bar_image, 2);
        viewIds.put(ResourceIds.app_bar_title, 3);
        viewIds.put(ResourceIds.template_recycler, 4);
        viewIds.put(ResourceIds.progress_bar, 5);
        viewIds.put(ResourceIds.template_content_layout, 6);
        viewIds.put(ResourceIds.template_action_layout, 7);
        viewIds.put(ResourceIds.template_action_text, 8);
        viewIds.put(ResourceIds.template_action_button, 9);
        viewIds.put(ResourceIds.status_layout, 10);
        viewIds.put(ResourceIds.divider, 11);
        viewIds.put(ResourceIds.content_layout, 12);
        viewIds.put(ResourceIds.template_view, 13);
    }

    public AppBarTemplateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array length 14 is slot 0 for the root plus the 13 id slots numbered 1 to 13 above. A
        // view whose id is not found in the tree leaves its slot null.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIds));
    }

    private AppBarTemplateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 12
        // (content_layout), and slot 1 (app_bar) comes sixth. Each cast must match the widget type
        // in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[2]
                , (AppCompatButton) bindings[9]
                , (TextView) bindings[8]
                , (RecyclerView) bindings[4]
                , (AppBarLayout) bindings[1]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[10]
                , (LuvTemplateView) bindings[13]
                , (ProgressBar) bindings[5]
                , (RelativeLayout) bindings[6]
                , (View) bindings[11]
                , (RelativeLayout) bindings[7]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 is read as the root and its plain tag is cleared. setRootTag then attaches this
        // binding to root so the binding can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so clearing the flag is the only work, and repeat
            // calls just write 0 again.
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
        // The flag is set under the same lock that hasPendingBindings reads. requestRebind runs
        // after the lock is released and schedules executeBindings.
        requestRebind();
    }

}
