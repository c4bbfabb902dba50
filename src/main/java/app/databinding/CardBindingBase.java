/*
 * Holds the four views of a card layout as public final fields: a ConstraintLayout, a CardView and
 * two ImageViews. A subclass locates the views and passes them in once through the constructor,
 * and localFieldCount goes straight to ViewDataBinding as the number of observed fields to track.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final ImageView thumbnailImage;
    public final ImageView badgeImage;

    /**
     * The two ImageView parameters share a type, so swapping them still compiles but puts each
     * view in the other's field.
     */
    protected CardBindingBase(Object bindingComponent, View root , int localFieldCount
        , ConstraintLayout rootLayout
        , CardView cardView
        , ImageView thumbnailImage
        , ImageView badgeImage
        ) {

        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
    }

}
