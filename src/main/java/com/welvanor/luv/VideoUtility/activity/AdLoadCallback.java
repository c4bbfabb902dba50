package com.welvanor.luv.VideoUtility.activity;

import c8.h_2;

import o8.a_2;
import o8.b_2;

/**
 * Stores the loaded ad on the host or clears it on failure. It attaches AdContentCallback so a
 * dismissal can finish a pending back.
 */
class AdLoadCallback extends b_2 {


    final InterstitialAdLoader loader;

    AdLoadCallback(InterstitialAdLoader interstitialAdLoader) {
        loader = interstitialAdLoader;
    }



    @Override
    public void a(h_2 adError) {
        loader.host.interstitialAd = null;
    }



    @Override
    public void b(Object ad) {
        setInterstitialAd((a_2) ad);
    }

    public  void setInterstitialAd(a_2 interstitialAd) {
        loader.host.interstitialAd = interstitialAd;
        loader.host.interstitialAd.c(new AdContentCallback(this));
    }
}
