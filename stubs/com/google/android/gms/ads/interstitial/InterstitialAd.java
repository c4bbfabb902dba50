// Stand-in for Google Mobile Ads (play-services-ads, not served here): an interstitial that always loads and shows.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
