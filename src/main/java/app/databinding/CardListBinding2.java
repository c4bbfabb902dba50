/*
 * Holds direct references to the views of a card layout with a header, two columns and a list, so
 * code reaches them without lookups. A concrete subclass supplies the views and the int that goes
 * on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding2 extends ViewDataBinding{

	public final CardView cardView;
	public final RelativeLayout headerLayout;
	public final LinearLayout leftColumn;
	public final LinearLayout rightColumn;
	public final RecyclerView itemList;


	/**
	 * Each view is assigned exactly once, after the ViewDataBinding constructor has run. The
	 * fields are final, so a binding can never be pointed at other views later.
	 */
	protected CardListBinding2(Object bindingComponent, View rootView,
		int i,
		CardView cardView,
		RelativeLayout headerLayout,
		LinearLayout leftColumn,
		LinearLayout rightColumn,
		RecyclerView itemList) {
			super(bindingComponent, rootView, i);
		
    this.cardView=cardView;
    this. headerLayout=headerLayout;
    this.leftColumn=leftColumn;
    this.rightColumn=rightColumn;
    this.itemList=itemList;
	
		
		
	}


}
