/*
 * Holds typed references to five views of an icon-and-text row, so callers reach them without
 * looking views up by id. A subclass such as IconTextBinding maps the inflated layout into an
 * array and hands the entries to the protected constructor. The constructor forwards the binding
 * component, root view and local field count to ViewDataBinding, then stores each view in a final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AppCompatImageBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final RelativeLayout rootLayout;

    public final AppCompatImageView actionIcon;

    /**
     * The three leading parameters go unchanged to ViewDataBinding, and each view after them is
     * stored exactly as given, so a null argument leaves a null field.
     */
    protected AppCompatImageBinding(Object _bindingComponent,
                                    View _root,
                                    int _localFieldCount,
                                    ImageView iconView,
                                    TextView titleText,
                                    TextView subtitleText,
                                    RelativeLayout rootLayout,
                                    AppCompatImageView actionIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.actionIcon = actionIcon;
    }

}
