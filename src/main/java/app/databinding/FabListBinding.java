/*
 * Holds typed references to the views of a list screen: a card, an add button, a layout, a
 * progress bar, a recycler and an empty-state text. A subclass resolves them, and the protected
 * constructor stores each in a final field after initializing ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabListBinding extends ViewDataBinding {

    // views
    public final CardView cardContainer;
    public final FloatingActionButton fabAdd;
    public final LinearLayout listLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerList;
    public final TextView emptyText;




    // init
    protected FabListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardContainer
        , FloatingActionButton fabAdd
        , LinearLayout listLayout
        , ProgressBar progressBar
        , RecyclerView recyclerList
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter maps to the field of the same name; FabListBindingImpl supplies them from
        // its resolved slot array.
        this.cardContainer = cardContainer;
        this.fabAdd = fabAdd;
        this.listLayout = listLayout;
        this.progressBar = progressBar;
        this.recyclerList = recyclerList;
        this.emptyText = emptyText;
    }

}
