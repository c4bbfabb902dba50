/*
 * Binds the tabbed main screen, which embeds two included layouts that have their own bindings.
 * Construction maps the hierarchy into a 23-slot array, casts the slots into the base fields, and
 * registers both nested bindings with setContainedBinding so they report rebind requests through
 * this parent. After that, each rebind call fans out. invalidateAll marks this binding and both
 * children, executeBindings clears its own flag and then runs each child's pending work, and
 * hasPendingBindings is true if any of the three has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import pl.droidsonroids.gif.GifImageView;

import app.res.IdRes;
import app.res.ResourceIds;

public class MainTabsBinding extends AbstractMainTabsBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // The length 23 matches the size passed to mapBindings. Slots 2 and 3 are reserved for the
        // two included bindings, so sViewsWithIds starts at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // both included layouts are placed inside the view at index 1
        sIncludes.setIncludes(
            1,
            new String[]
                {"layout_no_internet", "layout_connection_problem"},
            new int[] {2, 3},
            new int[]
                {IdRes.layoutNoInternet, IdRes.layoutConnectionProblem}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.tabsIconBack, 4);
        sViewsWithIds.put(ResourceIds.tabsPanelEmpty, 5);
        sViewsWithIds.put(ResourceIds.tabsGifPlaceholder, 6);
        sViewsWithIds.put(ResourceIds.tabsAnimLoading, 7);
        sViewsWithIds.put(ResourceIds.tabsImageBanner, 8);
        sViewsWithIds.put(ResourceIds.tabsLayout, 9);
        sViewsWithIds.put(ResourceIds.tabsPager, 10);
        sViewsWithIds.put(ResourceIds.tabsProgressThird, 11);
        sViewsWithIds.put(ResourceIds.tabsProgressFirst, 12);
        sViewsWithIds.put(ResourceIds.tabsContainerTop, 13);
        sViewsWithIds.put(ResourceIds.tabsTextStatus, 14);
        sViewsWithIds.put(ResourceIds.tabsTextSubtitle, 15);
        sViewsWithIds.put(ResourceIds.tabsProgressSecond, 16);
        sViewsWithIds.put(ResourceIds.tabsContainerMiddle, 17);
        sViewsWithIds.put(ResourceIds.tabsTextTitle, 18);
        sViewsWithIds.put(ResourceIds.linearPanel, 19);
        sViewsWithIds.put(ResourceIds.dividerView, 20);
        sViewsWithIds.put(ResourceIds.linearContainer, 21);
        sViewsWithIds.put(ResourceIds.tabsTemplateAd, 22);
    }

    /**
     * Slot 1, the RelativeLayout that hosts both includes; it is held so its tag can be cleared.
     */
    private final RelativeLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public MainTabsBinding(
        final DataBindingComponent bindingComponent
        , final View root
    )
    {
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds)
        );
    }

    private MainTabsBinding(
        final DataBindingComponent bindingComponent
        , final View root
        , final Object[] bindings
    )
    {
        // Passes 2 as localFieldCount, where most of the other bindings pass 0. Slot 0, the tagged
        // root, is cast to containerBottom, and slots 2 and 3 are cast to the two nested binding
        // types rather than to View.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[21]
            , (AppCompatImageView) bindings[4]
            , (CardTextLayout) bindings[3]
            , (SmallCardBindingBase) bindings[2]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[19]
            , (LottieAnimationView) bindings[7]
            , (ImageView) bindings[8]
            , (TabLayout) bindings[9]
            , (ViewPager2) bindings[10]
            , (LuvTemplateView) bindings[22]
            , (ProgressBar) bindings[12]
            , (ProgressBar) bindings[16]
            , (ProgressBar) bindings[11]
            , (View) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (GifImageView) bindings[6]
        );
        // Registering makes each child pass its requestRebind up to this binding, so the child's
        // update runs inside this binding's pass.
        this.setContainedBinding(this.includeNoInternet);
        this.setContainedBinding(this.includeConnectionProblem);
        this.containerBottom.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[1];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs after setContainedBinding, so the invalidateAll calls on both children happen with
        // the parent link already in place.
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0L;
        }
        // Runs outside the synchronized block, so the lock is not held while the child bindings
        // execute.
        ViewDataBinding.executeBindingsOn(this.includeConnectionProblem);
        ViewDataBinding.executeBindingsOn(this.includeNoInternet);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        // A clean parent can still have pending children, so both children are polled.
        if (this.includeConnectionProblem.hasPendingBindings())
        {
            return true;
        }
        if (this.includeNoInternet.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 4L is binary 100; any nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 4L;
        }
        this.includeConnectionProblem.invalidateAll();
        this.includeNoInternet.invalidateAll();
        // Scheduled last, after both children are invalidated, so the single pass that follows
        // sees all three marked.
        requestRebind();
    }

}
