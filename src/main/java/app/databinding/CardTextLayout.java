/*
 * Holds fixed references to a CardView, its LinearLayout content and a TextView label, set once by
 * a subclass constructor; SearchFragmentBinding receives an object of this type as the included
 * layout's binding in slot 3.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextLayout extends ViewDataBinding {

	public final CardView cardView;
	public final LinearLayout contentContainer;
	public final TextView labelText;

	protected CardTextLayout(Object bindingComponent, View root,
													 int localFieldCount
			, final CardView cardView
			, final LinearLayout contentContainer
			, final TextView labelText
	) {
		super(bindingComponent, root, localFieldCount);
		this.cardView = cardView;
		this.contentContainer = contentContainer;
		this.labelText = labelText;
	}

}
