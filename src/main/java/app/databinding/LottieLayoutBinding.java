package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base with final references to a frame, a content layout, a Lottie view and a message text.
 */
public abstract class LottieLayoutBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final LinearLayout contentLayout;
    public final LottieAnimationView animationView;
    public final TextView messageText;

    /**
     * Stores each argument unchecked. Subclasses must pass the views in this parameter order.
     */
    protected LottieLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer
        , LinearLayout contentLayout
        , LottieAnimationView animationView
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.messageText = messageText;
    }

}
