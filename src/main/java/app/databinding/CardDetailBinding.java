/*
 * Holds typed references to the views of a card detail layout: two cards, two images, one linear
 * layout and five text views. A subclass resolves the views and passes them in. The constructor
 * only stores them in public final fields, which callers read directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public abstract class CardDetailBinding extends androidx.databinding.ViewDataBinding {

 @NonNull public final CardView topCard;
 @NonNull public final ImageView thumbnailImage;
 @NonNull public final ImageView iconImage;
 @NonNull public final CardView bottomCard;
 @NonNull public final LinearLayout infoLayout;
 @NonNull public final TextView titleText;
 @NonNull public final TextView subtitleText;
 @NonNull public final TextView dateText;
 @NonNull public final TextView countText;
 @NonNull public final TextView durationText;

 /**
  * Passes the binding component, root and local field count up to ViewDataBinding, then stores
  * each view. Argument order must match this parameter list, because neighbouring parameters share
  * types and a swap would still compile.
  */
 protected CardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
   CardView topCard, ImageView thumbnailImage, ImageView iconImage, CardView bottomCard,
   LinearLayout infoLayout, TextView titleText, TextView subtitleText, TextView dateText,
   TextView countText, TextView durationText) {
  super(_bindingComponent, _root, _localFieldCount);
  this.topCard = topCard;
  this.thumbnailImage = thumbnailImage;
  this.iconImage = iconImage;
  this.bottomCard = bottomCard;
  this.infoLayout = infoLayout;
  this.titleText = titleText;
  this.subtitleText = subtitleText;
  this.dateText = dateText;
  this.countText = countText;
  this.durationText = durationText;
 }
}
