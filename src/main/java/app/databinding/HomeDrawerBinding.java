/*
 * Binds a drawer layout whose content includes a separate app-bar layout with its own binding,
 * plus fourteen id-mapped views. mapBindings fills sixteen slots, with the included app bar
 * landing in slot 1, and the constructor registers it as a contained child. Each lifecycle method
 * handles this binding's dirty flag and then the child: executeBindings runs the child's pending
 * work, hasPendingBindings consults it, and invalidateAll marks both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.res.IdRes;
import app.res.ResourceIds;

public class HomeDrawerBinding extends DrawerBinding{
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray viewIds;
	
	private long dirtyFlags = -1L;
	
	public HomeDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
		// There are sixteen slots: 0 is the drawer root found by its layout tag, 1 is the included
		// app bar, and 2 to 15 are the views listed in viewIds.
		this(bindingComponent, rootView, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, rootView, 16, includes, viewIds));
	}

	private HomeDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView,
		Object[] objs) {
		super(bindingComponent, rootView,
			1,
			(AbstractMainTabsBinding) objs[1],
			(DrawerLayout) objs[0],
			(FrameLayout) objs[3],
			(FrameLayout) objs[2],
			(LinearLayout) objs[9],
			(LinearLayout) objs[7],
			(LinearLayout) objs[8],
			(LinearLayout) objs[14],
			(LinearLayout) objs[13],
			(LinearLayout) objs[12],
			(LinearLayout) objs[10],
			(AppCompatTextView) objs[6],
			(AppCompatTextView) objs[4],
			(AppCompatTextView) objs[5],
			(SwitchCompat) objs[11],
			(TextView) objs[15]);
		// Links the included binding to this one, so rebind requests from the child are routed
		// through this binding.
		setContainedBinding(this.appBar);
		this.drawerLayout.setTag((Object) null);
		
		setRootTag(rootView);
		invalidateAll();
	}

	static {
		includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
		// The include sits inside the view in slot 0, and its binding goes to slot 1. The layout
		// name and id tie it to the app_bar_home include in the drawer layout.
		includes.setIncludes(0, new String[]{"app_bar_home"}, new int[]{1}, new int[]{IdRes.appBarHome});
		viewIds = new SparseIntArray();
		viewIds.put(ResourceIds.drawerContentFrame, 2);
		viewIds.put(ResourceIds.drawerHeaderFrame, 3);
		viewIds.put(ResourceIds.drawerTitleText, 4);
		viewIds.put(ResourceIds.drawerSubtitleText, 5);
		viewIds.put(ResourceIds.drawerCaptionText, 6);
		viewIds.put(ResourceIds.drawerMenuLayout, 7);
		viewIds.put(ResourceIds.drawerOptionsLayout, 8);
		viewIds.put(ResourceIds.drawerActionsLayout, 9);
		viewIds.put(ResourceIds.drawerSwitchRow, 10);
		viewIds.put(ResourceIds.drawerSwitch, 11);
		viewIds.put(ResourceIds.drawerLinksLayout, 12);
		viewIds.put(ResourceIds.drawerInfoLayout, 13);
		viewIds.put(ResourceIds.drawerFooterLayout, 14);
		viewIds.put(ResourceIds.drawerBottomText, 15);
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
		// The flag is cleared under the lock first; then the child runs its own pending bindings
		// outside it.
		ViewDataBinding.executeBindingsOn(this.appBar);
		
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		if (this.appBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// One local field is passed to the base class, so the full-rebind mark is the bit
			// above it, value 2. Compare 1 with zero fields and 4 with two.
			this.dirtyFlags = 2L;
		}
		this.appBar.invalidateAll();
		requestRebind();
	}

	
}
