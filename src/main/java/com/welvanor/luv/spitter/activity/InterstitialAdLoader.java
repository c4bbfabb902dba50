/*
 * Loads an interstitial ad when run: it builds a default AdRequest, reads the ad unit id from
 * string resources and hands the result to an AdLoadCallback tied to the host activity, which
 * SplitVideoActivity posts via runOnUiThread.
 */
package com.welvanor.luv.spitter.activity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.res.StringRes;

class InterstitialAdLoader implements Runnable {
    final SplitVideoActivity hostActivity;
    InterstitialAdLoader(SplitVideoActivity activity) {
        hostActivity = activity;
    }
    public void run() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                hostActivity,
                hostActivity.getResources().getString(StringRes.interstitialAdUnitId),
                adRequest,
                new AdLoadCallback(this)
        );
    }
}
