/*
 * Gives subclasses one set of final public fields for a layout of fifteen views, including a
 * RecyclerView, a ProgressBar, a FloatingActionButton, a CardView and a LuvTemplateView. The
 * protected constructor first hands the binding component, root view and local field count to
 * ViewDataBinding. It then assigns each view argument to the field of the same name. The fields
 * are final and set only here, so a binding's view references cannot be swapped after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class MainContentBinding extends ViewDataBinding {


    public final LinearLayout layout;

    public final CardView cardView;

    public final ImageView imageView;

    public final TextView titleText;

    public final FloatingActionButton fab;

    public final ImageView imageView2;

    public final LinearLayout layoutOne;

    public final LinearLayout layoutTwo;

    public final LuvTemplateView templateView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final View divider;

    public final FrameLayout frameLayout;

    public final TextView bodyText;

    public final RelativeLayout rootLayout;


    /**
     * Three LinearLayout, two ImageView and two TextView parameters share types, so the compiler
     * cannot catch a subclass passing them in the wrong order. Each field simply receives whatever
     * sits at its position.
     */
    protected MainContentBinding(Object _bindingComponent,
                                 View _root,
                                 int _localFieldCount,
                                 LinearLayout layout,
                                 CardView cardView,
                                 ImageView imageView,
                                 TextView titleText,
                                 FloatingActionButton fab,
                                 ImageView imageView2,
                                 LinearLayout layoutOne,
                                 LinearLayout layoutTwo,
                                 LuvTemplateView templateView,
                                 ProgressBar progressBar,
                                 RecyclerView recyclerView,
                                 View divider,
                                 FrameLayout frameLayout,
                                 TextView bodyText,
                                 RelativeLayout rootLayout) {
        // Java requires the super call first, so none of these fields are set yet while
        // ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);

        this.layout = layout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.fab = fab;
        this.imageView2 = imageView2;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.templateView = templateView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.frameLayout = frameLayout;
        this.bodyText = bodyText;
        this.rootLayout = rootLayout;

    }

}
