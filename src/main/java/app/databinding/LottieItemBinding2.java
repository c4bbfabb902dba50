/*
 * Holds final references to the eight views of an item card with a thumbnail, a badge and a Lottie
 * animation. StatusItemBinding in this document finds the views through mapBindings and passes
 * them in. It then clears the tag on infoLayout, which it takes from slot 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieItemBinding2 extends ViewDataBinding {

    public final ConstraintLayout itemLayout;
    public final CardView cardView;
    public final ImageView thumbnail;
    public final ImageView badge;
    public final LottieAnimationView animation;
    public final RelativeLayout overlay;
    public final LinearLayout infoLayout;
    public final TextView labelText;

    protected LottieItemBinding2(Object bindingComponent
            , View root
            , int localFieldCount
            , ConstraintLayout itemLayout
            , CardView cardView
            , ImageView thumbnail
            , ImageView badge
            , LottieAnimationView animation
            , RelativeLayout overlay
            , LinearLayout infoLayout
            , TextView labelText
    ) {
        // Fields are final and assigned right after the base class is built, so a subclass can use
        // infoLayout as soon as this returns.
        super(bindingComponent, root, localFieldCount);

        this.itemLayout = itemLayout;
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.animation = animation;
        this.overlay = overlay;
        this.infoLayout = infoLayout;
        this.labelText = labelText;
    }

}
