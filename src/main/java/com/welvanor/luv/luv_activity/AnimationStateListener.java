/*
 * Listens to the reward animation. Playback pauses when it starts, and when it ends
 * AnimationEndTask is posted to the UI thread with this listener's activity and action.
 */
package com.welvanor.luv.luv_activity;

import android.animation.Animator;
import android.util.Log;

class AnimationStateListener implements Animator.AnimatorListener {

    final LuvVideoMakingActivitys activity;
    final String action;

    AnimationStateListener(LuvVideoMakingActivitys activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Log.e("Animation:", "cancel");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.e("Animation:", "end");
        try {
            // Any exception while posting is discarded, and the end step is then skipped.
            this.activity.runOnUiThread(new AnimationEndTask(this));
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Log.e("Animation:", "repeat");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Log.e("Animation:", "start");
        this.activity.playPausePlayer(false);
    }
}
