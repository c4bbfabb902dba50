/*
 * Exposes the views of a card layout as public final fields: a video PlayerView, a Lottie
 * animation view, six images, four layouts, a progress bar and one nested child binding. The
 * subclass that maps the layout casts the views and passes them through the protected constructor,
 * which only stores them. Nothing here binds data or tracks dirty state.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class LottieCardBinding3 extends androidx.databinding.ViewDataBinding {

  public final ConstraintLayout rootLayout;
  public final CardView card;
  public final PlayerView playerView;
  public final ImageView imageOne;
  public final ImageView imageTwo;
  public final ImageView imageThree;
  public final LottieAnimationView animationView;
  public final ImageView imageFour;
  public final ImageView imageFive;
  public final ImageView imageSix;
  public final LinearLayout layoutOne;
  /**
   * Holds the binding of an included layout rather than a view, so refreshing it goes through its
   * own invalidateAll and executeBindings, not through view setters.
   */
  public final SmallCardBindingBase connectionProblemBinding;
  public final LinearLayout layoutTwo;
  public final LinearLayout layoutThree;
  public final LinearLayout layoutFour;
  public final ProgressBar progressBar;
  public final FrameLayout frameLayout;
  public final RelativeLayout relativeLayout;
  public final TextView textView;
  public final View dividerView;

  /**
   * Parameters of the same type, such as the six ImageViews and the four LinearLayouts, are told
   * apart only by position. A caller that passes them out of order still compiles but fills the
   * wrong fields.
   */
  protected LottieCardBinding3(Object component, View root, int index, ConstraintLayout rootLayout,
    CardView card,
    PlayerView playerView,
    ImageView imageOne,
    ImageView imageTwo,
    ImageView imageThree,
    LottieAnimationView animationView,
    ImageView imageFour,
    ImageView imageFive,
    ImageView imageSix,
    LinearLayout layoutOne,
    SmallCardBindingBase connectionProblemBinding,
    LinearLayout layoutTwo,
    LinearLayout layoutThree,
    LinearLayout layoutFour,
    ProgressBar progressBar,
    FrameLayout frameLayout,
    RelativeLayout relativeLayout,
    TextView textView,
    View dividerView) {
    super(component, root, index);
    this.rootLayout = rootLayout;
    this.card = card;
    this.playerView = playerView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.animationView = animationView;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.layoutOne = layoutOne;
    this.connectionProblemBinding = connectionProblemBinding;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.progressBar = progressBar;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.dividerView = dividerView;
  }

}
