/*
 * Abstract holder for a four-card layout: four CardViews, four ImageViews and four TextViews, plus
 * a FrameLayout and a RelativeLayout. A subclass passes every view to the constructor, which
 * forwards the binding component, root and local field count to ViewDataBinding and stores each
 * view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class FourCardBinding extends ViewDataBinding
 {
    public final CardView cardOne;
    public final CardView cardTwo;
    public final CardView cardThree;
    public final CardView cardFour;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final FrameLayout frameLayout;
    public final RelativeLayout relativeLayout;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    /**
     * Each numbered group repeats one type four times, so the compiler cannot catch a subclass
     * passing, say, the second image where the third is expected. Argument position alone decides
     * which field gets which view.
     */
    protected FourCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardOne, CardView cardTwo, CardView cardThree, CardView cardFour, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, FrameLayout frameLayout, RelativeLayout relativeLayout, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

}
