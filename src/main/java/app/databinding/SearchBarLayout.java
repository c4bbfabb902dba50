/*
 * Holds fixed public references to an ImageView, two LinearLayout containers and a TextView. A
 * subclass constructor sets them once, along with the localFieldCount passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBarLayout extends ViewDataBinding {

	public final ImageView searchIcon;
	public final LinearLayout inputContainer;
	public final LinearLayout suggestionsContainer;
	public final TextView emptyText;

	/**
	 * The two LinearLayout parameters are positional, so swapping them compiles but crosses the
	 * two fields.
	 */
	protected SearchBarLayout(Object bindingComponent, View root,
														int localFieldCount
			, final ImageView searchIcon
			, final LinearLayout inputContainer
			, final LinearLayout suggestionsContainer
			, final TextView emptyText
	) {
		super(bindingComponent, root, localFieldCount);
		this.searchIcon = searchIcon;
		this.inputContainer = inputContainer;
		this.suggestionsContainer = suggestionsContainer;
		this.emptyText = emptyText;
	}

}
