package com.welvanor.luv.luv_activity;

import android.util.Log;

import c8.a_2;
import c8.g_2;

/**
 * Callbacks for an ad shown from the button. b() posts AdDismissTask. c(a_2) drops the ad and
 * calls continueAfterAd with the action, like RewardedAdCallback.
 */
class RewardedAdFailCallback extends g_2 {

    final RewardButtonClickListener clickListener;

    RewardedAdFailCallback(RewardButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void b() {
        this.clickListener.activity.runOnUiThread(new AdDismissTask(this));
    }

    @Override
    public void c(a_2 adsErrorCode) {
        super.c(adsErrorCode);
        this.clickListener.activity.rewardedAd = null;
        Log.e("onRewardedAdFailedTo", "onRewardedAdFailedToShow");
        this.clickListener.activity.nextScreen = "rewardedadshow";
        this.clickListener.activity.continueAfterAd(this.clickListener.action);
    }

    @Override
    public void e() {
    }
}
