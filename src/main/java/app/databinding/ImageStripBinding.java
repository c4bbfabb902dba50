/*
 * Binds a layout of a linear container and one image. mapBindings finds two views; the image goes
 * to IconBinding and the container is kept privately here. There are no bound expressions, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res.ResourceIds;

public class ImageStripBinding extends IconBinding{
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray viewIds;
	
	private long dirtyFlags = -1L;
	private final LinearLayout container;

	public ImageStripBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
		// There are two slots: the image is slot 1 through viewIds, and the container is slot 0
		// through the layout's root binding tag.
		this(bindingComponent, rootView, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, rootView, 2, includes, viewIds));
	}

	private ImageStripBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView,
			Object[] objs) {
		super(bindingComponent, rootView,
				0,
				(ImageView) objs[1]);
		// The container is stored here because IconBinding takes only the image. Its tag is
		// cleared before setRootTag attaches this binding to rootView.
		this.container = (LinearLayout) objs[0];
		this.container.setTag((Object) null);
		
		setRootTag(rootView);
		invalidateAll();
	}

	static {
		includes = null;
		viewIds = new SparseIntArray();
		viewIds.put(ResourceIds.stripImage, 1);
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
