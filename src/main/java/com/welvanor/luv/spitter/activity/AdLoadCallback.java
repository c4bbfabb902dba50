package com.welvanor.luv.spitter.activity;

import c8.h_2;

import o8.a_2;
import o8.b_2;

/**
 * On failure, it clears the stored ad so showInterstitialAd falls back to proceedAfterAd. On
 * success, it stores the ad and attaches FullScreenAdCallback.
 */
class AdLoadCallback extends b_2 {
    final InterstitialAdLoader interstitialAdLoader;
    AdLoadCallback(InterstitialAdLoader interstitialAdLoader) {
        this.interstitialAdLoader = interstitialAdLoader;
    }

    @Override
    public void a(h_2 loadAdError) {
        interstitialAdLoader.hostActivity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        setInterstitialAd((a_2) ad);
    }

    public void setInterstitialAd(a_2 p) {
        interstitialAdLoader.hostActivity.interstitialAd = p;
        interstitialAdLoader.hostActivity.interstitialAd.c(new FullScreenAdCallback(this));
    }

}
