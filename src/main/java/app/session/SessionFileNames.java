/*
 * Derives the preference keys for session data and settings once, from the current process name,
 * so each process of the app uses its own pair of keys.
 */
package app.session;

import android.util.Base64;

import androidx.annotation.NonNull;

import app.text.Encoding;

public final class SessionFileNames {
    @NonNull
    public static final SessionFileNames instance = new SessionFileNames();
    @NonNull
    private static final String encodedProcessName;
    @NonNull
    private static final String dataPrefKey;
    @NonNull
    private static final String settingsPrefKey;

    private SessionFileNames() {
    }

    @NonNull
    public final String getDataPrefKey() {
        return dataPrefKey;
    }

    @NonNull
    public final String getSettingsPrefKey() {
        return settingsPrefKey;
    }

    static {
        ProcessDetailsProvider provider = ProcessDetailsProvider.instance;
        byte[] processNameBytes = Encoding.toBytes(provider.getCurrentProcessName());
        // URL_SAFE replaces '+' and '/' with '-' and '_', and NO_WRAP drops line breaks, so the
        // encoded name can sit inside a key. The static block runs once, when the class loads.
        encodedProcessName = Base64.encodeToString(processNameBytes, Base64.URL_SAFE | Base64.NO_WRAP);
        dataPrefKey = "firebase_session_" + encodedProcessName + "_data";
        settingsPrefKey = "firebase_session_" + encodedProcessName + "_settings";
    }
}
