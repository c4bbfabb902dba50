/*
 * Keeps an avatar image, an icon image and a name text view as public final fields of a header
 * layout binding. It also offers two static inflate methods, both of which inflate the header
 * layout resource; the one-argument form only supplies the default component and then delegates to
 * the two-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.IdRes;

public abstract class HeaderBindingBase extends ViewDataBinding {

    // views
    public final ImageView avatarImage;
    public final ImageView iconImage;
    public final TextView nameText;

    protected HeaderBindingBase(Object bindingComponent, View root , int localFieldCount
        , ImageView avatarImage
        , ImageView iconImage
        , TextView nameText
        ) {

        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }
    /**
     * Inflates IdRes.layoutHeader with no parent and attachToRoot false, so the caller must add
     * the returned root to a hierarchy itself; component is passed through to the binding it
     * creates.
     */
    public static HeaderBindingBase inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, IdRes.layoutHeader, null, false, component);
    }
    /**
     * Inflates with the default binding component.
     */
    public static HeaderBindingBase inflate(LayoutInflater inflater) {
        // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent last stored,
        // which is null if nothing was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
