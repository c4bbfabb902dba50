/*
 * Binds the feed screen. mapBindings walks the layout into twenty slots; eighteen go to
 * FeedLayoutBinding and two relative layouts stay private here. Two of the slots hold bindings of
 * the included no-internet and connection-problem layouts, which are registered as contained
 * children. Every lifecycle method handles this binding's own dirty flag and then fans out to
 * them. No expressions are bound, so executeBindings only clears the flag and runs the children.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

import app.res.IdRes;
import app.res.ResourceIds;

public class RefreshFeedBinding extends FeedLayoutBinding{
	private static final IncludedLayouts includes;
	private static final SparseIntArray viewIds;
	
	private final RelativeLayout rootLayout;
	private final RelativeLayout connectionContainer;
	
	private long dirtyFlags = -1l;
	
	public RefreshFeedBinding(DataBindingComponent bindingComponents, View rootView) {
		// There are twenty slots. Slot 0 is the root and slot 1 the container of the includes,
		// both found by layout tags; 2 and 3 are the included bindings; 4 to 19 come from viewIds.
		this(bindingComponents, rootView, mapBindings(bindingComponents, rootView, 20, includes, viewIds));
		
	}

	private RefreshFeedBinding(DataBindingComponent bindingComponent, View rootview, Object[] objects) {
		// The 2 here counts the two included bindings and decides the full-rebind bit used in invalidateAll().
		super(bindingComponent, rootview, 2,
			(LinearLayout) objects[18],
			(FloatingActionButton) objects[13],
			(FloatingActionButton) objects[12],
			(ImageView) objects[5],
			(CardTextLayout) objects[3],
			(SmallCardBindingBase) objects[2],
			(LinearLayout) objects[14],
			(LinearLayout) objects[16],
			(LuvTemplateView) objects[19],
			(ProgressBar) objects[11],
			(ProgressBar) objects[10],
			(RecyclerView) objects[9],
			(ImageView) objects[7],
			(View) objects[17],
			(SwipeRefreshLayout) objects[8],
			(Toolbar) objects[4],
			(TextView) objects[6],
			(TextView) objects[15]
		);
		// This must run after the super call has stored cardText and noInternet. It links each
		// child to this binding so their rebind requests go through it.
		this.setContainedBinding(this.cardText);
		this.setContainedBinding(this.noInternet);
		
		this.rootLayout = (RelativeLayout) objects[0];
		this.rootLayout.setTag(null);
		
		// Slot 1 is the view that holds both includes, as the setIncludes call below defines. Like
		// the root, it is kept only here.
		this.connectionContainer = (RelativeLayout) objects[1];
		this.connectionContainer.setTag(null);
		
		setRootTag(rootview);
		invalidateAll();
		
	}

	static {
		includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
		// The includes sit inside slot 1. layout_no_internet maps to slot 2, which becomes
		// noInternet, and layout_connection_problem maps to slot 3, which becomes cardText.
		includes.setIncludes(1, new String[] {"layout_no_internet", "layout_connection_problem"},
			new int[] {2, 3}, new int[] {IdRes.layoutNoInternet, IdRes.layoutConnectionProblem});
		viewIds = new SparseIntArray();
		viewIds.put(ResourceIds.feedToolbar, 4);
		viewIds.put(ResourceIds.feedEmptyIcon, 5);
		viewIds.put(ResourceIds.feedTitleText, 6);
		viewIds.put(ResourceIds.feedRefreshIcon, 7);
		viewIds.put(ResourceIds.feedSwipeRefresh, 8);
		viewIds.put(ResourceIds.feedItemList, 9);
		viewIds.put(ResourceIds.feedPageProgress, 10);
		viewIds.put(ResourceIds.feedLoadingBar, 11);
		viewIds.put(ResourceIds.feedFabSecondary, 12);
		viewIds.put(ResourceIds.feedFabPrimary, 13);
		viewIds.put(ResourceIds.feedBottomSheet, 14);
		viewIds.put(ResourceIds.feedSubtitleText, 15);
		viewIds.put(ResourceIds.feedToolbarContainer, 16);
		viewIds.put(ResourceIds.feedDivider, 17);
		viewIds.put(ResourceIds.feedHeaderContainer, 18);
		viewIds.put(ResourceIds.feedAdTemplate, 19);
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
    this.dirtyFlags = 0l;
}
    // The own flag is reset under the lock; then each child runs its own pending bindings outside
    // it.
    ViewDataBinding.executeBindingsOn(this.noInternet);
		   ViewDataBinding.executeBindingsOn(this.cardText);
}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
    if (this.dirtyFlags != 0l) {
      return true;
    }
  }
// Children are checked after the lock is released. Any child with pending work makes the whole
// screen report pending.
if (this.noInternet.hasPendingBindings()) {
      return true;
    }
    if (this.cardText.hasPendingBindings()) {
      return true;
    }
  return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
    // The value 4 is 1 << 2, the bit above the two local-field bits 0 and 1.
    this.dirtyFlags = 4l;
  }
  this.noInternet.invalidateAll();
  this.cardText.invalidateAll();
  requestRebind();
	}
}
