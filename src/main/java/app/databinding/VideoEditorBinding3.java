/*
 * Binds a video editing screen that has no data variables and one included layout. mapBindings
 * walks 25 slots: the root RelativeLayout is kept here, slot 1 holds the include's parent, slot 2
 * the include's binding, and slots 3 to 24 come from the id table. The private constructor hands
 * 23 views plus the include binding to SettingsBindingBase and registers the include as contained.
 * The rebind methods act on this binding first and then forward to the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import app.res.IdRes;
import app.res.ResourceIds;

public class VideoEditorBinding3 extends SettingsBindingBase {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
	private static final SparseIntArray VIEW_IDS;

	static {
		// This is sized to the 25 slots used by mapBindings below.
		INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(25);
		// The include's binding lands in slot 2, which is why bindings[2] is cast to
		// CircleProgressBinding. A different binding class for this layout would fail that cast at
		// construction.
		INCLUDED_LAYOUTS.setIncludes(
				1,
				new String[] {"layout_export_video"},
				new int[] {2},
				new int[] {IdRes.layoutExportVideo});
		VIEW_IDS = new SparseIntArray();
		// Slot numbers start at 3 because 0, 1 and 2 are taken by the root, the include's parent
		// and the include binding.
		VIEW_IDS.put(ResourceIds.topBar, 3);
		VIEW_IDS.put(ResourceIds.topTitle, 4);
		VIEW_IDS.put(ResourceIds.previewLayout, 5);
		VIEW_IDS.put(ResourceIds.previewImage, 6);
		VIEW_IDS.put(ResourceIds.playerView, 7);
		VIEW_IDS.put(ResourceIds.previewProgress, 8);
		VIEW_IDS.put(ResourceIds.playerFrame, 9);
		VIEW_IDS.put(ResourceIds.trimLayout, 10);
		VIEW_IDS.put(ResourceIds.seekLayout, 11);
		VIEW_IDS.put(ResourceIds.seekText, 12);
		VIEW_IDS.put(ResourceIds.rangeSeekbar, 13);
		VIEW_IDS.put(ResourceIds.startTimeText, 14);
		VIEW_IDS.put(ResourceIds.endTimeText, 15);
		VIEW_IDS.put(ResourceIds.exportButton, 16);
		VIEW_IDS.put(ResourceIds.optionsLayout, 17);
		VIEW_IDS.put(ResourceIds.qualitySpinner, 18);
		VIEW_IDS.put(ResourceIds.formatSpinner, 19);
		VIEW_IDS.put(ResourceIds.bottomLayout, 20);
		VIEW_IDS.put(ResourceIds.backImage, 21);
		VIEW_IDS.put(ResourceIds.adLayout, 22);
		VIEW_IDS.put(ResourceIds.adDivider, 23);
		VIEW_IDS.put(ResourceIds.adContainer, 24);
	}

	private final RelativeLayout rootLayout;
	private long dirtyFlags = -1L;

	public VideoEditorBinding3(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, INCLUDED_LAYOUTS, VIEW_IDS));
	}

	private VideoEditorBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount is 1, which places the full-rebind bit at 0x2 in invalidateAll.
		super(bindingComponent, root, 1
				, (LinearLayout) bindings[24]
				, (AppCompatButton) bindings[16]
				, (RelativeLayout) bindings[9]
				, (AppCompatImageView) bindings[21]
				, (LinearLayout) bindings[17]
				, (CircleProgressBinding) bindings[2]
				, (LinearLayout) bindings[22]
				, (AppCompatImageView) bindings[6]
				, (ProgressBar) bindings[8]
				, (CrystalRangeSeekbar) bindings[13]
				, (RelativeLayout) bindings[1]
				, (RelativeLayout) bindings[20]
				, (View) bindings[23]
				, (RelativeLayout) bindings[11]
				, (TextView) bindings[12]
				, (RelativeLayout) bindings[5]
				, (AppCompatSpinner) bindings[18]
				, (AppCompatSpinner) bindings[19]
				, (RelativeLayout) bindings[10]
				, (TextView) bindings[14]
				, (TextView) bindings[15]
				, (TextView) bindings[4]
				, (RelativeLayout) bindings[3]
				, (PlayerView) bindings[7]
		);
		// The include is registered before invalidateAll so that rebind requests from it go
		// through this binding.
		this.setContainedBinding(controlsInclude);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// startLayout is a superclass field, and its tag is cleared in the same way as the root's
		// once mapping has found it.
		this.startLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
		ViewDataBinding.executeBindingsOn(controlsInclude);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// A pending include makes this binding report pending even when its own flag is zero.
		if (controlsInclude.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is 1 << 1, which leaves the single bit below it for the one local field.
			dirtyFlags = 0x2L;
		}
		controlsInclude.invalidateAll();
		requestRebind();
	}
}
