package com.welvanor.luv.luv_activity;

import c8.a_2;
import c8.g_2;

/**
 * b() posts RewardDismissTask. c(a_2) drops the ad and calls continueAfterAd with the same action.
 * e() does nothing.
 */
class RewardedAdCallback extends g_2 {

    final RewardedAdShowTask showTask;

    RewardedAdCallback(RewardedAdShowTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public void b() {
        this.showTask.loadCallback.activity.runOnUiThread(new RewardDismissTask(this));
    }

    @Override
    public void c(a_2 adError) {
        super.c(adError);
        this.showTask.loadCallback.activity.rewardedAd = null;
        this.showTask.loadCallback.activity.nextScreen = "rewardedadshow";
        this.showTask.loadCallback.activity.continueAfterAd(this.showTask.loadCallback.action);
    }

    @Override
    public void e() {
    }
}
