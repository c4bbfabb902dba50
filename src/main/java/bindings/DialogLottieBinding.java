package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import res.R;

/** Binding of dialog_lottie: an animation with a message. */
public class DialogLottieBinding extends ViewDataBinding {
    public final LinearLayout layoutRoot;
    public final LottieAnimationView lottieView;
    public final TextView tvMessage;

    public DialogLottieBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        layoutRoot = root.findViewById(R.id.layout_root);
        lottieView = root.findViewById(R.id.lottie_view);
        tvMessage = root.findViewById(R.id.tv_message);
    }

    public static DialogLottieBinding inflate(LayoutInflater inflater) {
        return new DialogLottieBinding(null, inflater.inflate(R.layout.dialog_lottie, null, false));
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
