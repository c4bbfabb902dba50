/*
 * Keeps two card views and the relative-layout content panel as final public fields, assigned once
 * by a subclass through the protected constructor; cardFirst and cardSecond share a type, so only
 * argument position tells them apart.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTwoCardBinding extends ViewDataBinding
{

    public final CardView cardFirst;
    public final CardView cardSecond;
    public final RelativeLayout panelContent;

    protected AbstractTwoCardBinding(
        final Object bindingComponent
        , final View root
        , final int localFieldCount
        , final CardView cardFirst
        , final CardView cardSecond
        , final RelativeLayout panelContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.panelContent = panelContent;
    }

}
