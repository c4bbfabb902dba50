/*
 * Holds final references to the thirteen views of an ad card layout, so callers reach them as
 * fields instead of looking them up by id. NativeAdCardBinding2 in this document finds the views
 * with mapBindings and passes them in. This class only stores them and forwards the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AdLayoutBinding extends ViewDataBinding {

    public final FrameLayout iconFrame;
    public final CardView mediaCard;
    public final LinearLayout titleRow;
    public final FrameLayout imageFrame;
    public final LinearLayout bodyLayout;
    public final LinearLayout actionsLayout;
    public final LinearLayout footerLayout;
    public final CardView adCard;
    public final View separator;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView ctaText;
    public final TextView priceText;

    protected AdLayoutBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , FrameLayout iconFrame
            , CardView mediaCard
            , LinearLayout titleRow
            , FrameLayout imageFrame
            , LinearLayout bodyLayout
            , LinearLayout actionsLayout
            , LinearLayout footerLayout
            , CardView adCard
            , View separator
            , TextView titleText
            , TextView bodyText
            , TextView ctaText
            , TextView priceText
    ) {
        // ViewDataBinding must be built first; localFieldCount sets how many observable slots it
        // tracks, and NativeAdCardBinding2 passes 0.
        super(bindingComponent, root, localFieldCount);

        // Each field is final and set only here, so a subclass can use them once this constructor
        // returns, as NativeAdCardBinding2 does with actionsLayout.
        this.iconFrame = iconFrame;
        this.mediaCard = mediaCard;
        this.titleRow = titleRow;
        this.imageFrame = imageFrame;
        this.bodyLayout = bodyLayout;
        this.actionsLayout = actionsLayout;
        this.footerLayout = footerLayout;
        this.adCard = adCard;
        this.separator = separator;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.ctaText = ctaText;
        this.priceText = priceText;
    }

}
