package com.welvanor.luv.luv_activity;

import c8.l_2;

import v8.b_2;

class RewardEarnedListener implements l_2 {

    final RewardedAdShowTask showTask;

    RewardEarnedListener(RewardedAdShowTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public void b(b_2 item) {
        // The item is ignored, and AdRewardProgressTask is posted to the UI thread.
        this.showTask.loadCallback.activity.runOnUiThread(new AdRewardProgressTask(this));
    }
}
