/*
 * Binds a search bar layout that has no data variables. mapBindings fills eight slots, seven child
 * views go to SearchBindingBase and the LinearLayout root stays here. One dirty bit marks a
 * pending rebind, which executeBindings just clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

public class SearchBarBinding extends SearchBindingBase {

	private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
	private static final SparseIntArray VIEW_IDS;

	static {
		INCLUDED_LAYOUTS = null;
		VIEW_IDS = new SparseIntArray();
		// Slots 1 to 7 must match the casts in the private constructor. For example, historyList
		// is slot 7 and arrives there as the second RecyclerView argument.
		VIEW_IDS.put(ResourceIds.backImage, 1);
		VIEW_IDS.put(ResourceIds.searchInput, 2);
		VIEW_IDS.put(ResourceIds.clearImage, 3);
		VIEW_IDS.put(ResourceIds.suggestionList, 4);
		VIEW_IDS.put(ResourceIds.historyLayout, 5);
		VIEW_IDS.put(ResourceIds.historyTitle, 6);
		VIEW_IDS.put(ResourceIds.historyList, 7);
	}

	private final LinearLayout rootLayout;
	private long dirtyFlags = -1L;

	public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
		// 8 covers slot 0 for the root plus the seven ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEW_IDS));
	}

	private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (EditText) bindings[2]
				, (ImageView) bindings[1]
				, (ImageView) bindings[3]
				, (LinearLayout) bindings[5]
				, (RecyclerView) bindings[4]
				, (RecyclerView) bindings[7]
				, (TextView) bindings[6]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		// mapBindings has already used this view's tag to find it, so the tag is cleared here
		// before setRootTag records this binding on root.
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
