/*
 * Exposes the thirteen views of a video player layout as public final fields. They are the player
 * view with thumbnail and play and mute icons, a controls bar, loading and buffer progress bars,
 * an overlay, a footer, and title, author and count texts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerLayoutBinding extends ViewDataBinding{

	public final PlayerView playerView;
	public final ImageView thumbnail;
	public final ImageView playIcon;
	public final ImageView muteIcon;
	public final LinearLayout controlsBar;
	public final RelativeLayout overlay;
	public final ProgressBar loadingBar;
	public final ProgressBar bufferBar;
	public final RelativeLayout footer;
	public final TextView titleText;
	public final TextView authorText;
	public final TextView countText;
	public final View divider;

	/**
	 * Assigns every parameter once to the field of the same name, after the super call. Same-typed
	 * groups, such as loadingBar and bufferBar, the three ImageViews or the three TextViews, must
	 * stay in order, because a swap compiles and binds the wrong view.
	 */
	protected PlayerLayoutBinding(Object bindingComponent, View rootView,
			int i,
			PlayerView playerView,
			ImageView thumbnail,
			ImageView playIcon,
			ImageView muteIcon,
			LinearLayout controlsBar,
			RelativeLayout overlay,
			ProgressBar loadingBar,
			ProgressBar bufferBar,
			RelativeLayout footer,
			TextView titleText,
			TextView authorText,
			TextView countText,
			View divider) {
		super(bindingComponent, rootView, i);
		
    this.playerView=playerView;
    this. thumbnail=thumbnail;
    this. playIcon=playIcon;
    this. muteIcon=muteIcon;
    this. controlsBar=controlsBar;
    this. overlay=overlay;
    this. loadingBar=loadingBar;
    this. bufferBar=bufferBar;
    this. footer=footer;
    this. titleText=titleText;
    this. authorText=authorText;
    this. countText=countText;
    this. divider=divider;
	
		
		
	}


}
