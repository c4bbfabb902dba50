/*
 * Holds the views of a list screen as public final fields: linear layout containers and rows,
 * three RecyclerViews, two ProgressBars, a card, a floating action button, a toolbar, icons and
 * text. The constructor only forwards root and localFieldCount to ViewDataBinding and stores each
 * view once, so a subclass must locate every view before calling it. Nothing here touches the
 * views after construction.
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

public abstract class FavouritesBindingBase extends ViewDataBinding {

    // views
    public final LinearLayout topContainer;
    public final LinearLayout bottomContainer;
    public final CardView cardView;
    public final ProgressBar spinner;
    public final TextView titleText;
    public final FloatingActionButton fab;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final ProgressBar loadingBar;
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    /**
     * Typed as plain View, so any kind of view can fill this slot.
     */
    public final View separator;
    public final Toolbar toolbar;
    public final TextView headingText;
    public final TextView subheadingText;

    /**
     * Parameters run in the same order as the assignments below. Several share a type (five
     * LinearLayouts, three RecyclerViews, two ProgressBars, three TextViews, two ImageViews), so a
     * subclass that swaps two of them still compiles but binds the wrong view to each field.
     */
    protected FavouritesBindingBase(Object bindingComponent, View root , int localFieldCount
        , LinearLayout topContainer
        , LinearLayout bottomContainer
        , CardView cardView
        , ProgressBar spinner
        , TextView titleText
        , FloatingActionButton fab
        , ImageView iconOne
        , ImageView iconTwo
        , LinearLayout rowOne
        , LinearLayout rowTwo
        , LinearLayout rowThree
        , ProgressBar loadingBar
        , RecyclerView listOne
        , RecyclerView listTwo
        , RecyclerView listThree
        , View separator
        , Toolbar toolbar
        , TextView headingText
        , TextView subheadingText
        ) {

        super(bindingComponent, root, localFieldCount);
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.cardView = cardView;
        this.spinner = spinner;
        this.titleText = titleText;
        this.fab = fab;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.loadingBar = loadingBar;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.separator = separator;
        this.toolbar = toolbar;
        this.headingText = headingText;
        this.subheadingText = subheadingText;
    }

}
