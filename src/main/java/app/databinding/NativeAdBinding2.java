/*
 * Holds typed references to the views of a native ad layout built around a NativeAdView. These
 * include a MediaView, headline, body, price and store texts, an icon, a rating bar and a button,
 * plus the cards and layouts that arrange them. A subclass resolves the views and passes them to
 * the protected constructor, which initializes ViewDataBinding and then stores each in a final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding2 extends ViewDataBinding {

    // views
    public final MediaView adMedia;
    public final TextView adHeadline;
    public final TextView adBody;
    public final TextView adPrice;
    public final Button adButton;
    public final CardView cardOuter;
    public final CardView cardInner;
    public final ImageView adIcon;
    public final RelativeLayout adLayout;
    public final LinearLayout adTextLayout;
    public final LinearLayout adRatingLayout;
    /**
     * nativeAdView is the Google Mobile Ads container, and the SDK expects asset views such as the
     * headline and media view to be registered with it before an ad is shown. This class only
     * exposes the views and registers nothing itself.
     */
    public final NativeAdView nativeAdView;
    public final TextView adStore;
    public final RatingBar adRatingBar;
    public final RelativeLayout adBottomLayout;
    public final RelativeLayout adRootLayout;




    // init
    protected NativeAdBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , MediaView adMedia
        , TextView adHeadline
        , TextView adBody
        , TextView adPrice
        , Button adButton
        , CardView cardOuter
        , CardView cardInner
        , ImageView adIcon
        , RelativeLayout adLayout
        , LinearLayout adTextLayout
        , LinearLayout adRatingLayout
        , NativeAdView nativeAdView
        , TextView adStore
        , RatingBar adRatingBar
        , RelativeLayout adBottomLayout
        , RelativeLayout adRootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow the parameter order. Four parameters are TextViews, three are
        // RelativeLayouts, two are CardViews and two are LinearLayouts, so a subclass that swaps
        // same-typed arguments wires the wrong view without a compile error.
        this.adMedia = adMedia;
        this.adHeadline = adHeadline;
        this.adBody = adBody;
        this.adPrice = adPrice;
        this.adButton = adButton;
        this.cardOuter = cardOuter;
        this.cardInner = cardInner;
        this.adIcon = adIcon;
        this.adLayout = adLayout;
        this.adTextLayout = adTextLayout;
        this.adRatingLayout = adRatingLayout;
        this.nativeAdView = nativeAdView;
        this.adStore = adStore;
        this.adRatingBar = adRatingBar;
        this.adBottomLayout = adBottomLayout;
        this.adRootLayout = adRootLayout;
    }

}
