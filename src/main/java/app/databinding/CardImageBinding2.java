/*
 * Stores typed references to a CardView, a LinearLayout and two ImageViews of one inflated layout.
 * The constructor passes its first three arguments to ViewDataBinding and then keeps each view in
 * a final field, so the references cannot change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding2 extends ViewDataBinding {

    public final CardView cardView;

    public final ImageView imageView;

    public final LinearLayout layout;

    public final ImageView imageView2;


    protected CardImageBinding2(Object _bindingComponent,
                                View _root,
                                int _localFieldCount,
                                CardView cardView,
                                ImageView imageView,
                                LinearLayout layout,
                                ImageView imageView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.layout = layout;
        this.imageView2 = imageView2;
    }


}
