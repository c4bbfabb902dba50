/*
 * Wraps one LinearLayout in a final field after passing the binding component, root and local
 * field count to ViewDataBinding. ExportVideoBinding uses this type for one of its included
 * layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    public final LinearLayout layout;

    protected SingleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
    }
}
