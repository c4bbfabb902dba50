package com.welvanor.luv.VideoUtility.activity;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import app.res.StringRes;

import o8.a_2;

/**
 * Posted to the UI thread. It requests an interstitial with the ad unit id from resources, and
 * AdLoadCallback receives the result.
 */
class InterstitialAdLoader implements Runnable {


    InterstitialAdLoader(VideoToAudioActivity videoToAudioPlayerActivity){
        host=videoToAudioPlayerActivity;
    }
    final VideoToAudioActivity host;


    @Override
    public void run() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Context context = host;
        a_2.b(context, context.getResources().getString(StringRes.interstitial_ad_id), adRequest,
                new AdLoadCallback(this));
    }




}
