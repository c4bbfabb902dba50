/*
 * Abstract view holder for a purchase screen. It holds eleven views (an image slider, an image,
 * labels, price, discount and note texts, and the layouts around them) plus three nested binding
 * objects for included layouts. A subclass passes all of them to the protected constructor in a
 * fixed order. PurchaseBinding in this package is such a subclass, and it also links the nested
 * bindings and forwards rebinds to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.denzcoskun.imageslider.ImageSlider;

public abstract class PurchaseBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final ConstraintLayout content;

    /**
     * Holds a binding object, not a view, so its own views are reached through this field's
     * members.
     */
    @NonNull
    public final LottieTripleBinding includedBenefits;

    /**
     * Two fields share the type CounterBindingBase. Only the constructor position separates
     * includedPackOne from includedPackTwo.
     */
    @NonNull
    public final CounterBindingBase includedPackOne;

    @NonNull
    public final CounterBindingBase includedPackTwo;

    @NonNull
    public final ImageSlider slider;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView noteText;

    /**
     * The three nested bindings come between the layout views and the slider in the argument list.
     * A subclass must keep this order, or two bindings of the same type can end up swapped without
     * any error.
     */
    protected PurchaseBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageView image, TextView label, LinearLayout container,
                                  TextView subtitle, LinearLayout footer, ConstraintLayout content,
                                  LottieTripleBinding includedBenefits,
                                  CounterBindingBase includedPackOne,
                                  CounterBindingBase includedPackTwo, ImageSlider slider,
                                  TextView priceText, TextView discountText, TextView noteText) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.label = label;
        this.container = container;
        this.subtitle = subtitle;
        this.footer = footer;
        this.content = content;
        this.includedBenefits = includedBenefits;
        this.includedPackOne = includedPackOne;
        this.includedPackTwo = includedPackTwo;
        this.slider = slider;
        this.priceText = priceText;
        this.discountText = discountText;
        this.noteText = noteText;
    }

}
