/*
 * Abstract view holder for a pair of text views, a title and a subtitle, which a subclass passes
 * in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TextPairBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Title comes first, then subtitle. Both are TextView, so only their position tells them
     * apart.
     */
    protected TextPairBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
