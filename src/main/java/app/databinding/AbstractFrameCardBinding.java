/*
 * Holds the card root, its frame content and the binding object of an included toolbar layout, all
 * set once by a subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameCardBinding extends ViewDataBinding
{

    public final CardView cardRoot;
    public final FrameLayout frameContent;
    /**
     * Typed as a binding class rather than a View, so the toolbar's own views are reached through
     * this nested object.
     */
    public final ToolbarBinding includeToolbar;

    protected AbstractFrameCardBinding(
        final Object bindingComponent
        , final View root
        , final int localFieldCount
        , final CardView cardRoot
        , final FrameLayout frameContent
        , final ToolbarBinding includeToolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardRoot = cardRoot;
        this.frameContent = frameContent;
        this.includeToolbar = includeToolbar;
    }

}
