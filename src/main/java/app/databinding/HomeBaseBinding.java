/*
 * Holds final references to a home screen's views. Two of them, connectionProblem and noInternet,
 * are included layouts exposed as their own bindings rather than as plain views.
 * HomeScreenBinding3 finds each entry in its mapBindings array and passes it here. That subclass
 * links both included bindings to itself and drives their rebinding, while this class only stores
 * the references and forwards the root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class HomeBaseBinding extends ViewDataBinding {

    public final LinearLayout bottomBar;
    public final FloatingActionButton addButton;
    public final FloatingActionButton refreshButton;
    public final CardTextLayout connectionProblem;
    public final SmallCardBindingBase noInternet;
    public final LinearLayout contentLayout;
    public final LinearLayout emptyLayout;
    public final LuvTemplateView templateView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final View divider;
    public final TextView titleText;

    protected HomeBaseBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , LinearLayout bottomBar
            , FloatingActionButton addButton
            , FloatingActionButton refreshButton
            , CardTextLayout connectionProblem
            , SmallCardBindingBase noInternet
            , LinearLayout contentLayout
            , LinearLayout emptyLayout
            , LuvTemplateView templateView
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , View divider
            , TextView titleText
    ) {
        // HomeScreenBinding3 passes a local field count of 2 here, one slot for each included
        // binding.
        super(bindingComponent, root, localFieldCount);

        // Final and set only here; the subclass reads connectionProblem and noInternet right after
        // this returns to register them as contained bindings.
        this.bottomBar = bottomBar;
        this.addButton = addButton;
        this.refreshButton = refreshButton;
        this.connectionProblem = connectionProblem;
        this.noInternet = noInternet;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.templateView = templateView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.titleText = titleText;
    }

}
