/*
 * Binds a FrameLayout holding three AppCompatTextViews, with no data variables. mapBindings fills
 * four slots, and the private constructor hands the root and the three texts to
 * CounterBindingBase. One dirty bit marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class TripleTextBinding extends CounterBindingBase {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
	private static final SparseIntArray VIEW_IDS;

	static {
		INCLUDED_LAYOUTS = null;
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(ResourceIds.startText, 1);
		VIEW_IDS.put(ResourceIds.middleText, 2);
		VIEW_IDS.put(ResourceIds.endText, 3);
	}

	private long dirtyFlags = -1L;

	public TripleTextBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_IDS));
	}

	private TripleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow CounterBindingBase's order, not slot order, so slot 3 (endText) comes
		// before slots 1 and 2.
		super(bindingComponent, root, 0
				, (FrameLayout) bindings[0]
				, (AppCompatTextView) bindings[3]
				, (AppCompatTextView) bindings[1]
				, (AppCompatTextView) bindings[2]
		);
		this.frameContainer.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Nothing is bound to the views, so finishing a rebind only means marking it done.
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
