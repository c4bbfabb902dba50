/*
 * Restores the split screen after FFmpeg reports a cancelled session, and onSplitComplete posts it
 * to the UI thread. Unless the activity is finishing, it re-enables the seek bars and resets and
 * hides the progress footer. It shows the play icon only if the user had paused. In the
 * background, it turns the ongoing split notification into a dismissible one.
 */
package com.welvanor.luv.spitter.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

class SplitCancelTask implements Runnable {
    final SplitVideoActivity hostActivity;

    SplitCancelTask(SplitVideoActivity activity) {
        hostActivity = activity;
    }

    public void run() {
        if (!hostActivity.isFinishing()) {
            if (!hostActivity.playRequested) {
                hostActivity.binding.playIcon.setVisibility(View.VISIBLE);
            }
            hostActivity.binding.rangeSeekBar.setEnabled(true);
            hostActivity.binding.seekBar.setEnabled(true);
            hostActivity.binding.rangeSeekBar.setEnabled(true);
            hostActivity.binding.includeToolbar.circleProgress.setProgress(0);
            hostActivity.binding.includeToolbar.footerLayout.setVisibility(View.GONE);
        }
        if (hostActivity.isInBackground == true) {
            hostActivity.notificationBuilder.setOngoing(false);
            hostActivity.notificationBuilder.setAutoCancel(true);
            hostActivity.notificationBuilder.setContentTitle("Spliting Cancel");
            hostActivity.notificationBuilder.setProgress(0, 0, false);
            // Without notification permission the task returns here, so neither the notify nor the
            // cancelAll below runs.
            if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Id 1101 is the progress notification's id, so this replaces it; cancelAll then
            // removes all of the app's notifications.
            hostActivity.notificationManager.notify(1101, hostActivity.notificationBuilder.build());
            hostActivity.notificationManager.cancelAll();
        }
    }
}
