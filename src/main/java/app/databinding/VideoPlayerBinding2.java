/*
 * Abstract holder for a video screen's seventeen views: two ConstraintLayouts, two player views
 * (one an ExoPlayer PlayerView), nine ImageViews, two LinearLayouts, a ProgressBar and a
 * RelativeLayout. A subclass passes all of them to the constructor, which forwards the first three
 * arguments to ViewDataBinding and stores each in a public final field in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.jiaozivideoplayer.JZVideoPlayerStandard;

public abstract class VideoPlayerBinding2 extends ViewDataBinding
 {
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    /**
     * A second player view type held alongside playerView; both are only stored here, with no
     * configuration.
     */
    public final JZVideoPlayerStandard standardPlayer;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final ImageView imageSix;
    public final ImageView imageSeven;
    public final ImageView imageEight;
    public final ImageView imageNine;
    public final LinearLayout controlsLayout;
    public final LinearLayout infoLayout;
    public final ProgressBar progressBar;
    public final PlayerView playerView;
    public final RelativeLayout containerLayout;
    /**
     * The nine ImageView parameters share one type, so only argument position decides which of
     * imageOne to imageNine gets each view. The compiler likewise does not check the order of the
     * two ConstraintLayouts or the two LinearLayouts.
     */
    protected VideoPlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout topLayout, ConstraintLayout bottomLayout, JZVideoPlayerStandard standardPlayer, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, ImageView imageSix, ImageView imageSeven, ImageView imageEight, ImageView imageNine, LinearLayout controlsLayout, LinearLayout infoLayout, ProgressBar progressBar, PlayerView playerView, RelativeLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.standardPlayer = standardPlayer;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.imageNine = imageNine;
        this.controlsLayout = controlsLayout;
        this.infoLayout = infoLayout;
        this.progressBar = progressBar;
        this.playerView = playerView;
        this.containerLayout = containerLayout;
    }

}
