/*
 * Full-screen callbacks that RewardedAdShowTask attaches before it shows the loaded ad. Every path
 * reaches the activity through showTask.loadCallback.
 */
package com.welvanor.luv.luv_activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onAdDismissedFullScreenContent() posts RewardDismissTask. onAdFailedToShowFullScreenContent(AdError) drops the ad
 * and calls continueAfterAd with the same action. onAdShowedFullScreenContent() does nothing.
 */
class RewardedAdCallback extends FullScreenContentCallback {

    final RewardedAdShowTask showTask;

    RewardedAdCallback(RewardedAdShowTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.showTask.loadCallback.activity.runOnUiThread(new RewardDismissTask(this));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // With rewardedAd cleared first, a later button click finds no stored ad and goes through
        // the watermarkDialogOpen latch instead.
        this.showTask.loadCallback.activity.rewardedAd = null;
        // nextScreen gets the same value that the other continueAfterAd callers set before the
        // call.
        this.showTask.loadCallback.activity.nextScreen = "rewardedadshow";
        this.showTask.loadCallback.activity.continueAfterAd(this.showTask.loadCallback.action);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
