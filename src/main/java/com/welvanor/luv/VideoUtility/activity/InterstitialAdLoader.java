/*
 * When run, requests an interstitial ad for the host activity, using the ad unit id from the
 * string resources. The result goes to a new AdLoadCallback, which writes it back into the host.
 */
package com.welvanor.luv.VideoUtility.activity;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import app.res.StringRes;

import com.google.android.gms.ads.interstitial.InterstitialAd;

class InterstitialAdLoader implements Runnable {


    InterstitialAdLoader(VideoToAudioActivity videoToAudioPlayerActivity){
        host=videoToAudioPlayerActivity;
    }
    final VideoToAudioActivity host;


    @Override
    public void run() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Context context = host;
        InterstitialAd.load(context, context.getResources().getString(StringRes.interstitial_ad_id), adRequest,
                new AdLoadCallback(this));
    }




}
