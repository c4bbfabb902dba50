package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Base holding the player view and its control views. The references are final and set once.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {

    public final PlayerView playerView;
    public final ImageView backButton;
    public final ImageView pauseButton;
    public final ImageView muteButton;
    public final ImageView shareButton;
    public final LinearLayout controlsLayout;
    public final LinearLayout bottomLayout;
    public final ProgressBar seekBar;

    /**
     * Stores each view as passed, with no null check. Several parameters share the ImageView type,
     * so swapped arguments still compile but bind the wrong buttons.
     */
    protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PlayerView playerView
        , ImageView backButton
        , ImageView pauseButton
        , ImageView muteButton
        , ImageView shareButton
        , LinearLayout controlsLayout
        , LinearLayout bottomLayout
        , ProgressBar seekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.backButton = backButton;
        this.pauseButton = pauseButton;
        this.muteButton = muteButton;
        this.shareButton = shareButton;
        this.controlsLayout = controlsLayout;
        this.bottomLayout = bottomLayout;
        this.seekBar = seekBar;
    }

}
