/*
 * Exposes the views of a video screen layout as public final fields, together with two nested
 * child bindings. The views include a PlayerView, two cards, seven images, a caption, a progress
 * bar, a toolbar and several containers. VideoExportBinding maps the layout, casts each slot and
 * passes the results through the protected constructor, which only stores them; dirty tracking and
 * the binding pass live in that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class VideoPlayerBinding4 extends androidx.databinding.ViewDataBinding {

  public final LinearLayout container;
  public final androidx.constraintlayout.widget.ConstraintLayout controlsLayout;
  public final CardView topCard;
  public final CardView bottomCard;
  public final PlayerView playerView;
  public final ImageView imageFirst;
  public final ImageView imageSecond;
  public final ImageView imageThird;
  public final ImageView imageFourth;
  public final ImageView imageFifth;
  public final ImageView imageSixth;
  public final ImageView imageSeventh;
  public final TextView captionText;
  /**
   * This field and previewControlsBinding hold bindings of included layouts, not views.
   * VideoExportBinding invalidates and executes them together with itself, and reports pending
   * work while either has any.
   */
  public final CircleProgressBinding exportVideoBinding;
  public final LinearLayout bottomLayout;
  public final LuvTemplateView luvTemplateView;
  public final SingleLayoutBinding previewControlsBinding;
  public final ProgressBar progressBar;
  public final View dividerView;
  public final Toolbar toolbar;
  public final View footerView;

  /**
   * The seven ImageView and two plain View parameters are matched only by position. Changing the
   * order here needs the same change in VideoExportBinding's call; otherwise views land in the
   * wrong fields while the code still compiles.
   */
  protected VideoPlayerBinding4(Object component, View root, int index, LinearLayout container,
    androidx.constraintlayout.widget.ConstraintLayout controlsLayout,
    CardView topCard,
    CardView bottomCard,
    PlayerView playerView,
    ImageView imageFirst,
    ImageView imageSecond,
    ImageView imageThird,
    ImageView imageFourth,
    ImageView imageFifth,
    ImageView imageSixth,
    ImageView imageSeventh,
    TextView captionText,
    CircleProgressBinding exportVideoBinding,
    LinearLayout bottomLayout,
    LuvTemplateView luvTemplateView,
    SingleLayoutBinding previewControlsBinding,
    ProgressBar progressBar,
    View dividerView,
    Toolbar toolbar,
    View footerView) {
    super(component, root, index);
    this.container = container;
    this.controlsLayout = controlsLayout;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.playerView = playerView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.imageSeventh = imageSeventh;
    this.captionText = captionText;
    this.exportVideoBinding = exportVideoBinding;
    this.bottomLayout = bottomLayout;
    this.luvTemplateView = luvTemplateView;
    this.previewControlsBinding = previewControlsBinding;
    this.progressBar = progressBar;
    this.dividerView = dividerView;
    this.toolbar = toolbar;
    this.footerView = footerView;
  }

}
