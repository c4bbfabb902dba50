/*
 * Holds fixed public references to the views of a video player screen: a JZVideoPlayerStandard, an
 * ExoPlayer PlayerView, eight ImageViews, a LinearLayout, a ProgressBar and a RelativeLayout. A
 * subclass constructor supplies every view and the localFieldCount forwarded to ViewDataBinding.
 * Nothing here touches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.jiaozivideoplayer.JZVideoPlayerStandard;

public abstract class VideoPlayerLayout extends ViewDataBinding {

	/**
	 * Two player views are held side by side, and nothing in this class chooses between them.
	 */
	public final JZVideoPlayerStandard videoPlayer;
	public final PlayerView exoPlayerView;
	public final ImageView playButton;
	public final ImageView fullscreenButton;
	public final ImageView backButton;
	public final ImageView nextButton;
	public final ImageView previousButton;
	public final ImageView shareButton;
	public final ImageView muteButton;
	public final LinearLayout controlsContainer;
	public final ImageView coverImage;
	public final ProgressBar bufferingProgress;
	public final RelativeLayout overlayLayout;

	/**
	 * Seven ImageView parameters run in a row and an eighth follows the LinearLayout. Their order
	 * must match the subclass's casts exactly, or fields will point at the wrong buttons.
	 */
	protected VideoPlayerLayout(Object bindingComponent, View root,
															int localFieldCount
			, final JZVideoPlayerStandard videoPlayer
			, final PlayerView exoPlayerView
			, final ImageView playButton
			, final ImageView fullscreenButton
			, final ImageView backButton
			, final ImageView nextButton
			, final ImageView previousButton
			, final ImageView shareButton
			, final ImageView muteButton
			, final LinearLayout controlsContainer
			, final ImageView coverImage
			, final ProgressBar bufferingProgress
			, final RelativeLayout overlayLayout
	) {
		super(bindingComponent, root, localFieldCount);
		this.videoPlayer = videoPlayer;
		this.exoPlayerView = exoPlayerView;
		this.playButton = playButton;
		this.fullscreenButton = fullscreenButton;
		this.backButton = backButton;
		this.nextButton = nextButton;
		this.previousButton = previousButton;
		this.shareButton = shareButton;
		this.muteButton = muteButton;
		this.controlsContainer = controlsContainer;
		this.coverImage = coverImage;
		this.bufferingProgress = bufferingProgress;
		this.overlayLayout = overlayLayout;
	}

}
