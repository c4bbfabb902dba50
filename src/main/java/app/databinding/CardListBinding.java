/*
 * Exposes the views of a card list layout as public final fields: a card, a relative container, a
 * CustomRecyclerView, a footer layout and two text views. The constructor fills them from a
 * subclass's arguments after handing the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.welvanor.luv.luv_utils.CustomRecyclerView;

public abstract class CardListBinding extends androidx.databinding.ViewDataBinding {

 @NonNull public final CardView cardView;
 @NonNull public final RelativeLayout containerLayout;
 @NonNull public final CustomRecyclerView recyclerView;
 @NonNull public final TextView titleText;
 @NonNull public final LinearLayout footerLayout;
 @NonNull public final TextView subtitleText;

 /**
  * Arguments must follow this exact order. The two TextView parameters share a type, so swapping
  * them compiles without complaint.
  */
 protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
   CardView cardView, RelativeLayout containerLayout, CustomRecyclerView recyclerView,
   TextView titleText, LinearLayout footerLayout, TextView subtitleText) {
  super(_bindingComponent, _root, _localFieldCount);
  this.cardView = cardView;
  this.containerLayout = containerLayout;
  this.recyclerView = recyclerView;
  this.titleText = titleText;
  this.footerLayout = footerLayout;
  this.subtitleText = subtitleText;
 }
}
