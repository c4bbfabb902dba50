/*
 * Runs on the UI thread after a successful audio export. It clears the activity's exporting flag
 * and, unless the activity is finishing, dismisses the progress dialog and passes the output file
 * to LuvGlobals.scanMediaFile. It then opens LuvVideoPreviewActivity with the output path and a
 * SelectAudio source tag, and finishes the activity.
 */
package com.welvanor.luv.VideoUtility.activity;

import android.content.Intent;

import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;

import java.io.File;

class ExportCompleteRunnable implements Runnable {
    final SelectAudioListActivity activity;

    ExportCompleteRunnable(SelectAudioListActivity selectAudioListActivity) {
        this.activity = selectAudioListActivity;
    }

    @Override
    public void run() {
        this.activity.isExporting = false;
        if (!this.activity.isFinishing()) {
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            LuvGlobals.scanMediaFile(this.activity, new File(this.activity.outputPath));
            Intent intent = new Intent(this.activity, LuvVideoPreviewActivity.class);
            intent.putExtra("FilePath", this.activity.outputPath);
            intent.putExtra("WhichActivity", "SelectAudio");
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
