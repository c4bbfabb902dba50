/*
 * Provides typed references for a screen with a toolbar, an icon, a RecyclerView list and three
 * linear containers. ToolbarListBinding maps and casts these views and passes them to the
 * protected constructor, which fixes them in final fields. The RecyclerView gets no adapter or
 * layout manager here, so the caller has to set both before any items can show.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractToolbarListBinding extends ViewDataBinding
{

    public final LinearLayout containerTop;
    public final LinearLayout containerMiddle;
    public final LinearLayout containerBottom;
    public final ImageView imageIcon;
    public final RecyclerView listItems;
    public final Toolbar toolbar;

    protected AbstractToolbarListBinding(
        final Object bindingComponent
        , final View root
        , final int localFieldCount
        , final LinearLayout containerTop
        , final LinearLayout containerMiddle
        , final LinearLayout containerBottom
        , final ImageView imageIcon
        , final RecyclerView listItems
        , final Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerTop = containerTop;
        this.containerMiddle = containerMiddle;
        this.containerBottom = containerBottom;
        this.imageIcon = imageIcon;
        this.listItems = listItems;
        this.toolbar = toolbar;
    }

}
