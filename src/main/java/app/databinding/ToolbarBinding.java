/*
 * Abstract holder for a toolbar and its title TextView. A subclass passes both to the constructor,
 * which forwards the first three arguments to ViewDataBinding and stores the views in final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding
 {
    public final Toolbar toolbar;
    public final TextView titleText;
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

}
