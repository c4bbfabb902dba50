package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

/**
 * Base class for a range layout that holds a range seekbar and its two text views.
 */
public abstract class RangeBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutStart;
    @NonNull
    public final LinearLayout layoutEnd;
    @NonNull
    public final View divider;
    @NonNull
    public final CrystalRangeSeekbar rangeSeekbar;
    @NonNull
    public final TextView minText;
    @NonNull
    public final TextView maxText;

    /**
     * Arguments are matched by position. Both LinearLayouts and both TextViews share a type, so
     * swapping either pair compiles without error.
     */
    protected RangeBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
                               int _localFieldCount, @NonNull LinearLayout layoutStart, @NonNull LinearLayout layoutEnd,
                               @NonNull View divider, @NonNull CrystalRangeSeekbar rangeSeekbar,
                               @NonNull TextView minText, @NonNull TextView maxText) {
        // _localFieldCount sets how many observed fields ViewDataBinding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutStart = layoutStart;
        this.layoutEnd = layoutEnd;
        this.divider = divider;
        this.rangeSeekbar = rangeSeekbar;
        this.minText = minText;
        this.maxText = maxText;
    }

}
