/*
 * Exposes fifteen views of a screen with a header card and image, header text, a floating action
 * button, a badge image and left and right panels. It also exposes an ad template view, a loading
 * ProgressBar, an items RecyclerView, an empty-state view and text, an overlay frame and a footer.
 * A subclass supplies every view once through the constructor. The public final fields then give
 * callers typed access for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class DetailScreenBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final CardView cardHeader;
    @NonNull
    public final ImageView imageHeader;
    @NonNull
    public final TextView textHeader;
    @NonNull
    public final FloatingActionButton fabAction;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final LinearLayout layoutLeftPanel;
    @NonNull
    public final LinearLayout layoutRightPanel;
    @NonNull
    public final LuvTemplateView templateAd;
    @NonNull
    public final ProgressBar progressLoad;
    @NonNull
    public final RecyclerView recyclerItems;
    /**
     * Typed as a plain View, so only View methods such as visibility changes are available without
     * a cast.
     */
    @NonNull
    public final View emptyView;
    @NonNull
    public final FrameLayout frameOverlay;
    @NonNull
    public final TextView textEmpty;
    @NonNull
    public final RelativeLayout relativeFooter;

    protected DetailScreenBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
                                      int _localFieldCount, @NonNull LinearLayout layoutRoot, @NonNull CardView cardHeader,
                                      @NonNull ImageView imageHeader, @NonNull TextView textHeader,
                                      @NonNull FloatingActionButton fabAction, @NonNull ImageView imageBadge,
                                      @NonNull LinearLayout layoutLeftPanel, @NonNull LinearLayout layoutRightPanel,
                                      @NonNull LuvTemplateView templateAd,
                                      @NonNull ProgressBar progressLoad, @NonNull RecyclerView recyclerItems,
                                      @NonNull View emptyView, @NonNull FrameLayout frameOverlay,
                                      @NonNull TextView textEmpty, @NonNull RelativeLayout relativeFooter) {
        // ViewDataBinding receives the component, root and local field count before any field is
        // assigned, as Java requires the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.cardHeader = cardHeader;
        this.imageHeader = imageHeader;
        this.textHeader = textHeader;
        this.fabAction = fabAction;
        this.imageBadge = imageBadge;
        this.layoutLeftPanel = layoutLeftPanel;
        this.layoutRightPanel = layoutRightPanel;
        this.templateAd = templateAd;
        this.progressLoad = progressLoad;
        this.recyclerItems = recyclerItems;
        this.emptyView = emptyView;
        this.frameOverlay = frameOverlay;
        this.textEmpty = textEmpty;
        this.relativeFooter = relativeFooter;
    }

}
