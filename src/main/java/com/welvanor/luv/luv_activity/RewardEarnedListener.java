/*
 * Reward listener for an ad shown by RewardedAdShowTask. On reward it posts AdRewardProgressTask
 * to the UI thread, which reaches the activity through showTask and its load callback.
 */
package com.welvanor.luv.luv_activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import com.google.android.gms.ads.rewarded.RewardItem;

class RewardEarnedListener implements OnUserEarnedRewardListener {

    final RewardedAdShowTask showTask;

    RewardEarnedListener(RewardedAdShowTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        this.showTask.loadCallback.activity.runOnUiThread(new AdRewardProgressTask(this));
    }
}
