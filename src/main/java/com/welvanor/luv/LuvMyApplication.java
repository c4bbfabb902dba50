package com.welvanor.luv;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import h8.b_2;

import l1.a_2;

import s4.h_2;

import sb.g_2;

import x7.c0_2;
import x7.m_2;
import x7.u0_2;
import x7.v_2;
import x7.w_2;

import y7.s_2;

import z7.a1_2;

import app.util.VideoCacheHolder;

public class LuvMyApplication extends MultiDexApplication {
    public static Context context;
    private static LuvMyApplication instance;
    public static boolean isHomeScreen, isUserGoneOut;

    protected String userAgent;

    /**
     * Returns null when no running process entry matches this pid, so callers must check the
     * result before using it.
     */
    private String getCurrentProcessName(Context context) {
        int i = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info:

                activityManager.getRunningAppProcesses()) {
            if (info.pid == i) {
                return info.processName;
            }
        }
        return null;
    }

    private static void logAdError(b_2 status) {
        Log.e("check_ads", status.toString());
    }

    private static void logSubscriptionResult(Task task) {
        Log.d("FCM>>>", task.isSuccessful() ? "all_smilely subscribed" : "Not subscribed!");
    }

    public static s_2 simpleCache;

    public static LuvMyApplication getInstance() {
        return instance;
    }

    private void subscribeToFcmTopic() {
        try {
            g_2.q(this);
            FirebaseMessaging.n().J("all_smilely").addOnCompleteListener(task -> logSubscriptionResult(task));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public m_2.a_2 buildDataSourceFactory(u0_2 transferListener) {
        return new v_2(this, transferListener, buildHttpDataSourceFactory(transferListener));
    }

    public c0_2 buildHttpDataSourceFactory(u0_2 transferListener) {
        return new w_2.b_2();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context is set first because the privacy calls below read it. instance is assigned only
        // after the SDK and user-agent setup, so getInstance() returns null until then.
        context = this;
        a_2.l(this);
        g_2.q(getApplicationContext());
        String applicationName = "ExoPlayerDemo";
        userAgent = a1_2.q0(this, applicationName);
        instance = this;

        // Application.getProcessName() exists only from API 28, hence the version guard. Any
        // exception here is printed and startup continues.
        try {
            AppLovinPrivacySettings.setHasUserConsent(true, context);
            AppLovinPrivacySettings.setDoNotSell(true, context);
            // secondary processes need their own WebView data directory
            if (Build.VERSION.SDK_INT >= 28)
                if (!getPackageName().equalsIgnoreCase(Application.getProcessName()) && getCurrentProcessName(this) != null)
                    WebView.setDataDirectorySuffix(getCurrentProcessName(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        MobileAds.b(this, status -> logAdError(status));
        com.google.firebase.crashlytics.a_2.b();
        // A failed subscription is only logged, and an exception thrown while starting it is
        // printed without stopping onCreate.
        subscribeToFcmTopic();
        h_2 defaultConfig = h_2.f().c(30000).b(30000).a();
        s4.g_2.d(getApplicationContext(), defaultConfig);
        try {
            // The static cache lives as long as the process, so it is built only once. If building
            // it fails, it stays null and startup continues.
            if (simpleCache == null)
                simpleCache = VideoCacheHolder.getCache(getApplicationContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
