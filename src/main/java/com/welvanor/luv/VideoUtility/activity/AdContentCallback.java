package com.welvanor.luv.VideoUtility.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onAdDismissedFullScreenContent() completes a back press waiting on the ad;
 * onAdShowedFullScreenContent() drops the host's reference so
 * showInterstitialAd skips it.
 */
class AdContentCallback extends FullScreenContentCallback {


    AdContentCallback(AdLoadCallback adLoadCallback) {
        loadCallback = adLoadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.loader.host.handleBackAction();
    }


    @Override
    public void onAdShowedFullScreenContent() {
        loadCallback.loader.host.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loadCallback.loader.host.interstitialAd = null;
        loadCallback.loader.host.handleBackAction();
    }


    final AdLoadCallback loadCallback;
}
