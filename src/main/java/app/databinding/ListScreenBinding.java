/*
 * Abstract holder for a list screen with swipe-to-refresh. Its eighteen references cover a
 * recycler with two progress bars, add and refresh floating buttons, several layout containers, an
 * image, a title, an empty-state text, a divider and a template view. Three of them are typed as
 * classes from this same package rather than widget types, since no import covers them. A subclass
 * passes every reference to the constructor, which forwards the first three arguments to
 * ViewDataBinding and stores each in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.luv.luv_nativeAdTemplates.LuvTemplateView;

public abstract class ListScreenBinding extends ViewDataBinding
 {
    public final LinearLayout contentLayout;
    public final FloatingActionButton addButton;
    public final FloatingActionButton refreshButton;
    public final ImageView imageView;
    /**
     * These three fields take objects of same-package classes rather than widgets, and the
     * constructor stores them exactly like the views.
     */
    public final CardTextLayout headerInclude;
    public final CardPairBinding footerInclude;
    public final SmallCardBindingBase emptyInclude;
    public final LinearLayout listLayout;
    public final LinearLayout bottomLayout;
    public final LuvTemplateView templateView;
    public final ProgressBar progressOne;
    public final ProgressBar progressTwo;
    public final RecyclerView recyclerView;
    public final View divider;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView titleText;
    public final RelativeLayout rootLayout;
    public final TextView emptyText;
    /**
     * Arguments pair with fields by position only. The two ProgressBars and the two
     * FloatingActionButtons each share a type, so swapping either pair compiles yet binds the
     * wrong view.
     */
    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, FloatingActionButton addButton, FloatingActionButton refreshButton, ImageView imageView, CardTextLayout headerInclude, CardPairBinding footerInclude, SmallCardBindingBase emptyInclude, LinearLayout listLayout, LinearLayout bottomLayout, LuvTemplateView templateView, ProgressBar progressOne, ProgressBar progressTwo, RecyclerView recyclerView, View divider, SwipeRefreshLayout swipeRefresh, TextView titleText, RelativeLayout rootLayout, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.addButton = addButton;
        this.refreshButton = refreshButton;
        this.imageView = imageView;
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
        this.emptyInclude = emptyInclude;
        this.listLayout = listLayout;
        this.bottomLayout = bottomLayout;
        this.templateView = templateView;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
    }

}
