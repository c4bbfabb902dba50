/*
 * Binds a player layout. A video view, four image views, two linear bars and a progress bar go to
 * PlayerControlsBinding, while the relative-layout root is kept in a private field. mapBindings
 * collects nine views, and the constructor schedules a first rebind. With no bound expressions,
 * executeBindings only clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import app.res.ResourceIds;

public class PlayerBinding extends PlayerControlsBinding{
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray viewIds;
	
	private long dirtyFlags = -1L;
	private final RelativeLayout root;

	public PlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
		// There are nine slots: 1 to 8 come from viewIds, and 0 is the root, found by the layout
		// tag rather than an id.
		this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 9, includes, viewIds));
	}

	private PlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView,
			Object[] objs) {
		super(bindingComponent, rootView,
				0,
				(PlayerView) objs[1],
				(ImageView) objs[6],
				(ImageView) objs[5],
				(ImageView) objs[7],
				(ImageView) objs[2],
				(LinearLayout) objs[3],
				(LinearLayout) objs[4],
				(ProgressBar) objs[8]);
		
		// The root is kept here because the base class takes no parameter for it.
		this.root = (RelativeLayout) objs[0];
		this.root.setTag((Object) null);
		
		setRootTag(rootView);
		invalidateAll();
	}

	static {
		includes = null;
		viewIds = new SparseIntArray();
		viewIds.put(ResourceIds.playerVideoView, 1);
		viewIds.put(ResourceIds.playerThumbnail, 2);
		viewIds.put(ResourceIds.playerTopBar, 3);
		viewIds.put(ResourceIds.playerBottomBar, 4);
		viewIds.put(ResourceIds.playerPrimaryIcon, 5);
		viewIds.put(ResourceIds.playerSecondaryIcon, 6);
		viewIds.put(ResourceIds.playerExtraIcon, 7);
		viewIds.put(ResourceIds.playerProgress, 8);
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
