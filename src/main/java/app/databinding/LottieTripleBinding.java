package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding for three Lottie animations with three texts. All references are final.
 */
public abstract class LottieTripleBinding extends ViewDataBinding
 {
    public final LottieAnimationView animationOne;
    public final LottieAnimationView animationTwo;
    public final LottieAnimationView animationThree;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    /**
     * Same-typed animations and texts are matched only by argument position.
     */
    protected LottieTripleBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationOne, LottieAnimationView animationTwo, LottieAnimationView animationThree, TextView textOne, TextView textTwo, TextView textThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationOne = animationOne;
        this.animationTwo = animationTwo;
        this.animationThree = animationThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

}
