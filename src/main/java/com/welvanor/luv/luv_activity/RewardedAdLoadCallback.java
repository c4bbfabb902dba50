/*
 * Receives the load result for a rewarded ad requested with an action. Success stores the ad,
 * hides the progress bar and posts RewardedAdShowTask. Failure posts RewardAdReadyTask, which uses
 * the watermarkDialogOpen latch to continue without an ad.
 */
package com.welvanor.luv.luv_activity;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.rewarded.RewardedAd;

class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {

    final LuvVideoMakingActivitys activity;
    final String action;

    RewardedAdLoadCallback(LuvVideoMakingActivitys activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        this.activity.runOnUiThread(new RewardAdReadyTask(this));
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        onRewardedAdLoaded(ad);
    }

    public void onRewardedAdLoaded(RewardedAd ad) {
        // Stored before RewardedAdShowTask is posted, because that task shows only a non-null
        // rewardedAd. A button click in between can also show it directly.
        this.activity.rewardedAd = ad;

        if (!this.activity.isFinishing()) {
            this.activity.binding.progressBar.setVisibility(View.GONE);
        }

        this.activity.runOnUiThread(new RewardedAdShowTask(this));
    }
}
