package com.welvanor.luv.luv_activity;

import c8.l_2;

import v8.b_2;

class RewardEarnedCallback implements l_2 {

    final RewardButtonClickListener clickListener;

    RewardEarnedCallback(RewardButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void b(b_2 item) {
        // The item is ignored. WatermarkRemovalTask is posted because it touches views, which must
        // happen on the UI thread.
        this.clickListener.activity.runOnUiThread(new WatermarkRemovalTask(this));
    }
}
