/*
 * Abstract view holder for a card that pairs a static image with a Lottie animation view, a badge
 * image, a container and title and subtitle texts. A subclass supplies the seven views through the
 * protected constructor. The fields are public and final and are set once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieCardBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Views are stored in argument order. imageView and badgeImage are both ImageView, and
     * titleText and subtitleText are both TextView, so a swap in a subclass would compile and
     * mislabel them.
     */
    protected LottieCardBinding(Object bindingComponent, View root, int localFieldCount,
                                CardView cardView, ImageView imageView,
                                LottieAnimationView animationView, LinearLayout container,
                                TextView titleText, TextView subtitleText, ImageView badgeImage) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.animationView = animationView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
    }

}
