/*
 * Runs on the UI thread once an ad shown by RewardedAdShowTask grants its reward, posted by
 * RewardEarnedListener. It marks the watermark as removed and, depending on export state, restarts
 * the export with that flag set. It reaches the activity and action through the RewardedAdShowTask
 * and RewardedAdLoadCallback chain.
 */
package com.welvanor.luv.luv_activity;

import android.util.Log;
import android.view.View;

class AdRewardProgressTask implements Runnable {

    final RewardEarnedListener listener;

    AdRewardProgressTask(RewardEarnedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LuvVideoMakingActivitys activity = this.listener.showTask.loadCallback.activity;
        // Set before the isFinishing check, so the flag is recorded even when the activity is
        // closing.
        activity.watermarkRemoved = true;

        if (activity.isFinishing()) {
            return;
        }

        try {
            // With no export running, a re-export happens only when needsRefresh is set; otherwise
            // only the flag changes.
            if (!activity.isExporting) {
                if (activity.needsRefresh) {
                    activity.binding.relativeMiddle.setVisibility(View.GONE);
                    activity.binding.includedToolbar.circleProgress.setProgress(0);
                    activity.binding.relativeMiddle.setVisibility(View.GONE);
                    activity.binding.relativeOverlay.setVisibility(View.GONE);
                    activity.binding.includedToolbar.labelText.setText("Removing watermark....Please wait a moment!");
                    activity.exportVideo(this.listener.showTask.loadCallback.action);
                }
            } else {
                // An export already in progress is cancelled first, the progress UI is reset to
                // zero and hidden, and export restarts with the same action.
                Log.d("killExportProg", "killExportProgress");
                activity.cancelExport();
                activity.binding.relativeMiddle.setVisibility(View.GONE);
                activity.binding.includedToolbar.circleProgress.setProgress(0);
                activity.binding.relativeMiddle.setVisibility(View.GONE);
                activity.binding.relativeOverlay.setVisibility(View.GONE);
                activity.binding.includedToolbar.labelText.setText("Removing watermark....Please wait a moment!");
                activity.exportVideo(this.listener.showTask.loadCallback.action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
