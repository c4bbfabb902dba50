/*
 * Binds a card layout that has no data variables. mapBindings fills a four-slot array, and the
 * private constructor passes the CardView root and three child views to CardBindingBase. One dirty
 * bit records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ImageCardBinding extends CardBindingBase {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
	private static final SparseIntArray VIEW_IDS;

	static {
		INCLUDED_LAYOUTS = null;
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(ResourceIds.cardContent, 1);
		VIEW_IDS.put(ResourceIds.thumbImage, 2);
		VIEW_IDS.put(ResourceIds.overlayImage, 3);
	}

	private long dirtyFlags = -1L;

	public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
		// Four slots are needed: 0 for the root CardView and 1 to 3 for the ids registered above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_IDS));
	}

	private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[1]
				, (CardView) bindings[0]
				, (ImageView) bindings[2]
				, (ImageView) bindings[3]
		);
		this.cardView.setTag(null);

		setRootTag(root);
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
			// 0x1 is 1 << 0. With a localFieldCount of 0 there are no field bits, so the lowest
			// bit marks a full rebind.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}
}
