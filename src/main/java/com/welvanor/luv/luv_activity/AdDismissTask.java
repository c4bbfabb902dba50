/*
 * Runs after an ad shown from the button closes: clears the stored rewardedAd, then posts
 * DelayedRewardTask so showRewardedAdThenExport runs with the button's action.
 */
package com.welvanor.luv.luv_activity;

class AdDismissTask implements Runnable {

    final RewardedAdFailCallback failCallback;

    AdDismissTask(RewardedAdFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public void run() {
        this.failCallback.clickListener.activity.rewardedAd = null;
        this.failCallback.clickListener.activity.runOnUiThread(new DelayedRewardTask(this));
    }
}
