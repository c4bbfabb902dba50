/*
 * Holds typed references to the views of a rating layout: title, label, value and hint texts, a
 * FrameLayout container, a RelativeLayout and a ScaleRatingBar. The protected constructor
 * initializes ViewDataBinding first, then stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.willy.ratingbar.ScaleRatingBar;

public abstract class RatingBinding extends ViewDataBinding {

    // views
    public final TextView titleText;
    public final FrameLayout ratingContainer;
    public final RelativeLayout ratingLayout;
    public final TextView ratingLabel;
    public final TextView ratingValue;
    public final ScaleRatingBar ratingBar;
    public final TextView ratingHint;




    // init
    protected RatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , FrameLayout ratingContainer
        , RelativeLayout ratingLayout
        , TextView ratingLabel
        , TextView ratingValue
        , ScaleRatingBar ratingBar
        , TextView ratingHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Four parameters are TextViews, so a subclass that reorders its arguments wires the wrong
        // text view without any compile error.
        this.titleText = titleText;
        this.ratingContainer = ratingContainer;
        this.ratingLayout = ratingLayout;
        this.ratingLabel = ratingLabel;
        this.ratingValue = ratingValue;
        this.ratingBar = ratingBar;
        this.ratingHint = ratingHint;
    }

}
