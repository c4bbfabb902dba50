package com.welvanor.luv.spitter.activity;

import com.google.android.gms.ads.AdRequest;

import o8.a_2;

import app.res.StringRes;

/**
 * Posted to the UI thread. It loads an interstitial with the ad unit id from resources and hands
 * the result to AdLoadCallback.
 */
class InterstitialAdLoader implements Runnable {
    final SplitVideoActivity hostActivity;
    InterstitialAdLoader(SplitVideoActivity activity) {
        hostActivity = activity;
    }
    public void run() {
        AdRequest adRequest = new AdRequest.Builder().build();
        a_2.b(
                hostActivity,
                hostActivity.getResources().getString(StringRes.interstitialAdUnitId),
                adRequest,
                new AdLoadCallback(this)
        );
    }
}
