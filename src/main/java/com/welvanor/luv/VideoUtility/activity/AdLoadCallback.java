/*
 * Receives the result of an interstitial ad load and writes it into the host activity's
 * interstitialAd and adPending fields. It reaches the host through loader.host. A loaded ad is
 * given an AdContentCallback built from this object, which uses the same path back to the host.
 */
package com.welvanor.luv.VideoUtility.activity;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdLoadCallback extends InterstitialAdLoadCallback {


    final InterstitialAdLoader loader;

    AdLoadCallback(InterstitialAdLoader interstitialAdLoader) {
        loader = interstitialAdLoader;
    }



    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        loader.host.interstitialAd = null;
        // Clearing adPending lets the host's ad timer ask for a new load on a later tick.
        loader.host.adPending = false;
    }



    @Override
    public void onAdLoaded(InterstitialAd ad) {
        setInterstitialAd(ad);
    }

    public  void setInterstitialAd(InterstitialAd interstitialAd) {
        loader.host.interstitialAd = interstitialAd;
        // The callback is attached only after the field is set, because it reaches the ad through
        // the host.
        loader.host.interstitialAd.setFullScreenContentCallback(new AdContentCallback(this));
    }
}
