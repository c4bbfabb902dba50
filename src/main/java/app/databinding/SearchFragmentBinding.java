/*
 * Binds the search screen, which has no data variables but contains two included layouts.
 * mapBindings walks 20 slots: the root and slot 1 are RelativeLayouts kept here, slots 2 and 3
 * receive the include bindings, and slots 4 to 19 come from the id table. The constructor
 * registers both includes as contained bindings. Each of the three rebind methods acts on this
 * binding and then on both includes, so one call here covers the whole tree.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import app.res.IdRes;

public class SearchFragmentBinding extends MainBindingBase {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
	private static final SparseIntArray VIEW_IDS;

	static {
		// This is sized to the same 20 slots as the mapBindings call below.
		INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(20);
		// Includes found inside the view in slot 1 are bound into slots 2 and 3. The names, slot
		// numbers and layout ids pair up by position, so layout_no_internet goes to slot 2 and
		// layout_connection_problem to slot 3, matching the casts to SmallCardBindingBase and
		// CardTextLayout.
		INCLUDED_LAYOUTS.setIncludes(
				1,
				new String[] {"layout_no_internet", "layout_connection_problem"},
				new int[] {2, 3},
				new int[] {IdRes.layoutNoInternet, IdRes.layoutConnectionProblem});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(ResourceIds.toolbar, 4);
		VIEW_IDS.put(ResourceIds.backImage, 5);
		VIEW_IDS.put(ResourceIds.searchView, 6);
		VIEW_IDS.put(ResourceIds.resultList, 7);
		VIEW_IDS.put(ResourceIds.recentList, 8);
		VIEW_IDS.put(ResourceIds.progressBar, 9);
		VIEW_IDS.put(ResourceIds.searchEmptyLayout, 10);
		VIEW_IDS.put(ResourceIds.searchEmptyText, 11);
		VIEW_IDS.put(ResourceIds.loadMoreProgress, 12);
		VIEW_IDS.put(ResourceIds.floatingButton, 13);
		VIEW_IDS.put(ResourceIds.noResultLayout, 14);
		VIEW_IDS.put(ResourceIds.noResultText, 15);
		VIEW_IDS.put(ResourceIds.adLayout, 16);
		VIEW_IDS.put(ResourceIds.adDivider, 17);
		VIEW_IDS.put(ResourceIds.adContainer, 18);
		VIEW_IDS.put(ResourceIds.nativeTemplate, 19);
	}

	private final RelativeLayout mainLayout;
	private final RelativeLayout contentLayout2;
	private long dirtyFlags = -1L;

	public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDED_LAYOUTS, VIEW_IDS));
	}

	private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount is 2 here rather than 0, which moves the full-rebind bit up to 0x4 in
		// invalidateAll.
		super(bindingComponent, root, 2
				, (LinearLayout) bindings[18]
				, (FloatingActionButton) bindings[13]
				, (ImageView) bindings[5]
				, (CardTextLayout) bindings[3]
				, (SmallCardBindingBase) bindings[2]
				, (LinearLayout) bindings[14]
				, (LinearLayout) bindings[10]
				, (LinearLayout) bindings[16]
				, (LuvTemplateView) bindings[19]
				, (ProgressBar) bindings[12]
				, (ProgressBar) bindings[9]
				, (RecyclerView) bindings[8]
				, (RecyclerView) bindings[7]
				, (View) bindings[17]
				, (SearchView) bindings[6]
				, (Toolbar) bindings[4]
				, (TextView) bindings[11]
				, (TextView) bindings[15]
		);
		// Both includes are registered before invalidateAll below, so rebind requests the includes
		// raise go through this binding.
		this.setContainedBinding(noInternetLayout);
		this.setContainedBinding(connectionProblemLayout);
		this.mainLayout = (RelativeLayout) bindings[0];
		this.mainLayout.setTag(null);
		this.contentLayout2 = (RelativeLayout) bindings[1];
		this.contentLayout2.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
		ViewDataBinding.executeBindingsOn(connectionProblemLayout);
		ViewDataBinding.executeBindingsOn(noInternetLayout);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The includes are checked only once this binding's own flag is zero; either one being
		// pending makes the whole binding pending.
		if (connectionProblemLayout.hasPendingBindings()) {
			return true;
		}
		if (noInternetLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x4 is 1 << 2, which leaves bits 0x1 and 0x2 below it for the two local fields.
			dirtyFlags = 0x4L;
		}
		connectionProblemLayout.invalidateAll();
		noInternetLayout.invalidateAll();
		requestRebind();
	}
}
