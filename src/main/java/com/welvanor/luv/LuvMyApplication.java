/*
 * Sets up the app process at startup. onCreate stores the application in static fields and reads a
 * user agent string. It then records ad-network privacy settings and gives each non-main process
 * its own WebView data directory. Finally it starts the ad, crash reporting, messaging, download
 * and video cache libraries. buildDataSourceFactory and buildHttpDataSourceFactory hand out
 * ExoPlayer data source factories on request.
 */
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

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.multidex.MultiDex;

import app.util.VideoCacheHolder;

public class LuvMyApplication extends MultiDexApplication {
    public static Context context;
    private static LuvMyApplication instance;
    public static boolean isHomeScreen, isUserGoneOut;

    protected String userAgent;

    /**
     * Finds this process's name by matching its pid against the running process list. It returns
     * null when no entry matches, and onCreate then sets no WebView suffix.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info:

                activityManager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    private static void logAdError(InitializationStatus status) {
        Log.e("check_ads", status.toString());
    }

    private static void logSubscriptionResult(Task task) {
        Log.d("FCM>>>", task.isSuccessful() ? "all_smilely subscribed" : "Not subscribed!");
    }

    public static SimpleCache simpleCache;

    public static LuvMyApplication getInstance() {
        return instance;
    }

    /**
     * Initialises Firebase for this context and subscribes to the all_smilely topic. The outcome
     * arrives later on the task's listener and is only logged. Any exception thrown while starting
     * is printed and swallowed, so startup carries on.
     */
    private void subscribeToFcmTopic() {
        try {
            FirebaseApp.initializeApp(this);
            FirebaseMessaging.getInstance().subscribeToTopic("all_smilely").addOnCompleteListener(task -> logSubscriptionResult(task));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Wraps the HTTP factory in a DefaultDataSourceFactory, which serves file and content URIs
     * itself and passes HTTP(S) URIs to the wrapped factory. The transfer listener is attached at
     * this outer level.
     */
    public DataSource.Factory buildDataSourceFactory(TransferListener transferListener) {
        return new DefaultDataSourceFactory(this, transferListener, buildHttpDataSourceFactory(transferListener));
    }

    /**
     * Returns a new DefaultHttpDataSource.Factory with library defaults on every call; the
     * transfer listener argument is not applied to it.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener transferListener) {
        return new DefaultHttpDataSource.Factory();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static context and instance are set at the start of onCreate, before any of the
        // library setup below.
        context = this;
        MultiDex.install(this);
        FirebaseApp.initializeApp(getApplicationContext());
        String applicationName = "ExoPlayerDemo";
        userAgent = Util.getUserAgent(this, applicationName);
        instance = this;

        try {
            // Consent and do-not-sell are both recorded as true unconditionally. The block has its
            // own try, so a failure here does not stop the ad and messaging setup that follows.
            AppLovinPrivacySettings.setHasUserConsent(true, context);
            AppLovinPrivacySettings.setDoNotSell(true, context);
            // secondary processes need their own WebView data directory
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                if (!getPackageName().equalsIgnoreCase(Application.getProcessName()) && getCurrentProcessName(this) != null)
                    WebView.setDataDirectorySuffix(getCurrentProcessName(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        MobileAds.initialize(this, status -> logAdError(status));
        FirebaseCrashlytics.getInstance();
        subscribeToFcmTopic();
        // The read and connect timeouts are both 30000 ms, that is 30 seconds, for downloads
        // started through PRDownloader.
        PRDownloaderConfig defaultConfig = PRDownloaderConfig.newBuilder().setReadTimeout(30000).setConnectTimeout(30000).build();
        PRDownloader.initialize(getApplicationContext(), defaultConfig);
        try {
            // The cache is created only while the static field is still null, so an existing
            // instance is never replaced. A failure leaves simpleCache null.
            if (simpleCache == null)
                simpleCache = VideoCacheHolder.getCache(getApplicationContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
