/*
 * Holds ten views of a grid-style layout: two frames, four linear layouts, a progress bar and
 * three labels. Each is supplied once through the constructor and kept in a public final field for
 * direct access.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GridBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameFirst;
    @NonNull
    public final FrameLayout frameSecond;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final LinearLayout layoutFour;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;

    /**
     * Same-typed parameters sit side by side (two FrameLayouts, four LinearLayouts, three
     * TextViews). A subclass that passes them in the wrong order still compiles, but would bind
     * labelOne to the view meant for labelTwo. The order is the only thing that tells them apart.
     */
    protected GridBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
                              int _localFieldCount, @NonNull FrameLayout frameFirst, @NonNull FrameLayout frameSecond,
                              @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
                              @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutFour,
                              @NonNull ProgressBar progressBar,
                              @NonNull TextView labelOne, @NonNull TextView labelTwo,
                              @NonNull TextView labelThree) {
        // ViewDataBinding gets the component, root and count of observable local fields first; the
        // view fields are assigned after.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.progressBar = progressBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

}
