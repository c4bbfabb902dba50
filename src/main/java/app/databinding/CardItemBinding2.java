/*
 * Abstract view holder for a card layout: it keeps final public references to a card, a linear
 * container and an image view, which a subclass supplies after looking them up in the inflated
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public abstract class CardItemBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView imageView;

    /**
     * Stores each view exactly as passed, with no null check. localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected CardItemBinding2(Object bindingComponent, View root, int localFieldCount,
                               CardView cardView, LinearLayout container, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.container = container;
        this.imageView = imageView;
    }

}
