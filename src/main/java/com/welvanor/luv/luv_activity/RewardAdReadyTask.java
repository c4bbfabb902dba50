/*
 * Runs when a rewarded ad fails to load. It shares the watermarkDialogOpen latch with
 * RewardButtonClickListener. Whichever arrives second clears the latch and continues without an
 * ad, and the first only sets it.
 */
package com.welvanor.luv.luv_activity;

class RewardAdReadyTask implements Runnable {

    final RewardedAdLoadCallback callback;

    RewardAdReadyTask(RewardedAdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.rewardedAd = null;

        if (this.callback.activity.watermarkDialogOpen) {
            this.callback.activity.nextScreen = "rewardedadshow";
            this.callback.activity.watermarkDialogOpen = false;
            this.callback.activity.continueAfterAd(this.callback.action);
        } else {
            this.callback.activity.watermarkDialogOpen = true;
        }
    }
}
