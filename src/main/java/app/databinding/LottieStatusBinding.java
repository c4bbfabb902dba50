/*
 * Binds a layout made of a frame layout, a linear layout, a text and a Lottie animation, with no
 * bound expressions. The public constructor has mapBindings collect four views, and the private
 * one hands them to LottieLayoutBinding and schedules a first rebind. Afterwards, executeBindings
 * only clears the flag that invalidateAll sets and hasPendingBindings tests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;

public class LottieStatusBinding extends LottieLayoutBinding{
	private static final IncludedLayouts includes;
	private static final SparseIntArray viewIds;
	
	/**
	 * All bits stay set until the constructor's invalidateAll() call narrows them to the rebind flag.
	 */
	private long dirtyFlags = -1L;

	public LottieStatusBinding(DataBindingComponent bindingComponent, View rootView) {
		// Slots 1 to 3 come from viewIds. The frame layout in slot 0 has no id entry and is found
		// through the layout's root tag.
		this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, includes, viewIds));
	}

	private LottieStatusBinding(DataBindingComponent bindingComponent, View rootView,
			Object[] objs) {
		super(bindingComponent, rootView,
				0,
				(FrameLayout) objs[0],
				(LinearLayout) objs[1],
				(LottieAnimationView) objs[3],
				(TextView) objs[2]);
		// Clears the tag that mapBindings read, before setRootTag attaches this binding to
		// rootView.
		this.frameContainer.setTag((Object) null);
		
		setRootTag(rootView);
		invalidateAll();
	}

	static {
		includes = null;
		viewIds = new SparseIntArray();
		viewIds.put(ResourceIds.lottieStatusContent, 1);
		viewIds.put(ResourceIds.lottieStatusText, 2);
		viewIds.put(ResourceIds.lottieStatusAnimation, 3);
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
		requestRebind();
	}

	
	}
