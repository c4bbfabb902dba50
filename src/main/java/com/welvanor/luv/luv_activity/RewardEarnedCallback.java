/*
 * Reward listener for an ad shown from the reward button. When the reward is granted it posts
 * WatermarkRemovalTask to the UI thread, which reads the button's activity and action.
 */
package com.welvanor.luv.luv_activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import com.google.android.gms.ads.rewarded.RewardItem;

class RewardEarnedCallback implements OnUserEarnedRewardListener {

    final RewardButtonClickListener clickListener;

    RewardEarnedCallback(RewardButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        this.clickListener.activity.runOnUiThread(new WatermarkRemovalTask(this));
    }
}
