/*
 * Binds a picker layout that has no data variables. The public constructor maps the view tree into
 * a seven-slot array, and the private one hands the typed views to DateTimeBindingBase. A single
 * dirty bit tracks whether a rebind is pending, and executeBindings only clears it because there
 * is nothing to push into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class DateTimePickerBinding extends DateTimeBindingBase {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
	private static final SparseIntArray VIEW_IDS;

	static {
		INCLUDED_LAYOUTS = null;
		VIEW_IDS = new SparseIntArray();
		// These slot numbers must match the bindings[] indexes cast in the private constructor;
		// slot 0 is left for the root view, which is cast to the FrameLayout.
		VIEW_IDS.put(ResourceIds.pickerCard, 1);
		VIEW_IDS.put(ResourceIds.datePicker, 2);
		VIEW_IDS.put(ResourceIds.timePicker, 3);
		VIEW_IDS.put(ResourceIds.cancelText, 4);
		VIEW_IDS.put(ResourceIds.doneText, 5);
		VIEW_IDS.put(ResourceIds.titleText, 6);
	}

	private long dirtyFlags = -1L;

	public DateTimePickerBinding(DataBindingComponent bindingComponent, View root) {
		// The length 7 is one past the highest slot, 6, so every mapped view has a place in the
		// array.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_IDS));
	}

	private DateTimePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (DatePicker) bindings[2]
				, (FrameLayout) bindings[0]
				, (CardView) bindings[1]
				, (TimePicker) bindings[3]
				, (TextView) bindings[4]
				, (TextView) bindings[5]
				, (TextView) bindings[6]
		);
		this.container.setTag(null);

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
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}
}
