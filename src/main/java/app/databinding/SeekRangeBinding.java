/*
 * Exposes the views of a range-selection layout as public final fields: a range seek bar with
 * start and end layouts, a divider, an icon and four labels. RangeSeekBinding maps the layout and
 * passes the views into the protected constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public abstract class SeekRangeBinding extends androidx.databinding.ViewDataBinding {

  public final CrystalRangeSeekbar rangeSeekBar;
  public final LinearLayout startLayout;
  public final LinearLayout endLayout;
  public final View divider;
  public final ImageView icon;
  public final TextView labelFirst;
  public final TextView labelSecond;
  public final TextView labelThird;
  public final TextView labelFourth;

  /**
   * The four TextView parameters are matched only by position, so their order must follow the
   * caller's argument order.
   */
  protected SeekRangeBinding(Object component, View root, int index, CrystalRangeSeekbar rangeSeekBar,
    LinearLayout startLayout,
    LinearLayout endLayout,
    View divider,
    ImageView icon,
    TextView labelFirst,
    TextView labelSecond,
    TextView labelThird,
    TextView labelFourth) {
    super(component, root, index);
    this.rangeSeekBar = rangeSeekBar;
    this.startLayout = startLayout;
    this.endLayout = endLayout;
    this.divider = divider;
    this.icon = icon;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
  }

}
