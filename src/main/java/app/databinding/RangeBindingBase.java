/*
 * Exposes the controls of a range selection panel: cancel and cut controls built as LinearLayouts,
 * a close view, a range seekbar, and start and end time labels. A subclass hands all of them in
 * once through the constructor, and they stay fixed in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public abstract class RangeBindingBase extends ViewDataBinding {

    /**
     * The cancel and cut controls are LinearLayouts and close is a plain View, so taps are handled
     * through View.setOnClickListener rather than button-specific APIs.
     */
    @NonNull
    public final LinearLayout cancelButton;
    @NonNull
    public final LinearLayout cutButton;
    @NonNull
    public final View closeButton;
    @NonNull
    public final CrystalRangeSeekbar rangeSeekbar;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView startTimeText;

    /**
     * endTimeText comes before startTimeText in the parameter list. Both are TextViews, so
     * swapping them compiles but shows each time in the other label.
     */
    protected RangeBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
                               int _localFieldCount, @NonNull LinearLayout cancelButton, @NonNull LinearLayout cutButton,
                               @NonNull View closeButton, @NonNull CrystalRangeSeekbar rangeSeekbar,
                               @NonNull TextView endTimeText, @NonNull TextView startTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.cutButton = cutButton;
        this.closeButton = closeButton;
        this.rangeSeekbar = rangeSeekbar;
        this.endTimeText = endTimeText;
        this.startTimeText = startTimeText;
    }

}
