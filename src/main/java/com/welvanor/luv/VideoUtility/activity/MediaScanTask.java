/*
 * Runs on the UI thread after FFmpeg reports success. It clears the host's splitting flag,
 * restores the range controls and starts one media scan for each file in the output folder. Each
 * scan's completion goes to a MediaScanCompletedListener, which opens the preview only for the new
 * file. When the host is paused, success is reported as notification 1101; otherwise it is shown
 * as a toast and all notifications are cancelled.
 */
package com.welvanor.luv.VideoUtility.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.res.ColorIds;
import app.res.DrawableIds;

import com.welvanor.luv.luv_globals.LuvGlobals;

import java.io.File;

class MediaScanTask implements Runnable {
    MediaScanTask(VideoToAudioActivity videoToAudioActivity) {
        host = videoToAudioActivity;
    }

    @Override
    public void run() {

        // This is cleared before anything else, so back presses and range changes act normally
        // again even if the view updates below are skipped because the activity is finishing.
        host.splitting = false;

        if (!host.isFinishing()) {
            // rangeIcon comes back only if the user had paused the preview by a tap before
            // splitting, which left overlayHidden false.
            if (!host.overlayHidden) {
                host.binding.rangeIcon.setVisibility(View.VISIBLE);
            }
            host.binding.rangeSeekbar.setEnabled(true);
            host.binding.rangeSeekbar.setEnabled(true);
            host.binding.controlsInclude.circleProgress.setProgress(0);
            host.binding.controlsInclude.footerLayout.setVisibility(View.GONE);
        }


        File outputFolder = new File(LuvGlobals.getOutputPath(host.hostActivity));
        if (outputFolder.isDirectory()) {
            File[] allFiles = outputFolder.listFiles();
            // listFiles gives null on an I/O error. Either that or an empty folder returns here,
            // so neither the notification nor the toast is shown.
            if (allFiles == null || allFiles.length <= 0) {
                return;
            }

            // Each file gets its own listener with its index, so only the new output file opens
            // the preview.
            for (int i = 0; i < allFiles.length; i++) {
                try {
                    String[] paths = {allFiles[i].getPath()};

                    MediaScannerConnection.scanFile(
                            host.getApplicationContext(), paths, null, new MediaScanCompletedListener(this, i, allFiles));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (host.inBackground) {

            host.notificationBuilder.setSmallIcon(DrawableIds.ic_notification_success);
            host.notificationBuilder.setColor(host.getResources().getColor(ColorIds.notification_success));
            host.notificationBuilder.setOngoing(false);
            host.notificationBuilder.setAutoCancel(true);
            host.notificationBuilder.setContentTitle("Wow, your video is Ready!");
            host.notificationBuilder.setContentText("Tap here to watch.");
            host.notificationBuilder.setProgress(0, 0, false);

            // Without notification permission, the success notification is built but never posted.
            if (ContextCompat.checkSelfPermission(host, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            host.notificationManagerCompat.notify(1101, host.notificationBuilder.build());
        } else {
            if (!host.isFinishing()) {
                Toast.makeText(host, "success", Toast.LENGTH_SHORT).show();
            }
            // In the foreground, the ongoing progress notification from startSplitFfmpeg is
            // removed here.
            host.notificationManagerCompat.cancelAll();
        }
    }

    final VideoToAudioActivity host;
}
