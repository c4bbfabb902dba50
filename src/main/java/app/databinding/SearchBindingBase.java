/*
 * Stores the views of a search layout as public final fields: an EditText input, clear and search
 * icons, a list container, two RecyclerViews and an empty-state TextView. A subclass locates the
 * views and passes them in once; the constructor forwards root and localFieldCount to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBindingBase extends ViewDataBinding {

    // views
    public final EditText searchInput;
    public final ImageView clearButton;
    public final ImageView searchIcon;
    public final LinearLayout listContainer;
    public final RecyclerView resultsList;
    public final RecyclerView historyList;
    public final TextView emptyText;

    /**
     * The two RecyclerView parameters, results then history, are told apart only by position;
     * passing them the other way round would still compile.
     */
    protected SearchBindingBase(Object bindingComponent, View root , int localFieldCount
        , EditText searchInput
        , ImageView clearButton
        , ImageView searchIcon
        , LinearLayout listContainer
        , RecyclerView resultsList
        , RecyclerView historyList
        , TextView emptyText
        ) {

        // The super call runs before the fields are set, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.listContainer = listContainer;
        this.resultsList = resultsList;
        this.historyList = historyList;
        this.emptyText = emptyText;
    }

}
