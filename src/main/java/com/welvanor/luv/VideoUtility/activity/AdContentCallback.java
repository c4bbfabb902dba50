package com.welvanor.luv.VideoUtility.activity;

import c8.g_2;

/**
 * b() completes a back press waiting on the ad; e() drops the host's reference so
 * showInterstitialAd skips it.
 */
class AdContentCallback extends g_2 {


    AdContentCallback(AdLoadCallback adLoadCallback) {
        loadCallback = adLoadCallback;
    }

    @Override
    public void b() {
        loadCallback.loader.host.handleBackAction();
    }


    @Override
    public void e() {
        loadCallback.loader.host.interstitialAd = null;
    }


    final AdLoadCallback loadCallback;
}
