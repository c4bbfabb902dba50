package com.welvanor.luv.spitter.activity;

import com.google.android.gms.ads.FullScreenContentCallback;

class FullScreenAdCallback extends FullScreenContentCallback {
    final AdLoadCallback adLoadCallback;
    FullScreenAdCallback(AdLoadCallback adLoadCallback) {
        this.adLoadCallback = adLoadCallback;
    }
    /**
     * onAdDismissedFullScreenContent resumes the pending back navigation. onAdShowedFullScreenContent
     * clears the stored ad, so the next attempt proceeds without one until another loads.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Continue the intended action
        adLoadCallback.interstitialAdLoader.hostActivity.proceedAfterAd();
    }
    @Override
    public void onAdShowedFullScreenContent() {
        adLoadCallback.interstitialAdLoader.hostActivity.interstitialAd = null;
    }

}
