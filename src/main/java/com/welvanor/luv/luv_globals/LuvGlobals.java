/*
 * Static helpers and process-wide state shared across the app: permission sets chosen by API
 * level, folder paths under the public Downloads directory, time and date formatting, media
 * helpers, and thin wrappers over platform services and Firebase Analytics. Every member is
 * static, so the mutable fields act as global state for the life of the process and start again
 * from their initial values when the class loads. The day-change checks depend on getCurrentDate
 * producing the same dd-MM-yyyy pattern, in US locale, that they use to parse stored preference
 * dates. Many later methods are plain aliases that forward to an earlier one, so changing the
 * target changes every alias with it.
 */
package com.welvanor.luv.luv_globals;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import res.AppStrings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public  class LuvGlobals {
    /**
     * Request codes let a result callback tell which request it is answering; the code only
     * compares them and gives the values no other meaning.
     */
    public static int storageRequestCode = 110;
    public static int mediaRequestCode = 201;
    /**
     * Three permission sets, one per Android version range; getRequiredStoragePermissions picks
     * among them.
     */
    public static String storagePermissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String readStoragePermission[] = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String mediaPermissions[] = {Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_AUDIO,Manifest.permission.READ_MEDIA_VIDEO};
    public static final String[] cameraPermission = {Manifest.permission.CAMERA};
    /**
     * Authority of the platform's external storage documents provider; the path constants below
     * are document IDs on its primary volume, in volume:relative-path form.
     */
    public static String externalStorageAuthority = "com.android.externalstorage.documents";
    public static String whatsAppStatusPath = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static String whatsAppBusinessStatusPath = "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
    public static String gbWhatsAppStatusPath = "primary:Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses";
    public static int pickRequestCode = 555;
    public static int shareRequestCode = 222;
    public static int maxFileSizeKb = 5297;
    public static String businessWhatsAppName = "Business WhatsApp";
    public static String gbWhatsAppName = "GB WhatsApp";
    public static String whatsAppName = "WhatsApp";
    /**
     * Mutable global flags and counters; a write from one screen is seen by every other, and all
     * of them go back to these defaults when the process restarts.
     */
    public static boolean isAdShown = false;
    public static int downloadCount = 0;
    public static boolean isPremium = false;
    public static boolean savedSelectionActive = false;
    public static boolean savedSelectionVisible = false;
    public static int savedCheckMode = 0;

    /**
     * Checks only that the system reports an active network entry, not whether that network can
     * reach the internet; isNetworkAvailable forwards here.
     */
    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Scans the liked list from preferences in order and unboxes each element as an Integer, so ==
     * compares int values; a null list gives false, and isFavorite forwards here.
     */
    public static boolean containsId(Context context,int id) {
        List<?> intList = LuvAppPreferences.getAllLikedVideos(context);
        if(intList!=null) {
            for(Object likedId : intList) {
                if(((Integer)likedId)==id) {
                    return true;
                }
            }
        }
        return false;
    }
 /**
  * Streams the content Uri into destinationFile and overwrites any existing file.
  * Try-with-resources closes both streams; I/O errors are printed and swallowed, so the caller
  * gets no signal and may be left with a partial file.
  */
 public static void copyUriToFile(Uri sourceUri, File destinationFile, Context context) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(sourceUri);
             OutputStream outputStream = new FileOutputStream(destinationFile)) {

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and the > 0 test also stops there.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Multiplies by the system display density and truncates: at density 2.75, 16 dp gives 44 px
     * and 10.5 dp gives 28 (28.875 cut down).
     */
    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    /**
     * Parses the string as a Uri and reads its duration metadata in milliseconds. If the source
     * cannot be opened or has no duration, the exception reaches the caller (parseInt throws on
     * null); the finally block releases the retriever on every path.
     */
    public static int getVideoDurationMs(Activity activity,String selectedVideo) {
        Uri contentUri = Uri.parse(selectedVideo);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(activity, contentUri);
            return Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Splits milliseconds into fields by subtracting the larger units already counted: 3,723,456
     * ms gives 1 hour, 62 - 60 = 2 minutes, 3,723 - 3,720 = 3 seconds and 456 ms, so
     * "01:02:03.456". Hours do not wrap at 24.
     */
    public static String formatDuration(long duration) {
         return String.format("%02d:%02d:%02d.%03d",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)),
                duration - (TimeUnit.MILLISECONDS.toSeconds(duration) * 1000L));
    }
    /**
     * Today's date in dd-MM-yyyy, US locale. isDayChanged and shouldRefreshSearchList parse both
     * today's value and stored dates with this same pattern, so the patterns have to stay in step.
     */
    public static String getCurrentDate() {
        final Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        return df.format(date);
    }
    /**
     * Asks the package manager for the application info and treats NameNotFoundException as not
     * installed.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        boolean found = true;
        try {
            context.getPackageManager().getApplicationInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }
    /**
     * Builds Downloads/<download folder name>/Quotes, creating each missing level with mkdirs, and
     * returns the absolute path with a trailing slash. The path is returned whether or not mkdirs
     * succeeded; only an exception leaves the initial empty string.
     */
    public static String getQuotesFolderPath(Context context) {
        String path = "";
        try {
            String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File downloadsFolder = new File(downloadsPath);
            if (!downloadsFolder.exists()) {
                downloadsFolder.mkdirs();
            }
            File file = new File(downloadsPath + File.separator + context.getResources().getString(AppStrings.downloadFolderName) + File.separator);
            if (!file.exists()) {
                file.mkdirs();
            }
            File directory = new File(file.getPath() + File.separator + "Quotes");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            path = directory.getAbsolutePath() + "/";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
    /**
     * Same layout as the Quotes folder but ending in Videos, created one level at a time with
     * Files.createDirectory, which does not create parents. The app folder has to exist before
     * Videos can be made, and both need Downloads to exist already; an IOException at either step
     * is printed and the path is still returned. getDownloadDir forwards here.
     */
    public static String getVideosFolderPath(Context context) {
        String path = "";
        try {
            String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File file = new File(downloadsPath + File.separator + context.getResources().getString(AppStrings.downloadFolderName) + File.separator);
            if (!file.exists()) {
                try {
                    Files.createDirectory(Paths.get(file.getAbsolutePath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            File directory = new File(file.getPath() + File.separator + "Videos");
            if (!directory.exists()) {
                try {
                    Files.createDirectory(Paths.get(directory.getAbsolutePath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            path = directory.getAbsolutePath() + "/";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
    /**
     * Leaves out the hours field under one hour: 125,000 ms gives "02:05", and 3,725,000 ms gives
     * "01:02:05".
     */
    public static String formatElapsedTime(long duration) {
        if (TimeUnit.MILLISECONDS.toHours(duration)>0) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                    TimeUnit.MILLISECONDS.toSeconds(duration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
        } else {
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
        }
    }
    /**
     * Same steps as getQuotesFolderPath, ending in a VideoUtility subfolder.
     */
    public static String getVideoUtilityFolderPath(Context context) {
        String path = "";
        try {
            String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File downloadsFolder = new File(downloadsPath);
            if (!downloadsFolder.exists()) {
                downloadsFolder.mkdirs();
            }
            File file = new File(downloadsPath + File.separator + context.getResources().getString(AppStrings.downloadFolderName) + File.separator);
            if (!file.exists()) {
                file.mkdirs();
            }
            File directory = new File(file.getPath() + File.separator + "VideoUtility");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            path = directory.getAbsolutePath() + "/";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
    /**
     * Compares the install date stored in preferences with today. Any parse or preference failure
     * is swallowed and gives false, and this method only reads the stored date and never updates
     * it.
     */
    public static boolean isDayChanged(Context context) {
        try {
            // No stored date yet counts as a new day
            if(LuvAppPreferences.getInstallDate(context).isEmpty()) {
                return true;
            }

            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date date1 = myFormat.parse(LuvAppPreferences.getInstallDate(context));
            Date date2 = myFormat.parse(getCurrentDate());

            if (date2 != null && date1 != null) {
                // Both dates parse to midnight, and rounding to the nearest day counts whole days. A current
                // date earlier than the stored one gives a negative value and so false.
                Long diff = Math.round((date2.getTime() - date1.getTime()) / (1000.0 * 60 * 60 * 24));
                // Example: two midnights one calendar day apart give 86,400,000 / 86,400,000 =
                // 1.0, and a 23-hour gap across a clock change gives about 0.96, which also rounds
                // to 1.
                if (diff >= 1) {
                    Log.e("app", "Date2 is 1 days later Date1");
                    return true;
                }
            }
        }catch (Exception e) {
        }
        return false;
    }
    /**
     * API 33 and above get the three media permissions, API 29 and below get read and write
     * storage, and API 30 to 32 get read storage only.
     */
    public static String[] getRequiredStoragePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? LuvGlobals.mediaPermissions : Build.VERSION.SDK_INT <=Build.VERSION_CODES.Q ? LuvGlobals.storagePermissions : LuvGlobals.readStoragePermission;
    }
    /**
     * Does nothing when sound is switched off in preferences. Each call creates a new MediaPlayer
     * for the resource id, and any exception is swallowed, so a failed sound never interrupts the
     * caller.
     */
    public static void playSound(Context context,int id) {
        if (LuvAppPreferences.getIsSoundOn(context)) {
            MediaPlayer player = MediaPlayer.create(context, id);
            try {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    player = MediaPlayer.create(context, id);
                    player.start();
                } else {
                    player.start();
                }
                // Releasing on completion frees the player without anyone keeping a reference to
                // it.
                player.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {

            }
        }
    }
    /**
     * Tries the store app through the market scheme first; ActivityNotFoundException means nothing
     * handles that scheme, so it falls back to the web listing for the same package id. The
     * fallback call itself is not guarded.
     */
    public static void rateApp(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=luv.bit.ly.video.status.maker")));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=luv.bit.ly.video.status.maker")));
        }
    }
    /**
     * Broadcasts a scan request for a file Uri so the media store indexes the file and galleries
     * can list it.
     */
    public static void scanMediaFile(Context context, File file) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanFileIntent);
    }

    /**
     * The bundle carries one string parameter, with the event name as both its key and its value.
     */
    public static void logFirebaseEvent(Context context,String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString(eventName, eventName);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }
    /**
     * Fixed share text with a store link; it is the same on every call.
     */
    public static String getShareMessage(Context context) {
        return "Download awesome Insta Videos using this app!\n\nClick here to install:\nhttps://play.google.com/store/apps/details?id=luv.bit.ly.video.status.maker";
    }
    public static void showToast(Context context,String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Capitalises the first character of the string and each character after whitespace, and
     * lowercases every other character: "hELLO   wORLD" becomes "Hello   World". Whitespace is
     * kept as it is, null returns null, and an empty string returns empty. Punctuation does not
     * start a new word, so "o'neil" becomes "O'neil".
     */
    public static String toTitleCase(String input) {
        if (input == null) {
            return null;
        }

        StringBuilder titleCase = new StringBuilder(input);
        boolean nextTitleCase = true;

        for (int i = 0; i < titleCase.length(); i++) {
            char c = titleCase.charAt(i);

            if (Character.isWhitespace(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                // Character.toTitleCase rather than toUpperCase, so letters that have a separate
                // title-case form get it.
                c = Character.toTitleCase(c);
                titleCase.setCharAt(i, c);
                nextTitleCase = false;
            } else {
                c = Character.toLowerCase(c);
                titleCase.setCharAt(i, c);
            }
        }

        return titleCase.toString();
    }

    /**
     * The methods from here on forward to the helpers above and pass arguments and results through
     * unchanged.
     */
    public static boolean isNetworkAvailable(Context context) {
        return hasNetworkConnection(context);
    }

    public static boolean isFavorite(Context context, Integer id) {
        return containsId(context, id);
    }

    /**
     * The folder aliases point to different targets: getDownloadDir returns the Videos folder,
     * while getDownloadFolder and getOutputPath both return the VideoUtility folder.
     */
    public static String getDownloadDir(Context context) {
        return getVideosFolderPath(context);
    }

    public static String getDownloadFolder(Context context) {
        return getVideoUtilityFolderPath(context);
    }

    public static String getOutputPath(Context context) {
        return getVideoUtilityFolderPath(context);
    }

    /**
     * The stored search list is refreshed once a day: true when no date is stored, when it does
     * not parse, or when today is a later day than the stored one.
     */
    public static boolean shouldRefreshSearchList(Context context) {
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date savedDate = myFormat.parse(LuvAppPreferences.getSearchListDate(context));
            Date today = myFormat.parse(getCurrentDate());
            // Same rounded day arithmetic as isDayChanged, but here the catch turns any failure
            // into true, where isDayChanged returns false.
            return Math.round((today.getTime() - savedDate.getTime()) / (1000.0 * 60 * 60 * 24)) >= 1;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Both permission aliases return the same static array object as
     * getRequiredStoragePermissions, so changing an element changes the shared field.
     */
    public static String[] getRequiredPermissions() {
        return getRequiredStoragePermissions();
    }

    public static String[] permissions() {
        return getRequiredStoragePermissions();
    }

    /**
     * Both click helpers just play the sound resource, so both respect the sound-on preference.
     */
    public static void clickFeedback(Context context, int id) {
        playSound(context, id);
    }

    public static void performClickEffect(Context context, int id) {
        playSound(context, id);
    }

    public static void scanFile(Context context, File file) {
        scanMediaFile(context, file);
    }

    public static void logEvent(Context context, String eventName) {
        logFirebaseEvent(context, eventName);
    }

    public static String getShareText(Context context) {
        return getShareMessage(context);
    }

}
