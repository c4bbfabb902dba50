package app.common;

import android.os.Looper;

public final class Bootstrap {
    private Bootstrap() {
    }

    /** Network requests must not run on the main thread; this throws when called there. */
    public static void ensureInitialized() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Network request on the main thread");
        }
    }
}
