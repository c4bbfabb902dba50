/*
 * Exposes the views of a square image item as public final fields: a thumbnail, a badge, a square
 * frame, a square image and two texts. A subclass casts the mapped views and passes them into the
 * protected constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.welvanor.luv.luv_utils.CustomSquareFrameLayout;
import com.welvanor.luv.luv_utils.CustomSquareImageView;

public abstract class SquareImageBinding extends androidx.databinding.ViewDataBinding {

  public final ImageView thumbnail;
  public final TextView titleText;
  public final RelativeLayout rootLayout;
  public final CustomSquareFrameLayout squareFrame;
  public final AppCompatImageView badgeImage;
  public final CustomSquareImageView squareImage;
  public final TextView subtitleText;

  /**
   * titleText and subtitleText share a type and are told apart by position alone.
   */
  protected SquareImageBinding(Object component, View root, int index, ImageView thumbnail,
    TextView titleText,
    RelativeLayout rootLayout,
    CustomSquareFrameLayout squareFrame,
    AppCompatImageView badgeImage,
    CustomSquareImageView squareImage,
    TextView subtitleText) {
    super(component, root, index);
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.squareFrame = squareFrame;
    this.badgeImage = badgeImage;
    this.squareImage = squareImage;
    this.subtitleText = subtitleText;
  }

}
