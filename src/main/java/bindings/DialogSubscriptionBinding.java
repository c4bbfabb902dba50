/*
 * Holds the views of the subscription sheet: the close button, the image slider, two texts and two
 * plan blocks. The same Plan class serves both the monthly and the yearly container.
 * DataBinderMapperImpl builds this binding for dialog_subscription, and the binding pass is
 * ViewOnlyBinding's empty one.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.denzcoskun.imageslider.ImageSlider;

import res.R;

/** Binding of dialog_subscription: the monthly and yearly plan sheet. */
public class DialogSubscriptionBinding extends ViewOnlyBinding {
    public final ImageView btnClose;
    public final ImageSlider imageSlider;
    public final Plan layoutMonthly;
    public final Plan layoutYearly;
    public final TextView tvDescription;
    public final TextView tvTerms;

    /** One plan: its price and its subscribe button. */
    public static final class Plan {
        public final TextView tvPrice;
        public final TextView btnSubscribe;

        /**
         * The lookups run inside the given plan container. That is how the same tv_price and
         * btn_subscribe ids resolve to separate views for each plan.
         */
        Plan(View root) {
            tvPrice = root.findViewById(R.id.tv_price);
            btnSubscribe = root.findViewById(R.id.btn_subscribe);
        }
    }

    public DialogSubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnClose = root.findViewById(R.id.btn_close);
        imageSlider = root.findViewById(R.id.image_slider);
        // Each container must be present in the layout, because Plan calls findViewById on the
        // view passed to it.
        layoutMonthly = new Plan(root.findViewById(R.id.layout_monthly));
        layoutYearly = new Plan(root.findViewById(R.id.layout_yearly));
        tvDescription = root.findViewById(R.id.tv_description);
        tvTerms = root.findViewById(R.id.tv_terms);
    }
}
