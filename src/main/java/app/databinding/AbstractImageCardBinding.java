/*
 * Keeps typed references to a relative-layout root, an image card and three icons; a concrete
 * subclass casts the mapped views and passes them to the protected constructor, which fixes them
 * in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageCardBinding extends ViewDataBinding
{

    public final RelativeLayout panelRoot;
    public final CardView cardImage;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;

    /**
     * The three ImageView parameters are told apart only by their position.
     */
    protected AbstractImageCardBinding(
        final Object bindingComponent
        , final View root
        , final int localFieldCount
        , final RelativeLayout panelRoot
        , final CardView cardImage
        , final ImageView iconFirst
        , final ImageView iconSecond
        , final ImageView iconThird
    ) {
        super(bindingComponent, root, localFieldCount);
        this.panelRoot = panelRoot;
        this.cardImage = cardImage;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
    }

}
