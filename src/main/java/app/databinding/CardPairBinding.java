/*
 * Keeps final references to a card and its left and right panels. They are set once by the
 * constructor from whatever views a ViewDataBinding subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardPairBinding extends ViewDataBinding{

	public final CardView cardView;
	public final LinearLayout leftPanel;
	public final LinearLayout rightPanel;


	/**
	 * The int i goes unchanged to ViewDataBinding, which takes it as the count of observed local
	 * fields.
	 */
	protected CardPairBinding(Object bindingComponent, View rootView, int i,
		CardView cardView,
		LinearLayout leftPanel,
		LinearLayout rightPanel) {
		super(bindingComponent, rootView, i);
		
  this.cardView = cardView;
   this. leftPanel = leftPanel;
    this.rightPanel = rightPanel;
	
		
		
	}


}
