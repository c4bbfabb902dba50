/*
 * Holds the views of a native ad layout as public final fields. These are the headline, body,
 * title, advertiser and price texts, a call-to-action button, a rounded-corner image, a MediaView,
 * a rating bar and the NativeAdView. There are also a constraint container, a card and nine
 * further layouts. The constructor stores each argument after ViewDataBinding takes the component,
 * root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvanor.luv.luv_utils.LuvRoundRectCornerImageView;

public abstract class NativeAdBinding extends androidx.databinding.ViewDataBinding {

 @NonNull public final TextView headlineText;
 @NonNull public final TextView bodyText;
 @NonNull public final RelativeLayout headerLayout;
 @NonNull public final Button callToActionButton;
 @NonNull public final TextView titleText;
 @NonNull public final LuvRoundRectCornerImageView imageView;
 /**
  * MediaView is the Google Mobile Ads view that shows an ad's main image or video.
  */
 @NonNull public final MediaView mediaView;
 @NonNull public final TextView advertiserText;
 @NonNull public final RatingBar ratingBar;
 @NonNull public final TextView priceText;
 /**
  * NativeAdView is the Google Mobile Ads container; asset views such as the headline and call to
  * action are assigned to it through its setters.
  */
 @NonNull public final NativeAdView nativeAdView;
 @NonNull public final ConstraintLayout adContainer;
 @NonNull public final CardView cardView;
 @NonNull public final ConstraintLayout contentLayout;
 @NonNull public final LinearLayout bottomLayout;
 @NonNull public final RelativeLayout leftLayout;
 @NonNull public final LinearLayout middleLayout;
 @NonNull public final RelativeLayout rightLayout;
 @NonNull public final RelativeLayout topLeftLayout;
 @NonNull public final RelativeLayout topRightLayout;
 @NonNull public final RelativeLayout bottomRightLayout;

 /**
  * Twenty-one views follow the base arguments, and RelativeLayout alone appears six times.
  * Positional order must therefore match the field list exactly, or layouts end up swapped with no
  * compile error.
  */
 protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
   TextView headlineText, TextView bodyText, RelativeLayout headerLayout,
   Button callToActionButton, TextView titleText, LuvRoundRectCornerImageView imageView,
   MediaView mediaView, TextView advertiserText, RatingBar ratingBar, TextView priceText,
   NativeAdView nativeAdView, ConstraintLayout adContainer, CardView cardView,
   ConstraintLayout contentLayout, LinearLayout bottomLayout, RelativeLayout leftLayout,
   LinearLayout middleLayout, RelativeLayout rightLayout, RelativeLayout topLeftLayout,
   RelativeLayout topRightLayout, RelativeLayout bottomRightLayout) {
  super(_bindingComponent, _root, _localFieldCount);
  this.headlineText = headlineText;
  this.bodyText = bodyText;
  this.headerLayout = headerLayout;
  this.callToActionButton = callToActionButton;
  this.titleText = titleText;
  this.imageView = imageView;
  this.mediaView = mediaView;
  this.advertiserText = advertiserText;
  this.ratingBar = ratingBar;
  this.priceText = priceText;
  this.nativeAdView = nativeAdView;
  this.adContainer = adContainer;
  this.cardView = cardView;
  this.contentLayout = contentLayout;
  this.bottomLayout = bottomLayout;
  this.leftLayout = leftLayout;
  this.middleLayout = middleLayout;
  this.rightLayout = rightLayout;
  this.topLeftLayout = topLeftLayout;
  this.topRightLayout = topRightLayout;
  this.bottomRightLayout = bottomRightLayout;
 }
}
