/*
 * Holds final references to the twenty views of a native ad layout. Among them are the Google
 * Mobile Ads NativeAdView container, its MediaView, and the headline, body, call-to-action,
 * advertiser, store, price and rating views. Nothing here fills these views: a subclass finds each
 * one, passes it to the constructor, and callers then read them as public fields. The class adds
 * no state of its own beyond what ViewDataBinding keeps for the root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welvanor.luv.luv_utils.LuvRoundRectCornerImageView;

public abstract class NativeAdBinding3 extends ViewDataBinding {

    public final TextView headlineText;
    public final TextView bodyText;
    public final Button callToActionButton;
    public final TextView advertiserText;
    public final LuvRoundRectCornerImageView iconImage;
    public final MediaView mediaView;
    public final TextView storeText;
    public final RatingBar ratingBar;
    public final TextView priceText;
    public final NativeAdView nativeAdView;
    public final CardView adCard;
    public final RoundedImageView roundIcon;
    public final LinearLayout starsLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    public final RelativeLayout rowThree;
    public final RelativeLayout rowFour;
    public final RelativeLayout rowFive;

    protected NativeAdBinding3(Object bindingComponent
            , View root
            , int localFieldCount
            , TextView headlineText
            , TextView bodyText
            , Button callToActionButton
            , TextView advertiserText
            , LuvRoundRectCornerImageView iconImage
            , MediaView mediaView
            , TextView storeText
            , RatingBar ratingBar
            , TextView priceText
            , NativeAdView nativeAdView
            , CardView adCard
            , RoundedImageView roundIcon
            , LinearLayout starsLayout
            , LinearLayout headerLayout
            , LinearLayout footerLayout
            , RelativeLayout rowOne
            , RelativeLayout rowTwo
            , RelativeLayout rowThree
            , RelativeLayout rowFour
            , RelativeLayout rowFive
    ) {
        // The base class has to be built before any field is set; localFieldCount tells it how
        // many observable slots to track.
        super(bindingComponent, root, localFieldCount);

        // Each argument is stored as given, with no null check, so a null passed in for a view
        // shows up as a null field.
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.callToActionButton = callToActionButton;
        this.advertiserText = advertiserText;
        this.iconImage = iconImage;
        this.mediaView = mediaView;
        this.storeText = storeText;
        this.ratingBar = ratingBar;
        this.priceText = priceText;
        this.nativeAdView = nativeAdView;
        this.adCard = adCard;
        this.roundIcon = roundIcon;
        this.starsLayout = starsLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
    }

}
