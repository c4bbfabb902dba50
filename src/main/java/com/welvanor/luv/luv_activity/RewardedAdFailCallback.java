/*
 * Full-screen callbacks that RewardButtonClickListener attaches to the stored ad. Dismissal goes
 * through AdDismissTask and DelayedRewardTask to showRewardedAdThenExport, and a show failure
 * continues straight away.
 */
package com.welvanor.luv.luv_activity;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callbacks for an ad shown from the button. onAdDismissedFullScreenContent() posts AdDismissTask.
 * onAdFailedToShowFullScreenContent(AdError) drops the ad and calls continueAfterAd with the action, like RewardedAdCallback.
 */
class RewardedAdFailCallback extends FullScreenContentCallback {

    final RewardButtonClickListener clickListener;

    RewardedAdFailCallback(RewardButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal takes two UI-thread hops: AdDismissTask clears the ad, then DelayedRewardTask
        // requests the next step.
        this.clickListener.activity.runOnUiThread(new AdDismissTask(this));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // With rewardedAd null, a later click uses the watermarkDialogOpen latch instead of
        // showing this ad again.
        this.clickListener.activity.rewardedAd = null;
        Log.e("onRewardedAdFailedTo", "onRewardedAdFailedToShow");
        this.clickListener.activity.nextScreen = "rewardedadshow";
        this.clickListener.activity.continueAfterAd(this.clickListener.action);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
