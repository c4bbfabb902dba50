/*
 * Shows a dialog that cannot be cancelled, with a title, a message and two button texts taken from
 * a DialogContent. One button dismisses it and the other opens this app's system settings page.
 * onCreate inflates the layout, fills the four text views, and hides the title and either button
 * when its text is empty. Both buttons dismiss the dialog, and the settings button then starts the
 * app details screen through the hosting activity.
 */
package app.status;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.IdRes;
import app.res.ResourceIds;

public class VideoDashFragment extends Dialog {
    /**
     * The activity supplies the package name for the settings URI and is used to start the
     * settings screen.
     */
    public Activity activity;
    DialogContent content;
    public VideoDashFragment(Activity activity, DialogContent content) {
        super(activity);
        this.activity = activity;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, back presses and outside touches leave it open;
        // only the two buttons close it.
        setCancelable(false);
        setContentView(IdRes.dialog_permission);

        AppCompatTextView txDialogTitle = findViewById(ResourceIds.tx_dialog_title);
        AppCompatTextView txDismiss = findViewById(ResourceIds.tx_dismiss);
        AppCompatTextView txOpenSetting = findViewById(ResourceIds.tx_open_setting);
        AppCompatTextView txMessage = findViewById(ResourceIds.tx_message);

        txDialogTitle.setText(content.getTitle());
        txMessage.setText(content.getMessage());
        txDismiss.setText(content.getDismissText());
        txOpenSetting.setText(content.getSettingsText());

        // The message view is never hidden, so it stays visible even when its text is empty.
        txDialogTitle.setVisibility(TextUtils.isEmpty(content.getTitle()) ? View.GONE : View.VISIBLE);
        txDismiss.setVisibility(TextUtils.isEmpty(content.getDismissText()) ? View.GONE : View.VISIBLE);
        txOpenSetting.setVisibility(TextUtils.isEmpty(content.getSettingsText()) ? View.GONE : View.VISIBLE);

        txDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txOpenSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is gone when the user comes back from
                // settings.
                dismiss();
                // Open app setting
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package: URI tells settings which app's details page to open.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // NEW_TASK opens settings in its own task, and NO_HISTORY drops it from the back
                // stack once the user leaves. EXCLUDE_FROM_RECENTS keeps that task out of the
                // recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivity(intent);
            }
        });

    }


}
