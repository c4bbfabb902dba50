/*
 * Holds eighteen views of a main screen layout as public final fields. Two of them,
 * noInternetLayout and connectionProblemLayout, are typed as bindings of included layouts rather
 * than as views. The constructor forwards root and localFieldCount to ViewDataBinding and assigns
 * each field once, so a subclass must resolve every view and include binding before it calls
 * super.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class MainBindingBase extends ViewDataBinding {

    // views
    public final LinearLayout mainContainer;
    public final FloatingActionButton addButton;
    public final ImageView logoImage;
    /**
     * Typed as the included layout's binding, not as a view, so its own views are reached through
     * this object.
     */
    public final CardTextLayout noInternetLayout;
    /**
     * Typed as the binding of an included layout as well; its views are reached through this
     * field.
     */
    public final SmallCardBindingBase connectionProblemLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout emptyLayout;
    /**
     * LuvTemplateView comes from an external library; this class only stores the reference.
     */
    public final LuvTemplateView templateView;
    public final ProgressBar progressBar;
    public final ProgressBar loadingProgress;
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;
    public final SearchView searchView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field declarations: divider comes before searchView and
     * toolbar here, while as fields it follows them. A subclass must pass views by parameter
     * position. Also, many parameters share a type (four LinearLayouts, two ProgressBars, two
     * RecyclerViews, two TextViews), so a swap would still compile.
     */
    protected MainBindingBase(Object bindingComponent, View root , int localFieldCount
        , LinearLayout mainContainer
        , FloatingActionButton addButton
        , ImageView logoImage
        , CardTextLayout noInternetLayout
        , SmallCardBindingBase connectionProblemLayout
        , LinearLayout contentLayout
        , LinearLayout headerLayout
        , LinearLayout emptyLayout
        , LuvTemplateView templateView
        , ProgressBar progressBar
        , ProgressBar loadingProgress
        , RecyclerView recyclerView
        , RecyclerView secondRecyclerView
        , View divider
        , SearchView searchView
        , Toolbar toolbar
        , TextView titleText
        , TextView subtitleText
        ) {

        super(bindingComponent, root, localFieldCount);
        this.mainContainer = mainContainer;
        this.addButton = addButton;
        this.logoImage = logoImage;
        this.noInternetLayout = noInternetLayout;
        this.connectionProblemLayout = connectionProblemLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.emptyLayout = emptyLayout;
        this.templateView = templateView;
        this.progressBar = progressBar;
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.divider = divider;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
