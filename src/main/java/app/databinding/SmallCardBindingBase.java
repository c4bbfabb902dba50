/*
 * Holds a card, its body layout and a label text as public final fields, assigned once in the
 * constructor after ViewDataBinding is initialized.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SmallCardBindingBase extends ViewDataBinding {

    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final LinearLayout layoutBody;
    @NonNull
    public final TextView textLabel;

    /**
     * Arguments map one-to-one, by position, onto cardRoot, layoutBody and textLabel.
     */
    protected SmallCardBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
                                   int _localFieldCount, @NonNull CardView cardRoot,
                                   @NonNull LinearLayout layoutBody, @NonNull TextView textLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.layoutBody = layoutBody;
        this.textLabel = textLabel;
    }

}
