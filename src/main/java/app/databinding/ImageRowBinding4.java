/*
 * Holds final references to two icons and a button row; a subclass sets them once, after
 * ViewDataBinding is built with the given root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding4 extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout buttonRow;

    protected ImageRowBinding4(Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView leftIcon
            , ImageView rightIcon
            , LinearLayout buttonRow
    ) {
        super(bindingComponent, root, localFieldCount);

        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.buttonRow = buttonRow;
    }

}
