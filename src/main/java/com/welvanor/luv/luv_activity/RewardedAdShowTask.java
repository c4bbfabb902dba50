/*
 * Shows a freshly loaded ad only when the reward button was clicked first, which the click signals
 * by setting watermarkDialogOpen to true.
 */
package com.welvanor.luv.luv_activity;

class RewardedAdShowTask implements Runnable {

    final RewardedAdLoadCallback loadCallback;

    RewardedAdShowTask(RewardedAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        // When the latch is false the ad stays stored, and RewardButtonClickListener shows it on
        // the next click.
        if (this.loadCallback.activity.rewardedAd != null && this.loadCallback.activity.watermarkDialogOpen) {
            // Cleared before show, so a repeated run of this task skips showing the ad.
            this.loadCallback.activity.watermarkDialogOpen = false;
            this.loadCallback.activity.rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(this));

            // Checked again because RewardedAdCallback.onAdFailedToShowFullScreenContent sets rewardedAd to null.
            if (this.loadCallback.activity.rewardedAd != null) {
                this.loadCallback.activity.rewardedAd.show(
                        this.loadCallback.activity,
                        new RewardEarnedListener(this)
                );
            }
        }
    }
}
