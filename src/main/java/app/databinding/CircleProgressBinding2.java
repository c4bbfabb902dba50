/*
 * Binds a layout made of a circular progress bar, a text and two linear layouts. The public
 * constructor lets mapBindings collect four views into an array, and the private one hands them to
 * the base class and then marks a full rebind. No expressions are bound, so executeBindings only
 * clears the dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanor.luv.luv_utils.CircleProgressBar;

import app.res.ResourceIds;

public class CircleProgressBinding2 extends CircleProgressBinding{
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray viewIds;
	
	private long dirtyFlags = -1L;

	public CircleProgressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
		// There are four slots. Slots 1 to 3 come from viewIds; slot 0 has no id entry and is
		// found through the layout's own binding tag.
		this(bindingComponent, rootView, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, rootView, 4, includes, viewIds));
	}

	private CircleProgressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View rootView,
			Object[] objs) {
		super(bindingComponent, rootView,
				0,
				(CircleProgressBar) objs[2],
				(LinearLayout) objs[1],
				(TextView) objs[3],
				(LinearLayout) objs[0]);
		this.footerLayout.setTag((Object) null);
		
		setRootTag(rootView);
		invalidateAll();
	}

	static {
		includes = null;
		viewIds = new SparseIntArray();
		viewIds.put(ResourceIds.progressContent, 1);
		viewIds.put(ResourceIds.circleProgress, 2);
		viewIds.put(ResourceIds.progressText, 3);
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		// With zero local fields passed to the base class, the rebind mark is bit 0, value 1, and
		// requestRebind schedules the pass that calls executeBindings.
		requestRebind();
	}

	
	}
