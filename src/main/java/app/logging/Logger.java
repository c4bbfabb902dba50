/*
 * Writes info messages to the Android log under the tag "Luv" through one shared instance.
 */
package app.logging;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void info(String message) {
        Log.i("Luv", message);
    }
}
