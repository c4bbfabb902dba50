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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import app.res.ResourceIds;

/**
 * Holds view references for this layout. With no variables bound, a binding pass only clears the
 * dirty flag.
 */
public class MainContentBindingImpl extends MainScreenLayout {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout, and ids take 1..16. Each index must stay below the count
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.toolbar, 1);
        sViewsWithIds.put(ResourceIds.toolbar_icon, 2);
        sViewsWithIds.put(ResourceIds.toolbar_content, 3);
        sViewsWithIds.put(ResourceIds.title_text, 4);
        sViewsWithIds.put(ResourceIds.action_icon, 5);
        sViewsWithIds.put(ResourceIds.header_card, 6);
        sViewsWithIds.put(ResourceIds.header_card_content, 7);
        sViewsWithIds.put(ResourceIds.top_list, 8);
        sViewsWithIds.put(ResourceIds.progress_bar, 9);
        sViewsWithIds.put(ResourceIds.fab, 10);
        sViewsWithIds.put(ResourceIds.main_list_container, 11);
        sViewsWithIds.put(ResourceIds.main_list, 12);
        sViewsWithIds.put(ResourceIds.divider, 13);
        sViewsWithIds.put(ResourceIds.bottom_layout, 14);
        sViewsWithIds.put(ResourceIds.ad_container, 15);
        sViewsWithIds.put(ResourceIds.native_ad_template, 16);
    }

    /**
     * A non-zero value means a pass is pending. All bits are set until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public MainContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the 16 id slots plus the root. Raise it together with any new id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow MainScreenLayout's parameter order, not slot order: slot 15
        // (ad_container) comes first and slot 1 (toolbar) second to last. A view whose type no
        // longer matches its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[3]
            , (CardView) bindings[6]
            , (FloatingActionButton) bindings[10]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[14]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (LuvTemplateView) bindings[16]
            , (ProgressBar) bindings[9]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[8]
            , (View) bindings[13]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Requested outside the synchronized block, so the monitor isn't held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
