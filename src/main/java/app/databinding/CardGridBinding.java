/*
 * Abstract holder for nine view references of a card-grid layout: three cards, one image, one
 * frame and four text views. A concrete subclass finds the views and passes them to the
 * constructor, which forwards the first three arguments to ViewDataBinding. It stores each view in
 * a public final field, so the references never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardGridBinding extends ViewDataBinding
 {
    public final CardView leftCard;
    public final CardView rightCard;
    public final ImageView imageView;
    public final FrameLayout frameLayout;
    public final CardView centerCard;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    protected CardGridBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView leftCard, CardView rightCard, ImageView imageView, FrameLayout frameLayout, CardView centerCard, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.centerCard = centerCard;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

}
