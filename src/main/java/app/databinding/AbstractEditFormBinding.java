/*
 * Exposes the views of an edit form layout, such as its text inputs, icons, containers and panels,
 * as public final fields. EditFormBinding maps the inflated views, casts them and calls the
 * protected constructor once, so the references stay fixed for the binding's lifetime.
 * ViewDataBinding, the superclass, carries the rebind scheduling that the subclass drives.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractEditFormBinding extends ViewDataBinding
{

    public final LinearLayout layoutHeader;
    public final LinearLayout layoutFooter;
    public final EditText inputTitle;
    public final EditText inputDescription;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final ImageView iconFifth;
    public final ImageView iconSixth;
    public final LinearLayout containerLeft;
    public final LinearLayout containerRight;
    public final RelativeLayout panelTop;
    public final RelativeLayout panelBottom;
    public final View divider;

    /**
     * Arguments are assigned purely by position, and six ImageView parameters sit next to each
     * other. A swap in the caller's order still compiles and runs, but it wires icons to the wrong
     * fields.
     */
    protected AbstractEditFormBinding(
        final Object bindingComponent
        , final View root
        , final int localFieldCount
        , final LinearLayout layoutHeader
        , final LinearLayout layoutFooter
        , final EditText inputTitle
        , final EditText inputDescription
        , final ImageView iconFirst
        , final ImageView iconSecond
        , final ImageView iconThird
        , final ImageView iconFourth
        , final ImageView iconFifth
        , final ImageView iconSixth
        , final LinearLayout containerLeft
        , final LinearLayout containerRight
        , final RelativeLayout panelTop
        , final RelativeLayout panelBottom
        , final View divider
    ) {
        // Java requires the superclass call to come first, so the root and localFieldCount reach
        // ViewDataBinding before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.inputTitle = inputTitle;
        this.inputDescription = inputDescription;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.containerLeft = containerLeft;
        this.containerRight = containerRight;
        this.panelTop = panelTop;
        this.panelBottom = panelBottom;
        this.divider = divider;
    }

}
