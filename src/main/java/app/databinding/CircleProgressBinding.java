package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welvanor.luv.luv_utils.CircleProgressBar;

/**
 * Base holding the circle progress view and its label and layouts. The references are final.
 */
public abstract class CircleProgressBinding extends ViewDataBinding {

    public final CircleProgressBar circleProgress;
    public final LinearLayout contentLayout;
    public final TextView labelText;
    public final LinearLayout footerLayout;

    /**
     * Arguments are stored as passed, and none is checked for null. Callers must keep labelText
     * before footerLayout.
     */
    protected CircleProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleProgressBar circleProgress
        , LinearLayout contentLayout
        , TextView labelText
        , LinearLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleProgress = circleProgress;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.footerLayout = footerLayout;
    }

}
