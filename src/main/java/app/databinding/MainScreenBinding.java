/*
 * Declares typed references for a main screen layout. It holds a constraint root, two cards,
 * eleven image views, a StyledPlayerView, a progress bar, a range seek bar, a single seek bar, a
 * toolbar, two texts, two linear layouts and a plain divider view. Two of its fields,
 * controlsInclude and toolbarInclude, hold nested bindings rather than views. The constructor
 * stores each argument into the field of the same name after ViewDataBinding takes the component,
 * root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalSeekbar;

public abstract class MainScreenBinding extends androidx.databinding.ViewDataBinding {

 @NonNull public final ConstraintLayout rootLayout;
 @NonNull public final CardView topCard;
 @NonNull public final CardView bottomCard;
 @NonNull public final ImageView backButton;
 @NonNull public final ImageView shareButton;
 @NonNull public final ImageView favoriteButton;
 @NonNull public final ImageView downloadButton;
 @NonNull public final ImageView muteButton;
 @NonNull public final ImageView rotateButton;
 @NonNull public final ImageView closeButton;
 @NonNull public final ImageView replayButton;
 @NonNull public final ImageView menuButton;
 @NonNull public final ImageView previewImage;
 @NonNull public final ImageView iconButton;
 /**
  * This field holds a binding object, not a view; the included views are reached through its own
  * fields.
  */
 @NonNull public final CircleProgressBinding controlsInclude;
 @NonNull public final StyledPlayerView styledPlayerView;
 /**
  * This is another nested binding, separate from the toolbar field further down, so its views must
  * be read through it.
  */
 @NonNull public final SingleLayoutBinding toolbarInclude;
 @NonNull public final ProgressBar progressBar;
 @NonNull public final LinearLayout containerLayout;
 /**
  * This is a range seek bar; seekBar below is a separate CrystalSeekbar from the same package.
  */
 @NonNull public final CrystalRangeSeekbar rangeSeekBar;
 @NonNull public final CrystalSeekbar seekBar;
 @NonNull public final Toolbar toolbar;
 @NonNull public final TextView titleText;
 @NonNull public final TextView subtitleText;
 @NonNull public final LinearLayout bottomLayout;
 /**
  * Typed as a plain View, so only View methods are available without a cast.
  */
 @NonNull public final View divider;

 /**
  * Twenty-six parameters follow the three base ones. Eleven of them share the ImageView type, so a
  * caller passing them in the wrong order swaps buttons without any compile error.
  */
 protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
   ConstraintLayout rootLayout, CardView topCard, CardView bottomCard, ImageView backButton,
   ImageView shareButton, ImageView favoriteButton, ImageView downloadButton,
   ImageView muteButton, ImageView rotateButton, ImageView closeButton,
   ImageView replayButton, ImageView menuButton, ImageView previewImage,
   ImageView iconButton, CircleProgressBinding controlsInclude,
   StyledPlayerView styledPlayerView, SingleLayoutBinding toolbarInclude,
   ProgressBar progressBar, LinearLayout containerLayout, CrystalRangeSeekbar rangeSeekBar,
   CrystalSeekbar seekBar, Toolbar toolbar, TextView titleText, TextView subtitleText,
   LinearLayout bottomLayout, View divider) {
  super(_bindingComponent, _root, _localFieldCount);
  this.rootLayout = rootLayout;
  this.topCard = topCard;
  this.bottomCard = bottomCard;
  this.backButton = backButton;
  this.shareButton = shareButton;
  this.favoriteButton = favoriteButton;
  this.downloadButton = downloadButton;
  this.muteButton = muteButton;
  this.rotateButton = rotateButton;
  this.closeButton = closeButton;
  this.replayButton = replayButton;
  this.menuButton = menuButton;
  this.previewImage = previewImage;
  this.iconButton = iconButton;
  this.controlsInclude = controlsInclude;
  this.styledPlayerView = styledPlayerView;
  this.toolbarInclude = toolbarInclude;
  this.progressBar = progressBar;
  this.containerLayout = containerLayout;
  this.rangeSeekBar = rangeSeekBar;
  this.seekBar = seekBar;
  this.toolbar = toolbar;
  this.titleText = titleText;
  this.subtitleText = subtitleText;
  this.bottomLayout = bottomLayout;
  this.divider = divider;
 }
}
