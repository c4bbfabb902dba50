/*
 * Holds typed references to an image, a text layout and a label. The protected constructor
 * initializes ViewDataBinding with the binding component, root and local field count, then stores
 * each view in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    // views
    public final ImageView image;
    public final LinearLayout textLayout;
    public final TextView label;




    // init
    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , LinearLayout textLayout
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.textLayout = textLayout;
        this.label = label;
    }

}
