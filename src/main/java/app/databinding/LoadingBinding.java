/*
 * Holds the views of a loading layout in public final fields: an AVLoadingIndicatorView, a frame
 * container, a content layout and two text views. The constructor copies them from its arguments
 * after passing the component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class LoadingBinding extends androidx.databinding.ViewDataBinding {

 @NonNull public final AVLoadingIndicatorView loadingIndicator;
 @NonNull public final FrameLayout loadingContainer;
 @NonNull public final LinearLayout contentLayout;
 @NonNull public final TextView titleText;
 @NonNull public final TextView messageText;

 /**
  * The two TextView parameters share a type, so titleText and messageText are told apart only by
  * their position.
  */
 protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
   AVLoadingIndicatorView loadingIndicator, FrameLayout loadingContainer,
   LinearLayout contentLayout, TextView titleText, TextView messageText) {
  super(_bindingComponent, _root, _localFieldCount);
  this.loadingIndicator = loadingIndicator;
  this.loadingContainer = loadingContainer;
  this.contentLayout = contentLayout;
  this.titleText = titleText;
  this.messageText = messageText;
 }
}
