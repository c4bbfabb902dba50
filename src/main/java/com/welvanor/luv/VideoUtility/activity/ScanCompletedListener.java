package com.welvanor.luv.VideoUtility.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;

import java.io.File;

/**
 * There is one listener per scanned file, and index is that file's index in files.
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final ActVideoTrimmer activity;
    final int index;
    final File[] files;

    ScanCompletedListener(ActVideoTrimmer activity, int index, File[] files) {
        this.activity = activity;
        this.index = index;
        this.files = files;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("checkscan", "true " + index);
        // Open the preview once the new output file has been scanned
        if (files[index].getAbsolutePath().equals(new File(activity.outputPath).getAbsolutePath())) {
            LuvGlobals.scanMediaFile(activity, new File(activity.outputPath));
            // When the activity is paused, this flag defers the preview to onResume. Both open
            // the new file, outputPath, wherever the listing put it.
            if (!activity.isInBackground) {
                Intent intent = new Intent(activity, LuvVideoPreviewActivity.class);
                intent.putExtra("WhichActivity", "split");
                intent.putExtra("FilePath", activity.outputPath);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.openPreviewOnResume = true;
            }
        }
    }
}
