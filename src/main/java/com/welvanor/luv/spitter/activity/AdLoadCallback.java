/*
 * Receives the result of an interstitial ad load started by InterstitialAdLoader and stores it on
 * the host SplitVideoActivity. A failure clears the stored ad. A success stores the ad and
 * attaches a FullScreenAdCallback, which clears the ad once shown and resumes the pending back
 * navigation on dismissal.
 */
package com.welvanor.luv.spitter.activity;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdLoadCallback extends InterstitialAdLoadCallback {
    final InterstitialAdLoader interstitialAdLoader;
    AdLoadCallback(InterstitialAdLoader interstitialAdLoader) {
        this.interstitialAdLoader = interstitialAdLoader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        interstitialAdLoader.hostActivity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        setInterstitialAd(ad);
    }

    /**
     * Stores the ad first, because the callback is attached through the activity's field.
     */
    public void setInterstitialAd(InterstitialAd ad) {
        interstitialAdLoader.hostActivity.interstitialAd = ad;
        interstitialAdLoader.hostActivity.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
    }

}
