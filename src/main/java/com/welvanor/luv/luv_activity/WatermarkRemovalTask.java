/*
 * Runs on the UI thread once an ad shown from the reward button grants its reward, posted by
 * RewardEarnedCallback. It marks the watermark removed and restarts the export with that flag set,
 * using the button's action.
 */
package com.welvanor.luv.luv_activity;

import android.util.Log;
import android.view.View;

class WatermarkRemovalTask implements Runnable {

    final RewardEarnedCallback earnedCallback;

    WatermarkRemovalTask(RewardEarnedCallback earnedCallback) {
        this.earnedCallback = earnedCallback;
    }

    @Override
    public void run() {
        RewardButtonClickListener clickListener = this.earnedCallback.clickListener;
        LuvVideoMakingActivitys activity = clickListener.activity;

        // Returns before touching any state, so a finishing activity keeps watermarkRemoved
        // unchanged.
        if (activity.isFinishing()) {
            return;
        }

        activity.watermarkRemoved = true;

        try {
            // With no export running, a re-export starts only if needsRefresh is set; otherwise
            // only the flag changes.
            if (!activity.isExporting) {
                if (activity.needsRefresh) {
                    activity.binding.relativeMiddle.setVisibility(View.GONE);
                    activity.binding.includedToolbar.circleProgress.setProgress(0);
                    activity.binding.relativeMiddle.setVisibility(View.GONE);
                    activity.binding.relativeOverlay.setVisibility(View.GONE);
                    activity.binding.includedToolbar.labelText.setText("Removing watermark....Please wait a moment!");
                    activity.exportVideo(clickListener.action);
                }
            } else {
                // A running export is cancelled, the progress UI is reset to zero and hidden, and
                // export restarts with the same action.
                Log.d("killExportProg", "killExportProgress");
                activity.cancelExport();
                activity.binding.relativeMiddle.setVisibility(View.GONE);
                activity.binding.includedToolbar.circleProgress.setProgress(0);
                activity.binding.relativeMiddle.setVisibility(View.GONE);
                activity.binding.relativeOverlay.setVisibility(View.GONE);
                activity.binding.includedToolbar.labelText.setText("Removing watermark....Please wait a moment!");
                activity.exportVideo(clickListener.action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
