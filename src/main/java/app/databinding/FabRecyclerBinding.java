/*
 * Abstract view holder for a list screen with a floating add button. It holds two cards, a preview
 * image, list, empty-state and loading layouts, two progress bars, a RecyclerView and three text
 * views. A subclass looks the views up and hands them to the protected constructor. Each field is
 * final, so a field can't be rebound after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabRecyclerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final CardView leftCard;

    @NonNull
    public final CardView rightCard;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final ImageView preview;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * One of two ProgressBar fields, told apart from loadingProgress only by its place in the
     * constructor.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView countText;

    /**
     * Thirteen views are taken in a fixed order. Pairs of the same type (leftCard and rightCard,
     * progressBar and loadingProgress, and the three TextViews) are not checked, so a subclass
     * that swaps them compiles but wires the wrong view. localFieldCount passes straight to
     * ViewDataBinding.
     */
    protected FabRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
                                 CardView leftCard, CardView rightCard,
                                 FloatingActionButton addButton, ImageView preview,
                                 LinearLayout listContainer, LinearLayout emptyLayout,
                                 LinearLayout loadingLayout, ProgressBar progressBar,
                                 ProgressBar loadingProgress, RecyclerView recyclerView,
                                 TextView titleText, TextView messageText, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.addButton = addButton;
        this.preview = preview;
        this.listContainer = listContainer;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.countText = countText;
    }

}
