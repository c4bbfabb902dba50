/*
 * Static shortcuts that pass connectivity checks, toasts and Firebase event logging on to
 * LuvGlobals, and that write errors to Logcat under the tag "Luv". The class also keeps a single
 * shared, mutable JSON string of purchases.
 */
package app.status;

import android.content.Context;
import android.util.Log;

import com.welvanor.luv.luv_globals.LuvGlobals;

public abstract class NetworkUtils {

    /** The last purchase list the billing client returned, as JSON. */
    public static String purchasesJson;

    public static boolean isConnected(Context context) {
        return LuvGlobals.hasNetworkConnection(context);
    }

    public static void showToast(Context context, String message) {
        LuvGlobals.showToast(context, message);
    }

    public static void logEvent(Context context, String event) {
        LuvGlobals.logFirebaseEvent(context, event);
    }

    public static void logError(Context context, String message) {
        Log.e("Luv", message);
    }
}
