/*
 * Binds a row with an icon, an arrow and a label, and no data variables. mapBindings fills four
 * slots, and the three child views go to HeaderBindingBase. The LinearLayout root is kept
 * privately here, and one dirty bit marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ImageRowBinding extends HeaderBindingBase {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
	private static final SparseIntArray VIEW_IDS;

	static {
		INCLUDED_LAYOUTS = null;
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(ResourceIds.iconImage, 1);
		VIEW_IDS.put(ResourceIds.arrowImage, 2);
		VIEW_IDS.put(ResourceIds.labelText, 3);
	}

	/**
	 * The root is not among the superclass's fields, so this class holds it itself in order to
	 * clear its tag.
	 */
	private final LinearLayout rootLayout;
	private long dirtyFlags = -1L;

	public ImageRowBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_IDS));
	}

	private ImageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (ImageView) bindings[2]
				, (ImageView) bindings[1]
				, (TextView) bindings[3]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);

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
		// The flag is read under the same lock that guards its writes, so a change made on another
		// thread is seen. Any nonzero value counts as pending, including the initial -1.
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
