/*
 * Click handler for the reward button in the watermark dialog. Without a network it only shows a
 * toast. Otherwise it locks the dialog controls, then either shows the stored rewardedAd with
 * RewardedAdFailCallback and RewardEarnedCallback attached, or meets the load result through the
 * watermarkDialogOpen latch.
 */
package com.welvanor.luv.luv_activity;

import android.view.View;
import android.widget.Toast;

import com.welvanor.luv.luv_globals.LuvGlobals;

import app.res.d_2;

class RewardButtonClickListener implements View.OnClickListener {

    final LuvVideoMakingActivitys activity;
    final String action;

    RewardButtonClickListener(LuvVideoMakingActivitys activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Checked first, so no dialog state changes while offline and the button stays usable for
        // another tap.
        if (!LuvGlobals.hasNetworkConnection(this.activity.activity)) {
            Toast.makeText(
                    this.activity.activity,
                    "No internet connection!",
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }

        // Disabling the content, header and badge blocks repeat taps while the ad or continuation
        // is pending.
        this.activity.watermarkBinding.contentLayout.setEnabled(false);
        this.activity.nextScreen = "rewardedadshow";
        this.activity.watermarkBinding.durationText.setTextColor(
                this.activity.getResources().getColor(d_2.i)
        );
        this.activity.watermarkBinding.headerLayout.setClickable(false);
        this.activity.watermarkBinding.badge.setClickable(false);

        // A stored ad is shown immediately. adDialog is dismissed, the latch flag is cleared, and
        // callbacks are attached before show(...) is called.
        if (this.activity.rewardedAd != null) {
            if (!this.activity.isFinishing()) {
                this.activity.adDialog.dismiss();
            }

            // Clearing the latch makes a later RewardedAdShowTask skip showing the ad.
            this.activity.watermarkDialogOpen = false;
            this.activity.rewardedAd.setFullScreenContentCallback(new RewardedAdFailCallback(this));

            this.activity.rewardedAd.show(
                    this.activity.activity,
                    new RewardEarnedCallback(this)
            );

            // After show, adDialog is dismissed again only if it exists, is still showing and the
            // activity is not finishing.
            if (this.activity.adDialog != null && this.activity.adDialog.isShowing()
                    && !this.activity.isFinishing()) {
                this.activity.adDialog.dismiss();
            }
        } else {
            // No stored ad uses the same latch as RewardAdReadyTask. The second arrival continues
            // without an ad, and the first sets the flag and shows watermarkBinding.progressBar.
            if (this.activity.watermarkDialogOpen) {
                this.activity.watermarkDialogOpen = false;
                this.activity.nextScreen = "rewardedadshow";
                this.activity.continueAfterAd(this.action);
            } else {
                this.activity.watermarkDialogOpen = true;
                // The binding is null-checked before its progressBar is shown while the load
                // result is awaited.
                if (this.activity.watermarkBinding != null) {
                    this.activity.watermarkBinding.progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
