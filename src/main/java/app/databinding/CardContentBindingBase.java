/*
 * Holds typed references to the six views of a card layout: two images, a constraint layout, a
 * linear layout, a card and a relative layout. Callers can reach these views directly instead of
 * searching the view tree. A subclass resolves each view and passes all six to the constructor in
 * one call. After that, the references are final and never change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardContentBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView imageStart;
    @NonNull
    public final ImageView imageEnd;
    @NonNull
    public final ConstraintLayout constraintContent;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final CardView cardContent;
    @NonNull
    public final RelativeLayout relativeContent;

    /**
     * Each view argument is stored as-is into the matching public field. _bindingComponent, _root
     * and _localFieldCount go straight to ViewDataBinding, where the count sets how many
     * observable local fields the binding can track.
     */
    protected CardContentBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
                                     int _localFieldCount, @NonNull ImageView imageStart, @NonNull ImageView imageEnd,
                                     @NonNull ConstraintLayout constraintContent, @NonNull LinearLayout layoutContent,
                                     @NonNull CardView cardContent, @NonNull RelativeLayout relativeContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.constraintContent = constraintContent;
        this.layoutContent = layoutContent;
        this.cardContent = cardContent;
        this.relativeContent = relativeContent;
    }

}
