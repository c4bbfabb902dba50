/*
 * Holds the six views of the download progress dialog, each looked up once by id in the root that
 * is passed in. The binding pass is the empty one from ViewOnlyBinding. DataBinderMapperImpl
 * returns this binding for dialog_download_progress, and a field is null if the layout lacks its
 * id.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import res.R;

/** Binding of dialog_download_progress: the template download dialog. */
public class DialogDownloadProgressBinding extends ViewOnlyBinding {
    public final LinearLayout btnAction;
    public final LinearLayout layoutTip;
    public final ProgressBar progressBar;
    public final TextView tvAction;
    public final TextView tvStatus;
    public final TextView tvTitle;

    public DialogDownloadProgressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnAction = root.findViewById(R.id.btn_action);
        layoutTip = root.findViewById(R.id.layout_tip);
        progressBar = root.findViewById(R.id.progress_bar);
        tvAction = root.findViewById(R.id.tv_action);
        tvStatus = root.findViewById(R.id.tv_status);
        tvTitle = root.findViewById(R.id.tv_title);
    }
}
