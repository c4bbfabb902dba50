// Stand-in for Firebase Crashlytics (not served here): writes what the app reports to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "recorded", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.i("Crashlytics", key + "=" + value);
    }
}
