/*
 * Holds typed references to a logo image, a Lottie animation view and a ViewPager2 page slider, so
 * callers avoid id lookups. The protected constructor initializes ViewDataBinding first, then
 * assigns each view to a final field that is never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieSliderBinding extends ViewDataBinding {

    // views
    public final ImageView imageLogo;
    public final LottieAnimationView lottieAnimation;
    public final ViewPager2 viewPager;




    // init
    protected LottieSliderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageLogo
        , LottieAnimationView lottieAnimation
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLogo = imageLogo;
        this.lottieAnimation = lottieAnimation;
        this.viewPager = viewPager;
    }

}
