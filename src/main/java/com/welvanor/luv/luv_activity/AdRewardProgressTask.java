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
        // This is set before the isFinishing check, so a finishing activity still records the
        // removal.
        activity.watermarkRemoved = true;

        if (activity.isFinishing()) {
            return;
        }

        try {
            // When not exporting, work restarts only if needsRefresh is set. Otherwise the screen
            // is left unchanged.
            if (!activity.isExporting) {
                if (activity.needsRefresh) {
                    activity.binding.L.setVisibility(View.GONE);
                    activity.binding.E.v.setProgress(0);
                    activity.binding.L.setVisibility(View.GONE);
                    activity.binding.C.setVisibility(View.GONE);
                    activity.binding.E.x.setText("Removing watermark....Please wait a moment!");
                    activity.exportVideo(this.listener.showTask.loadCallback.action);
                }
            } else {
                Log.d("killExportProg", "killExportProgress");
                // The running export is cancelled first so that it doesn't run alongside the new
                // one. Progress is reset to 0 before restarting.
                activity.cancelExport();
                activity.binding.L.setVisibility(View.GONE);
                activity.binding.E.v.setProgress(0);
                activity.binding.L.setVisibility(View.GONE);
                activity.binding.C.setVisibility(View.GONE);
                activity.binding.E.x.setText("Removing watermark....Please wait a moment!");
                activity.exportVideo(this.listener.showTask.loadCallback.action);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so this UI-thread task never propagates one.
            e.printStackTrace();
        }
    }
}
