package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.IdRes;

/**
 * Base for a layout with a single ImageView.
 */
public abstract class IconBinding extends ViewDataBinding {

    public final ImageView iconView;

    protected IconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    /**
     * Inflates layout_icon without a parent and without attaching it. The cast fails if that
     * layout is bound to a different binding class.
     */
    public static IconBinding inflate(LayoutInflater inflater, Object component) {
        return (IconBinding)ViewDataBinding.inflateInternal(inflater, IdRes.layout_icon, null, false, component);
    }

    public static IconBinding inflate(LayoutInflater inflater) {
        // the default component is requested and the binding is inflated with it
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
