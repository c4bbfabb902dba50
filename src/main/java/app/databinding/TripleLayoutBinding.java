/*
 * Holds final references to three LinearLayouts, a divider View and a TextView, which
 * ColumnLayoutBinding fills from its mapped array. The constructor hands its first three arguments
 * to ViewDataBinding and assigns the rest by position.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleLayoutBinding extends ViewDataBinding {

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final LinearLayout thirdLayout;

    public final View divider;

    public final TextView titleText;


    /**
     * firstLayout, secondLayout and thirdLayout share a type, so only the caller's argument
     * positions decide which view each one holds.
     */
    protected TripleLayoutBinding(Object _bindingComponent,
                                  View _root,
                                  int _localFieldCount,
                                  LinearLayout firstLayout,
                                  LinearLayout secondLayout,
                                  LinearLayout thirdLayout,
                                  View divider,
                                  TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.divider = divider;
        this.titleText = titleText;
    }

}
