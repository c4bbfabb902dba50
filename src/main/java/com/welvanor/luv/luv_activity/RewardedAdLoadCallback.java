package com.welvanor.luv.luv_activity;

import android.view.View;

import c8.h_2;

import w8.a_2;
import w8.b_2;

/**
 * Receives the rewarded-ad load result and carries action into every task it posts.
 */
class RewardedAdLoadCallback extends b_2 {

    final LuvVideoMakingActivitys activity;
    final String action;

    RewardedAdLoadCallback(LuvVideoMakingActivitys activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void a(h_2 adError) {
        // This drops any stored ad on the UI thread through RewardAdReadyTask.
        this.activity.runOnUiThread(new RewardAdReadyTask(this));
    }

    @Override
    public void b(Object ad) {
        onRewardedAdLoaded((a_2) ad);
    }

    public void onRewardedAdLoaded(a_2 ad) {
        // The ad is stored before the show task is posted, because RewardedAdShowTask requires
        // rewardedAd to be non-null.
        this.activity.rewardedAd = ad;

        if (!this.activity.isFinishing()) {
            this.activity.binding.I.setVisibility(View.GONE);
        }

        this.activity.runOnUiThread(new RewardedAdShowTask(this));
    }
}
