/*
 * Holds final references to three icons and a relative layout, assigned once by the constructor
 * for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding2 extends ViewDataBinding{

	public final ImageView iconOne;
	public final ImageView iconTwo;
	public final ImageView iconThree;
	public final RelativeLayout rowLayout;

	/**
	 * The int i is handed unchanged to ViewDataBinding before any field is assigned, since Java
	 * requires the super call first.
	 */
	protected ImageRowBinding2(Object bindingComponent, View rootView,
		int i,
		ImageView iconOne,
		ImageView iconTwo,
		ImageView iconThree,
		RelativeLayout rowLayout
		) {
		super(bindingComponent, rootView, i);
		
  this.iconOne=iconOne;
   this. iconTwo=iconTwo;
   this. iconThree=iconThree;
   this. rowLayout=rowLayout;
	}


}
