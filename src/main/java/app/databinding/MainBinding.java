/*
 * Binds the main list screen: two RelativeLayout containers, fifteen id-tagged views and three
 * included layouts, each of which has its own binding. The constructor maps all 20 slots, passes
 * the views and include bindings to the parent, and registers the three includes as contained
 * bindings. Every flag operation then fans out to the includes: invalidateAll invalidates all
 * three, executeBindings flushes each one after clearing its own flag, and hasPendingBindings is
 * true if this binding or any include is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import app.res.IdRes;
import app.res.ResourceIds;

public  class MainBinding extends ListScreenBinding {

    /**
     * Describes the layouts included inside the view at slot 1. Their bindings fill slots 2, 3 and
     * 4 of a 20-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The three arrays line up by position, giving each include's layout name, its slot and
        // its layout resource id; for example, the second entry goes to slot 3.
        sIncludes.setIncludes(1, new String[]{"layout_no_internet", "layout_no_favourite_videos", "layout_connection_problem"},
            new int[]{2, 3, 4}, new int[]{IdRes.layoutNoInternet, IdRes.layoutNoFavouriteVideos, IdRes.layoutConnectionProblem});
        // Ids map to slots 5 to 19. Slots 0 and 1 are the two RelativeLayouts, which carry no id
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.mainHeaderLayout, 5);
        sViewsWithIds.put(ResourceIds.mainHeaderImage, 6);
        sViewsWithIds.put(ResourceIds.mainHeaderTitle, 7);
        sViewsWithIds.put(ResourceIds.mainSwipeRefresh, 8);
        sViewsWithIds.put(ResourceIds.mainRecyclerView, 9);
        sViewsWithIds.put(ResourceIds.mainProgressBar, 10);
        sViewsWithIds.put(ResourceIds.mainLoadMoreProgress, 11);
        sViewsWithIds.put(ResourceIds.mainFirstFab, 12);
        sViewsWithIds.put(ResourceIds.mainSecondFab, 13);
        sViewsWithIds.put(ResourceIds.mainBottomLayout, 14);
        sViewsWithIds.put(ResourceIds.mainBottomText, 15);
        sViewsWithIds.put(ResourceIds.mainFooterLayout, 16);
        sViewsWithIds.put(ResourceIds.mainFooterDivider, 17);
        sViewsWithIds.put(ResourceIds.mainFooterContent, 18);
        sViewsWithIds.put(ResourceIds.mainNativeAdTemplate, 19);
    }
    /**
     * -1 marks every bit dirty until the first executeBindings, even before invalidateAll has set
     * 8.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mSearchContainer;
    private final RelativeLayout mContentContainer;

    // bind
    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // The 20 passed to mapBindings must cover the highest slot used, 19, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 3 here, against 0 in the simpler bindings, and the three include
        // bindings are passed in slots 4, 3, 2 alongside the views.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[18]
            , (FloatingActionButton) bindings[13]
            , (FloatingActionButton) bindings[12]
            , (ImageView) bindings[6]
            , (CardTextLayout) bindings[4]
            , (CardPairBinding) bindings[3]
            , (SmallCardBindingBase) bindings[2]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[16]
            , (LuvTemplateView) bindings[19]
            , (ProgressBar) bindings[11]
            , (ProgressBar) bindings[10]
            , (RecyclerView) bindings[9]
            , (View) bindings[17]
            , (SwipeRefreshLayout) bindings[8]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[15]
            );
        // Registers each include as a child of this binding, so a rebind requested by an include
        // is routed through this binding instead of running alone.
        this.setContainedBinding(headerInclude);
        this.setContainedBinding(footerInclude);
        this.setContainedBinding(emptyInclude);
        // Both containers had layout tags so that mapBindings could find them; those tags are
        // cleared once the views are held in fields.
        this.mSearchContainer = (RelativeLayout) bindings[0];
        this.mSearchContainer.setTag(null);
        this.mContentContainer = (RelativeLayout) bindings[1];
        this.mContentContainer.setTag(null);
        setRootTag(root);
        // initial state
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the includes are flushed, so an
            // invalidateAll that arrives during the flush sets it again and is not lost.
            mDirtyFlags = 0;
        }
        // The includes are flushed in the order empty, footer, header, which is the same order
        // hasPendingBindings and invalidateAll use.
        ViewDataBinding.executeBindingsOn(emptyInclude);
        ViewDataBinding.executeBindingsOn(footerInclude);
        ViewDataBinding.executeBindingsOn(headerInclude);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own-flag check is the only step under the lock; each include is then asked
            // outside it, and the first pending one ends the search. For example, with mDirtyFlags
            // at 0 and only footerInclude pending, the method returns true at the second include
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyInclude.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is binary 1000, bit 3, the first bit above three bits 0 to 2, one for each of the
            // three local fields given to super.
            mDirtyFlags = 8;
        }
        // Each include is invalidated before requestRebind, so the single rebind this schedules
        // finds all three includes dirty as well.
        emptyInclude.invalidateAll();
        footerInclude.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }

}
