/*
 * Holds final references to a container and its message text view, assigned once after
 * ViewDataBinding is built with the root and local field count a subclass passes.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView messageText;

    protected SimpleTextBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , LinearLayout container
            , TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.messageText = messageText;
    }

}
