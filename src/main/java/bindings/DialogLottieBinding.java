/*
 * Holds the root layout, the Lottie animation view and the message text of the animation dialog,
 * each found once by id in the given root. DataBinderMapperImpl builds it for dialog_lottie, and
 * it binds no variables.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import res.R;

/** Binding of dialog_lottie: an animation with a message. */
public class DialogLottieBinding extends ViewOnlyBinding {
    public final LinearLayout layoutRoot;
    public final LottieAnimationView lottieView;
    public final TextView tvMessage;

    public DialogLottieBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        layoutRoot = root.findViewById(R.id.layout_root);
        lottieView = root.findViewById(R.id.lottie_view);
        tvMessage = root.findViewById(R.id.tv_message);
    }
}
