/*
 * Posted by RewardedAdCallback when the loaded ad closes. It calls showRewardedAdThenExport with
 * the action from the RewardedAdLoadCallback that loaded the ad.
 */
package com.welvanor.luv.luv_activity;

class RewardDismissTask implements Runnable {

    final RewardedAdCallback callback;

    RewardDismissTask(RewardedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.showTask.loadCallback.activity.showRewardedAdThenExport(
                this.callback.showTask.loadCallback.action
        );
    }
}
