/*
 * Binds the main screen layout, which has no data variables, to typed view references. The public
 * constructor has mapBindings walk the view tree into 20 slots using the id table below. The
 * private constructor casts those slots and hands 19 views to FavouritesBindingBase, while the
 * RelativeLayout root is kept here. One dirty bit in dirtyFlags tracks whether a rebind is
 * pending, and executeBindings only clears it.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.ResourceIds;

public class MainScreenBinding2 extends FavouritesBindingBase {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
	private static final SparseIntArray VIEW_IDS;

	static {
		INCLUDED_LAYOUTS = null;
		VIEW_IDS = new SparseIntArray();
		// Each id maps to a slot from 1 to 19, and slot 0 is the root. Adding a view takes a new
		// slot here, a larger array length below and a matching cast in the private constructor.
		VIEW_IDS.put(ResourceIds.toolbar, 1);
		VIEW_IDS.put(ResourceIds.backImage, 2);
		VIEW_IDS.put(ResourceIds.headerLayout, 3);
		VIEW_IDS.put(ResourceIds.toolbarTitle, 4);
		VIEW_IDS.put(ResourceIds.menuImage, 5);
		VIEW_IDS.put(ResourceIds.bannerCard, 6);
		VIEW_IDS.put(ResourceIds.bannerText, 7);
		VIEW_IDS.put(ResourceIds.bannerProgress, 8);
		VIEW_IDS.put(ResourceIds.listLayout, 9);
		VIEW_IDS.put(ResourceIds.mainList, 10);
		VIEW_IDS.put(ResourceIds.progressBar, 11);
		VIEW_IDS.put(ResourceIds.floatingButton, 12);
		VIEW_IDS.put(ResourceIds.emptyText, 13);
		VIEW_IDS.put(ResourceIds.categoryList, 14);
		VIEW_IDS.put(ResourceIds.categoryLayout, 15);
		VIEW_IDS.put(ResourceIds.featuredList, 16);
		VIEW_IDS.put(ResourceIds.adLayout, 17);
		VIEW_IDS.put(ResourceIds.adDivider, 18);
		VIEW_IDS.put(ResourceIds.adContainer, 19);
	}

	private final RelativeLayout rootLayout;
	private long dirtyFlags = -1L;

	public MainScreenBinding2(DataBindingComponent bindingComponent, View root) {
		// 20 is one more than the highest slot, 19.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDED_LAYOUTS, VIEW_IDS));
	}

	private MainScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow FavouritesBindingBase's parameter list, not slot order. For
		// example, slot 19 goes first, while slot 1, the Toolbar, comes near the end.
		super(bindingComponent, root, 0
				, (LinearLayout) bindings[19]
				, (LinearLayout) bindings[3]
				, (CardView) bindings[6]
				, (ProgressBar) bindings[8]
				, (TextView) bindings[7]
				, (FloatingActionButton) bindings[12]
				, (ImageView) bindings[5]
				, (ImageView) bindings[2]
				, (LinearLayout) bindings[15]
				, (LinearLayout) bindings[9]
				, (LinearLayout) bindings[17]
				, (ProgressBar) bindings[11]
				, (RecyclerView) bindings[16]
				, (RecyclerView) bindings[10]
				, (RecyclerView) bindings[14]
				, (View) bindings[18]
				, (Toolbar) bindings[1]
				, (TextView) bindings[13]
				, (TextView) bindings[4]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		// This replaces the -1 set by the field initializer with the single 0x1 bit and schedules
		// the first rebind.
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}
}
