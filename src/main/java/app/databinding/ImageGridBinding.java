/*
 * Holds final references to five ImageViews, two LinearLayouts, a ProgressBar and a RelativeLayout
 * of one inflated layout. A subclass maps the layout and passes each view to the protected
 * constructor. The constructor sends the binding component, root and local field count to
 * ViewDataBinding, then stores the nine views in the order given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageGridBinding extends ViewDataBinding {

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final ImageView imageFive;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final ProgressBar progressBar;

    public final RelativeLayout rootLayout;


    /**
     * Arguments are stored by position, so a subclass that swaps two ImageView arguments swaps
     * imageOne and imageTwo without any compile or runtime error.
     */
    protected ImageGridBinding(Object _bindingComponent,
                               View _root,
                               int _localFieldCount,
                               ImageView imageOne,
                               ImageView imageTwo,
                               ImageView imageThree,
                               ImageView imageFour,
                               ImageView imageFive,
                               LinearLayout firstLayout,
                               LinearLayout secondLayout,
                               ProgressBar progressBar,
                               RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }



}
