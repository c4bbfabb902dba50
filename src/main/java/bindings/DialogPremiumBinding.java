/*
 * Holds the close button, the two action texts and the ad-loading panel of the premium dialog,
 * each found once by id in the given root. DataBinderMapperImpl builds it for dialog_premium. A
 * field is null when the layout lacks its id.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import res.R;

/** Binding of dialog_premium: the premium template gate (watch an ad or get premium). */
public class DialogPremiumBinding extends ViewOnlyBinding {
    public final ImageView btnClose;
    public final TextView btnGetPremium;
    public final TextView btnWatchAd;
    public final LinearLayout layoutAdLoading;

    public DialogPremiumBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnClose = root.findViewById(R.id.btn_close);
        btnGetPremium = root.findViewById(R.id.btn_get_premium);
        btnWatchAd = root.findViewById(R.id.btn_watch_ad);
        layoutAdLoading = root.findViewById(R.id.layout_ad_loading);
    }
}
