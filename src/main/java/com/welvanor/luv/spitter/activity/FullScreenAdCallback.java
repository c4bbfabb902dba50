package com.welvanor.luv.spitter.activity;

import c8.g_2;

class FullScreenAdCallback extends g_2 {
    final AdLoadCallback adLoadCallback;
    FullScreenAdCallback(AdLoadCallback adLoadCallback) {
        this.adLoadCallback = adLoadCallback;
    }
    /**
     * b resumes the pending back navigation. e clears the stored ad, so the next attempt proceeds
     * without one until another loads.
     */
    @Override
    public void b() {
        // Continue the intended action
        adLoadCallback.interstitialAdLoader.hostActivity.proceedAfterAd();
    }
    @Override
    public void e() {
        adLoadCallback.interstitialAdLoader.hostActivity.interstitialAd = null;
    }

}
