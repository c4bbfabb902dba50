/*
 * Handles the media scan result for one output file of a finished split. onSplitSuccess creates
 * one listener per file, with that file's index and the full array, and only the listener for the
 * last index acts. It opens a preview of the single file or a list of the output directory and
 * finishes the host. If the host is in the background, it instead sets a flag that onResume reads
 * to open the same screen later.
 */
package com.welvanor.luv.spitter.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;

import java.io.File;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final SplitVideoActivity hostActivity;
    final int index;
    final File[] files;
    final String directoryPath;
    ScanCompletedListener(SplitVideoActivity activity, int index, File[] fileArray, String path) {
        hostActivity = activity;
        this.index = index;
        files = fileArray;
        directoryPath = path;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("checkscan", "true" + " " + index);
        // Listeners for earlier indices only log, so the navigation below runs at most once per
        // split.
        if (index == files.length - 1) {
            if (files.length == 1) {
                // With a single output file, the scanned path is also sent as a scan broadcast
                // before the preview opens with that path.
                hostActivity.scanMediaFile(hostActivity, new File(path));
                if (hostActivity.isInBackground == false ) {
                    Intent intent = new Intent(hostActivity, LuvVideoPreviewActivity.class);
                    intent.putExtra("WhichActivity", "split");
                    intent.putExtra("FilePath", path);
                    hostActivity.startActivity(intent);
                    hostActivity.finish();
                } else {
                    hostActivity.openDirectoryAfterResume = true;
                }
            } else {
                if (hostActivity.isInBackground == false) {
                    Intent activityIntent = new Intent(hostActivity, SplittedVideos.class);
                    activityIntent.putExtra("WhichActivity", "split");
                    // splitMode carries the tab that is selected when this callback runs, and
                    // pathDir carries the whole output folder.
                    activityIntent.putExtra("splitMode", hostActivity.selected_tab);
                    activityIntent.putExtra("pathDir", directoryPath);
                    hostActivity.startActivity(activityIntent);
                    hostActivity.finish();
                } else {
                    hostActivity.openDirectoryAfterResume = true;
                }
            }
        }
    }
}
