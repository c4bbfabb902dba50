/*
 * Abstract view holder for a card with a header, a content area, a footer, a progress bar and
 * several image and text views. The twelve views come in through the protected constructor and are
 * kept in public final fields. Nothing is bound to variables here, so any binding behaviour lives
 * in subclasses and ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public abstract class ProgressCardBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView countText;

    /**
     * The order is fixed and untyped beyond each view class. thumbnail, badge and icon are all
     * ImageView, and the four TextViews sit side by side at the end, so a subclass must match
     * positions exactly. localFieldCount is forwarded to ViewDataBinding.
     */
    protected ProgressCardBinding(Object bindingComponent, View root, int localFieldCount,
                                  LinearLayout headerLayout, RelativeLayout contentLayout,
                                  ImageView thumbnail, ImageView badge, LinearLayout footerLayout,
                                  CardView cardView, ImageView icon, ProgressBar progressBar,
                                  TextView titleText, TextView subtitleText, TextView durationText,
                                  TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.footerLayout = footerLayout;
        this.cardView = cardView;
        this.icon = icon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.countText = countText;
    }

}
