package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding view references for the grid item layouts. Each field is set once here and never
 * reassigned.
 */
public abstract class GridItemBinding extends ViewDataBinding {

    public final CardView cardView;
    public final LinearLayout headerLayout;
    public final ImageView iconView;
    public final FrameLayout thumbnailFrame;
    public final CardView secondCard;
    public final ProgressBar loadingBar;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView countText;
    public final TextView titleText;

    /**
     * Stores each view as passed, without checks. The parameter order is the contract for
     * subclasses: ProgressCardBindingImpl passes its root fourth, as thumbnailFrame.
     */
    protected GridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , LinearLayout headerLayout
        , ImageView iconView
        , FrameLayout thumbnailFrame
        , CardView secondCard
        , ProgressBar loadingBar
        , TextView subtitleText
        , TextView dateText
        , TextView countText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.thumbnailFrame = thumbnailFrame;
        this.secondCard = secondCard;
        this.loadingBar = loadingBar;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
        this.titleText = titleText;
    }

}
