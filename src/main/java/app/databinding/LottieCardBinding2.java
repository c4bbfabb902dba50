package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base for layouts with a card, a Lottie animation, a progress bar and a status text. Subclasses
 * resolve the views and pass them in.
 */
public abstract class LottieCardBinding2 extends ViewDataBinding {

    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final ProgressBar progressBar;
    public final LottieAnimationView animationView;
    public final TextView statusText;

    /**
     * Views are stored as given, null included, with no check. _localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    protected LottieCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , LinearLayout contentLayout
        , LinearLayout footerLayout
        , ProgressBar progressBar
        , LottieAnimationView animationView
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.animationView = animationView;
        this.statusText = statusText;
    }

}
