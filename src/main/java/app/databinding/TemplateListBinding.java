/*
 * Abstract view holder for a list screen with an app bar, an action button, a RecyclerView, empty
 * and loading states, a template view, an overlay and a bottom bar. Thirteen views arrive through
 * the protected constructor and are stored once in public final fields. Any binding behaviour is
 * left to subclasses and ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class TemplateListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LuvTemplateView templateView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout loadingLayout;

    /**
     * Declared as a plain View, so this slot accepts any view type.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Each argument is stored as given, in order. It holds three RelativeLayouts (loadingLayout
     * and bottomLayout among them), two LinearLayouts and two TextViews, so a subclass that swaps
     * same-typed views would compile without error. localFieldCount passes straight to
     * ViewDataBinding.
     */
    protected TemplateListBinding(Object bindingComponent, View root, int localFieldCount,
                                  LinearLayout container, ImageView imageView,
                                  AppCompatButton actionButton, TextView titleText,
                                  RecyclerView recyclerView, AppBarLayout appBar,
                                  TextView emptyText, LinearLayout contentLayout,
                                  LuvTemplateView templateView, ProgressBar progressBar,
                                  RelativeLayout loadingLayout, View overlayView,
                                  RelativeLayout bottomLayout) {
        // The super call must run first, so the field assignments come after the root view has
        // been registered with ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.appBar = appBar;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.templateView = templateView;
        this.progressBar = progressBar;
        this.loadingLayout = loadingLayout;
        this.overlayView = overlayView;
        this.bottomLayout = bottomLayout;
    }

}
