/*
 * Declares typed references for a video player screen. It holds a relative root container, top and
 * bottom constraint bars, a card, an ExoPlayer PlayerView, an AspectRatioFrameLayout, eight image
 * buttons and a Lottie animation. It also holds a progress bar with its layout, two divider views
 * and a controls layout. noInternetLayout holds an included layout's binding rather than a view.
 * The constructor assigns each argument to the same-named field after handing the component, root
 * and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerScreenBinding extends androidx.databinding.ViewDataBinding {

 @NonNull public final RelativeLayout rootContainer;
 @NonNull public final LinearLayout controlsLayout;
 @NonNull public final ConstraintLayout topBar;
 @NonNull public final ConstraintLayout bottomBar;
 @NonNull public final CardView cardContainer;
 @NonNull public final PlayerView playerView;
 @NonNull public final ImageView closeButton;
 @NonNull public final ImageView muteButton;
 @NonNull public final ImageView shareButton;
 @NonNull public final ImageView likeButton;
 @NonNull public final ImageView downloadButton;
 /**
  * A Lottie view that plays an animation, exposed separately from progressBar.
  */
 @NonNull public final LottieAnimationView loadingAnimation;
 /**
  * AspectRatioFrameLayout comes from ExoPlayer's UI module and sizes its content to a set aspect
  * ratio.
  */
 @NonNull public final AspectRatioFrameLayout videoFrame;
 /**
  * This holds a binding for an included layout, not a View; its views are reached through its own
  * fields.
  */
 @NonNull public final SmallCardBindingBase noInternetLayout;
 @NonNull public final ImageView nextButton;
 @NonNull public final ImageView previousButton;
 @NonNull public final ImageView fullscreenButton;
 @NonNull public final LinearLayout progressLayout;
 @NonNull public final ProgressBar progressBar;
 @NonNull public final View topDivider;
 @NonNull public final View bottomDivider;

 /**
  * Argument order must match the field list exactly. Eight ImageView parameters and two plain View
  * dividers sit among the arguments, so a swap compiles without error.
  */
 protected PlayerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
   RelativeLayout rootContainer, LinearLayout controlsLayout, ConstraintLayout topBar,
   ConstraintLayout bottomBar, CardView cardContainer, PlayerView playerView,
   ImageView closeButton, ImageView muteButton, ImageView shareButton, ImageView likeButton,
   ImageView downloadButton, LottieAnimationView loadingAnimation,
   AspectRatioFrameLayout videoFrame, SmallCardBindingBase noInternetLayout,
   ImageView nextButton, ImageView previousButton, ImageView fullscreenButton,
   LinearLayout progressLayout, ProgressBar progressBar, View topDivider, View bottomDivider) {
  super(_bindingComponent, _root, _localFieldCount);
  this.rootContainer = rootContainer;
  this.controlsLayout = controlsLayout;
  this.topBar = topBar;
  this.bottomBar = bottomBar;
  this.cardContainer = cardContainer;
  this.playerView = playerView;
  this.closeButton = closeButton;
  this.muteButton = muteButton;
  this.shareButton = shareButton;
  this.likeButton = likeButton;
  this.downloadButton = downloadButton;
  this.loadingAnimation = loadingAnimation;
  this.videoFrame = videoFrame;
  this.noInternetLayout = noInternetLayout;
  this.nextButton = nextButton;
  this.previousButton = previousButton;
  this.fullscreenButton = fullscreenButton;
  this.progressLayout = progressLayout;
  this.progressBar = progressBar;
  this.topDivider = topDivider;
  this.bottomDivider = bottomDivider;
 }
}
