/*
 * Second UI-thread hop after AdDismissTask: calls showRewardedAdThenExport with the action the
 * reward button was created with.
 */
package com.welvanor.luv.luv_activity;

class DelayedRewardTask implements Runnable {

    final AdDismissTask dismissTask;

    DelayedRewardTask(AdDismissTask dismissTask) {
        this.dismissTask = dismissTask;
    }

    @Override
    public void run() {
        this.dismissTask.failCallback.clickListener.activity.showRewardedAdThenExport(
                this.dismissTask.failCallback.clickListener.action
        );
    }
}
