/*
 * Exposes the views of a video card as public final fields. These include a player view with
 * thumbnail, loading animation and progress bar; a like button with share, download and more
 * icons; layout rows; title and count texts; and a child binding for a stats block. The class only
 * stores what a concrete subclass passes in and does not bind data or react to clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.luv_utils.likeButton.LikeButton;

public abstract class LikeVideoBinding extends ViewDataBinding{

	public final LinearLayout actionBar;
	public final LikeButton likeButton;
	public final ConstraintLayout infoLayout;
	public final CardView cardView;
	public final PlayerView playerView;
	public final ImageView thumbnail;
	public final ImageView shareIcon;
	public final ImageView downloadIcon;
	public final LottieAnimationView animation;
	public final ImageView moreIcon;
	/**
	 * Unlike the other members, this holds a child binding for an included layout rather than a
	 * view. RefreshFeedBinding shows the pattern for such members: it registers them with
	 * setContainedBinding and forwards rebinds to them.
	 */
	public final SmallCardBindingBase statsBinding;
	public final RelativeLayout bottomRow;
	public final LinearLayout leftColumn;
	public final LinearLayout rightColumn;
	public final LottieAnimationView loadingAnimation;
	public final ProgressBar progressBar;
	public final RelativeLayout overlay;
	public final View divider;
	public final RelativeLayout footer;
	public final TextView titleText;
	public final TextView countText;
	public final View separator;

	/**
	 * Twenty-two views and bindings arrive in field order. Several share a type: four ImageViews,
	 * three LinearLayouts, three RelativeLayouts, two LottieAnimationViews, two TextViews and two
	 * plain Views. A swapped argument compiles but binds the wrong widget.
	 */
	protected LikeVideoBinding(Object bindingComponent, View rootView,
			int i,
			LinearLayout actionBar,
			LikeButton likeButton,
			ConstraintLayout infoLayout,
			CardView cardView,
			PlayerView playerView,
			ImageView thumbnail,
			ImageView shareIcon,
			ImageView downloadIcon,
			LottieAnimationView animation,
			ImageView moreIcon,
			SmallCardBindingBase statsBinding,
			RelativeLayout bottomRow,
			LinearLayout leftColumn,
			LinearLayout rightColumn,
			LottieAnimationView loadingAnimation,
			ProgressBar progressBar,
			RelativeLayout overlay,
			View divider,
			RelativeLayout footer,
			TextView titleText,
			TextView countText,
			View separator
		) {
		super(bindingComponent, rootView, i);
		
    this.actionBar=actionBar;
    this.likeButton=likeButton;
    this.infoLayout=infoLayout;
   this. cardView=cardView;
    this.playerView=playerView;
    this.thumbnail=thumbnail;
    this. shareIcon=shareIcon;
   this. downloadIcon=downloadIcon;
   this. animation=animation;
    this.moreIcon=moreIcon;
    this.statsBinding=statsBinding;
    this. bottomRow=bottomRow;
    this.leftColumn=leftColumn;
   this. rightColumn=rightColumn;
    this.loadingAnimation=loadingAnimation;
    this.progressBar=progressBar;
    this.overlay=overlay;
    this.divider=divider;
    this.footer=footer;
    this.titleText=titleText;
   this. countText=countText;
   this. separator=separator;
	
		
		
	}


}
