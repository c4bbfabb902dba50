package com.welvanor.luv.VideoUtility.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;

import java.io.File;

/**
 * One listener per file in the output folder. Only the one created for the new file, outputPath,
 * acts, whenever its own scan completes. Scans may finish in any order; it opens outputPath.
 */
class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final MediaScanTask task;
    final int index;
    final File[] files;

    MediaScanCompletedListener(MediaScanTask task, int index, File[] files) {
        this.task = task;
        this.index = index;
        this.files = files;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("checkscan", "true " + index);
        if (files[index].getAbsolutePath().equals(new File(task.host.outputPath).getAbsolutePath())) {
            task.host.scanMediaFile(task.host, new File(task.host.outputPath));
           // While paused, the preview is deferred to onResume.
           if(task.host.inBackground){
                task.host.openPreviewOnResume=true;
            }else {
               Intent intent = new Intent(task.host, LuvVideoPreviewActivity.class);
               intent.putExtra("WhichActivity", "split");
               intent.putExtra("FilePath", task.host.outputPath);
               task.host.startActivity(intent);
               task.host.finish();
           }
        }
    }
}
