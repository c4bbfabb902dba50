package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import app.res.ResourceIds;

/**
 * Holds view references for this layout. No variables or expressions are bound, so executeBindings
 * only has to clear the dirty flag.
 */
public class HomeFragmentBindingImpl extends SearchFragmentLayout {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids take 1..19,
     * and each index must stay below the count given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.top_bar_frame, 1);
        sViewsWithIds.put(ResourceIds.toolbar, 2);
        sViewsWithIds.put(ResourceIds.toolbar_icon, 3);
        sViewsWithIds.put(ResourceIds.toolbar_content, 4);
        sViewsWithIds.put(ResourceIds.title_text, 5);
        sViewsWithIds.put(ResourceIds.action_icon, 6);
        sViewsWithIds.put(ResourceIds.search_view, 7);
        sViewsWithIds.put(ResourceIds.search_list, 8);
        sViewsWithIds.put(ResourceIds.main_list_container, 9);
        sViewsWithIds.put(ResourceIds.main_list, 10);
        sViewsWithIds.put(ResourceIds.message_layout, 11);
        sViewsWithIds.put(ResourceIds.message_text, 12);
        sViewsWithIds.put(ResourceIds.progress_bar, 13);
        sViewsWithIds.put(ResourceIds.fab, 14);
        sViewsWithIds.put(ResourceIds.footer_layout, 15);
        sViewsWithIds.put(ResourceIds.footer_content, 16);
        sViewsWithIds.put(ResourceIds.divider, 17);
        sViewsWithIds.put(ResourceIds.ad_container, 18);
        sViewsWithIds.put(ResourceIds.native_ad_template, 19);
    }

    /**
     * Every bit is set at the start, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the 19 id slots plus root slot 0. Adding an id means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. A cast throws
        // ClassCastException if the view at that id has another type. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[4]
            , (FloatingActionButton) bindings[14]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[16]
            , (LuvTemplateView) bindings[19]
            , (ProgressBar) bindings[13]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[8]
            , (View) bindings[17]
            , (FrameLayout) bindings[1]
            , (SearchView) bindings[7]
            , (Toolbar) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass.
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
        // The rebind is requested after leaving the synchronized block, so the monitor isn't held
        // while it is scheduled.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
