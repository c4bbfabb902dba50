/*
 * Abstract holder for a card layout's views: a ConstraintLayout, one CardView and three
 * ImageViews. A subclass passes them to the constructor, which forwards the binding component,
 * root and local field count to ViewDataBinding and fixes each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintCardBinding extends ViewDataBinding
 {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    protected ConstraintCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, CardView cardView, ImageView imageOne, ImageView imageTwo, ImageView imageThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
    }

}
