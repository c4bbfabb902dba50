/*
 * Holds the views of a card layout with three images so code using the binding can reach them as
 * public final fields; a subclass casts the mapped views and passes them into the protected
 * constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CardGridBinding2 extends androidx.databinding.ViewDataBinding {

  public final ConstraintLayout rootLayout;
  public final CardView card;
  public final ImageView imageFirst;
  public final ImageView imageSecond;
  public final ImageView imageThird;

  protected CardGridBinding2(Object component, View root, int index, ConstraintLayout rootLayout,
    CardView card,
    ImageView imageFirst,
    ImageView imageSecond,
    ImageView imageThird) {
    super(component, root, index);
    this.rootLayout = rootLayout;
    this.card = card;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
  }

}
