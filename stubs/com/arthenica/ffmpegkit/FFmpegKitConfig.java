// Stand-in for FFmpegKit (not served here): holds the process-wide log callback.
package com.arthenica.ffmpegkit;

public class FFmpegKitConfig {
    static volatile LogCallback globalLogCallback;

    /** Every session's log lines also go to this callback (null turns it off). */
    public static void enableLogCallback(LogCallback logCallback) {
        globalLogCallback = logCallback;
    }
}
