/*
 * Runs on the UI thread when the reward animation ends, posted by AnimationStateListener. It
 * records the watermark removal, closes rewardDialog and the overlays, then picks the next step
 * from the action. With "export" it either re-exports or saves the existing file. With "preview"
 * it re-exports, saves and resumes playback, or shows the loading layout. Nothing further happens
 * while an export is already running.
 */
package com.welvanor.luv.luv_activity;

import android.view.View;

import com.welvanor.luv.luv_globals.LuvGlobals;

import java.io.File;

class AnimationEndTask implements Runnable {

    final AnimationStateListener listener;

    AnimationEndTask(AnimationStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // flagChanges is raised only when a refresh is pending and watermarkRemoved was still
        // false, so this check must run before watermarkRemoved is set.
        if (this.listener.activity.needsRefresh && !this.listener.activity.watermarkRemoved) {
            this.listener.activity.flagChanges = true;
        }

        LuvGlobals.logFirebaseEvent(this.listener.activity.activity, "Luv_reward_watermark_removed");
        listener.activity.watermarkRemoved = true;
        this.listener.activity.nextScreen = "";

        // rewardDialog is dismissed only while the activity is not finishing.
        if (!this.listener.activity.isFinishing()) {
            this.listener.activity.rewardDialog.dismiss();
        }

        this.listener.activity.binding.relativeMiddle.setVisibility(View.GONE);
        this.listener.activity.binding.relativeOverlay.setVisibility(View.GONE);

        // A running export is left alone, and neither action branch runs.
        if (this.listener.activity.isExporting) {
            return;
        }

        if (this.listener.action.equalsIgnoreCase("export")) {
            // With flagChanges set, the current export is cancelled and a new one is started so
            // the output is regenerated.
            if (this.listener.activity.flagChanges) {
                this.listener.activity.cancelExport();
                this.listener.activity.binding.includedToolbar.labelText.setText("Removing watermark...Please wait a moment!");
                this.listener.activity.exportVideo(this.listener.action);
            } else {
                // When exportPath is blank or its file is missing, a fresh path is built from one
                // timestamp shared by both names. For example, a stamp of 12345 gives
                // Luv_12345.mp4 and Luv_Insta12345.mp4.
                if (this.listener.activity.exportPath.equals("") || !new File(this.listener.activity.exportPath).exists()) {
                    long tmpStamp = System.currentTimeMillis();
                    this.listener.activity.outputFileName = "Luv_" + tmpStamp + ".mp4";
                    this.listener.activity.instaFileName = "Luv_Insta" + tmpStamp + ".mp4";
                    this.listener.activity.exportPath = new File(this.listener.activity.getExportFolder(this.listener.activity.activity) + this.listener.activity.outputFileName).getAbsolutePath();
                }
                this.listener.activity.saveAndExport(this.listener.activity.videoPath, "export");
            }
            return;
        }

        if (this.listener.action.equalsIgnoreCase("preview")) {
            // needsRefresh takes precedence over flagChanges here, so a pending refresh always
            // re-exports.
            if (this.listener.activity.needsRefresh) {
                this.listener.activity.binding.includedToolbar.labelText.setText("Removing watermark....Please wait a moment!");
                this.listener.activity.exportVideo(this.listener.action);
            } else if (!this.listener.activity.flagChanges) {
                if (this.listener.activity.exportPath.equals("") || !new File(this.listener.activity.exportPath).exists()) {
                    long tmpStamp = System.currentTimeMillis();
                    this.listener.activity.outputFileName = "Luv_" + tmpStamp + ".mp4";
                    this.listener.activity.instaFileName = "Luv_Insta" + tmpStamp + ".mp4";
                    this.listener.activity.exportPath = new File(this.listener.activity.getExportFolder(this.listener.activity.activity) + this.listener.activity.outputFileName).getAbsolutePath();
                }
                this.listener.activity.saveAndExport(this.listener.activity.videoPath, "preview");
                this.listener.activity.playPausePlayer(true);
            } else {
                // With flagChanges set and no refresh pending, playback is paused and the loading
                // layout is shown instead of saving.
                this.listener.activity.playPausePlayer(false);
                this.listener.activity.binding.progressBar.setVisibility(View.GONE);
                this.listener.activity.binding.includedLoading.layout.setVisibility(View.VISIBLE);
                this.listener.activity.binding.includedToolbar.labelText.setText("Crafting your video… Please wait a moment!");
            }
        }
    }
}
