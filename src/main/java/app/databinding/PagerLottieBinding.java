/*
 * Keeps final references to one inflated layout's views: a ViewPager2, a LottieAnimationView, an
 * ImageView, a divider View and three LinearLayouts. ViewPagerBinding2 fills them from its mapped
 * view array. The constructor forwards its first three arguments to ViewDataBinding and assigns
 * each view to its field in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PagerLottieBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final LinearLayout infoLayout;
    public final LinearLayout controlsLayout;
    public final View divider;
    public final ViewPager2 viewPager;


    /**
     * ViewPagerBinding2 passes slot 6 as containerLayout and slot 1 as viewPager. The field names
     * follow parameter positions, not the ids the views were found by.
     */
    protected PagerLottieBinding(Object _bindingComponent,
                                 View _root,
                                 int _localFieldCount,
                                 LinearLayout containerLayout,
                                 ImageView imageView,
                                 LottieAnimationView animationView,
                                 LinearLayout infoLayout,
                                 LinearLayout controlsLayout,
                                 View divider,
                                 ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.animationView = animationView;
        this.infoLayout = infoLayout;
        this.controlsLayout = controlsLayout;
        this.divider = divider;
        this.viewPager = viewPager;
    }



}
