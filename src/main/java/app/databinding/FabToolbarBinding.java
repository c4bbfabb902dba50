/*
 * Abstract holder for a toolbar list screen. Its twelve view references cover a toolbar and title,
 * an image, a recycler with a progress bar, a card and a floating action button, three layout
 * containers, a divider and a template view. ToolbarListBinding2 supplies them from its mapped
 * slots. The constructor forwards the first three arguments to ViewDataBinding and stores each
 * view in a public final field in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class FabToolbarBinding extends ViewDataBinding
 {
    public final LinearLayout contentLayout;
    public final CardView cardView;
    public final FloatingActionButton fab;
    public final ImageView imageView;
    public final LinearLayout buttonsLayout;
    public final LinearLayout statusLayout;
    public final LuvTemplateView templateView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final View divider;
    public final Toolbar toolbar;
    public final TextView titleText;
    /**
     * A subclass must match this parameter order: ToolbarListBinding2 passes slot 11
     * (content_layout) first as contentLayout and slot 3 (title_text) last as titleText. The three
     * LinearLayout parameters share a type, so a swapped argument compiles but binds the wrong
     * view.
     */
    protected FabToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, CardView cardView, FloatingActionButton fab, ImageView imageView, LinearLayout buttonsLayout, LinearLayout statusLayout, LuvTemplateView templateView, ProgressBar progressBar, RecyclerView recyclerView, View divider, Toolbar toolbar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.fab = fab;
        this.imageView = imageView;
        this.buttonsLayout = buttonsLayout;
        this.statusLayout = statusLayout;
        this.templateView = templateView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

}
