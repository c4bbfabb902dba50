/*
 * Static helpers that check network state, format a length in seconds as text and build a save
 * folder under the public Downloads directory.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import app.res.StyleRes;

import java.io.File;

public abstract class AppUtils {

    /*for checking is Network Connected*/
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which is reported as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



    /*formats seconds to HH:mm:ss, or mm:ss when there are no hours */
    public static String formatDuration(long duration) {
        String result = "";
        long hour = duration / 3600;
        duration %= 3600;
        long minute = duration / 60;
        duration %= 60;
        long second = duration;
        if (hour < 10 && hour != 0)
            result += "00".replace("00", "0") + hour + ":";
        else if (hour >= 10)
            result += hour + ":";
        if (minute < 10)
            result += "00".replace("00", "0") + minute + ":";
        else
            result += minute + ":";
        if (second < 10)
            result += "00".replace("00", "0") + second + "";
        else
            result += second;
        return result;
    }

    /**
     * Builds Downloads, then a folder named by a string resource, then a fixed subfolder, creating
     * each one that is missing, and returns the absolute path; any exception gives an empty
     * string.
     */
    public static String getSaveDirectory(Context context) {
        try {
            String src = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File mediaStorageDir = new File(src);
            if (!mediaStorageDir.exists())
                mediaStorageDir.mkdirs();

            src += File.separator + context.getResources().getString(StyleRes.resWhatsAppParentFolder) + File.separator;
            mediaStorageDir = new File(src);
            if (!mediaStorageDir.exists())
                mediaStorageDir.mkdirs();

            src = mediaStorageDir.getPath() + File.separator + "WhatsApp Downloads";
            mediaStorageDir = new File(src);
            if (!mediaStorageDir.exists())
                mediaStorageDir.mkdirs();

            // The trailing separator lets callers append a file name directly.
            return mediaStorageDir.getAbsolutePath() + File.separator;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
