/*
 * Stores the views of a date and time picking layout as public final fields: a DatePicker, a
 * TimePicker, a FrameLayout, a CardView and three TextViews. A subclass finds the views and passes
 * them to the constructor, which hands root and localFieldCount to ViewDataBinding before
 * assigning each field once.
 */
package app.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DateTimeBindingBase extends ViewDataBinding {

    // views
    public final DatePicker dateSelector;
    public final FrameLayout container;
    public final CardView cardView;
    public final TimePicker timeSelector;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Parameters follow the field order exactly; the three TextView parameters can only be told
     * apart by position.
     */
    protected DateTimeBindingBase(Object bindingComponent, View root , int localFieldCount
        , DatePicker dateSelector
        , FrameLayout container
        , CardView cardView
        , TimePicker timeSelector
        , TextView titleText
        , TextView subtitleText
        , TextView footerText
        ) {

        // The super call has to come first in Java, so ViewDataBinding is set up with the root
        // before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.dateSelector = dateSelector;
        this.container = container;
        this.cardView = cardView;
        this.timeSelector = timeSelector;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
