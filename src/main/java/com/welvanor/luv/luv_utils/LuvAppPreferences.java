/*
 * Stores app settings as key/value pairs in the private SharedPreferences file "MP_Luv" through
 * static getters and setters, each of which opens the file via getPreferences or getEditor. Every
 * setter writes one key and calls apply(), so the in-memory value changes at once while the disk
 * write happens in the background. Liked video ids are kept as one JSON integer array under
 * "all_liked_videos": adding and removing read the whole list through Gson, change it, and write
 * it back with saveLikedVideos. Most later methods forward to an earlier accessor, so several
 * names share one stored key.
 */
package com.welvanor.luv.luv_utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.welvanor.luv.luv_globals.LuvGlobals;

import java.util.ArrayList;
import java.util.Arrays;

public class LuvAppPreferences {


    /**
     * The "AppUpdateMode" flag is also read and written by isUpdateCompleted and
     * setUpdateCompleted, and reads as false when unset.
     */
    public static void setAppUpdateMode(Context context, boolean isUpdate) {
        getEditor(context).putBoolean("AppUpdateMode", isUpdate).apply();
    }

    public static boolean getAppUpdateMode(Context context) {
        return getPreferences(context).getBoolean("AppUpdateMode", false);
    }
    public static void setBaseUrl(Context context, String base_url) {
        getEditor(context).putString("base_url", base_url).apply();
    }
    public static void setCheckMax(Context context, int check_max) {
        getEditor(context).putInt("check_max", check_max).apply();
    }
    public static void setInstallDate(Context context, String installDate) {
        getEditor(context).putString("install_date", installDate).apply();

    }

    public static String getWaaUri(Context context) {
        return getPreferences(context).getString("WAAUri", "");
    }
    public static String getBaseUrl(Context context) {
        return getPreferences(context).getString("base_url", "");
    }
    public static String getCurrentWhatsApp(Context context) {
        // Falls back to LuvGlobals.whatsAppName when "CurrentWhatsApp" has never been stored.
        return getPreferences(context).getString("CurrentWhatsApp", LuvGlobals.whatsAppName);
    }

    public static String getWagbUri(Context context) {
        return getPreferences(context).getString("WAGBUri", "");
    }

    /**
     * lastAdTime is a boxed Long passed to putLong(String, long), so a null argument throws
     * NullPointerException on unboxing; setLastAdShownTime and setLastAdTime forward here with a
     * primitive long.
     */
    public static void setLastDateForAds(Context context, Long lastAdTime) {
        getEditor(context).putLong("last_date_for_ads", lastAdTime).apply();
    }
    public static String getInstallDate(Context context) {
        return getPreferences(context).getString("install_date", "");
    }
    /**
     * Returns 0 when no time has been stored, and getLastAdShownTime and getLastAdTime read the
     * same key.
     */
    public static Long getLastDateForAds(Context context) {
        return getPreferences(context).getLong("last_date_for_ads", 0L);
    }

    /**
     * Declared with a raw ArrayList, so callers assign it to ArrayList<Integer> unchecked; the
     * result is never null, because a missing, empty or unparsable value each leaves the new empty
     * list in place.
     */
    public static ArrayList getAllLikedVideos(Context context) {
        ArrayList<Integer> likedIds = new ArrayList<>();
        Gson gson = new Gson();
        // The default of null lets the check below tell a missing key apart from a stored value.
        String savedJson = getPreferences(context).getString("all_liked_videos", null);

        if (savedJson != null && !savedJson.isEmpty()) {
            try {
                // Try to parse the JSON
                Integer[] idArray = gson.fromJson(savedJson, Integer[].class);
                // Gson parses the stored array, so "[12,7]" becomes [12, 7]; copying Arrays.asList
                // into a new ArrayList gives a resizable list that addLikedVideo can append to.
                likedIds = new ArrayList<>(Arrays.asList(idArray));
                // If parsing is successful, log the parsed quotes
                Log.d("ParsedQuotes", "Successfully parsed: " + likedIds);
            } catch (Exception e) {
                // If there's a parsing error, log it
                Log.e("GsonError", "Error parsing JSON: " + savedJson, e);
            }
        } else {
            // Log a message if no saved quotes are found
            Log.d("QuotesList", "No saved liked videos found.");
        }

        // If parsing failed, an empty list comes back, so a following addLikedVideo or
        // saveLikedVideos call overwrites the unreadable stored string.
        return likedIds;
    }


    public static void setIsRateUs(Context context, boolean isRated) {
        getEditor(context).putBoolean("is_rate_us", isRated).apply();

    }

    /**
     * Logs the value, then stores the purchase flag under "Remove_Ads", which isFeatureEnabled and
     * each alias built on it read back; setPurchased forwards here.
     */
    public static void setRemoveAds(Context context, boolean isPurchased) {
        Log.e("check_purchased", "isPurchased : " + isPurchased);
        getEditor(context).putBoolean("Remove_Ads", isPurchased).apply();
    }


    /**
     * All accessors use the same name "MP_Luv" in MODE_PRIVATE, so every key in this class lives
     * in one file, and Android hands back the same cached instance per process on repeated calls.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("MP_Luv", Context.MODE_PRIVATE);
    }

    /**
     * apply() returns nothing, so a failed disk write is never reported to the setter's caller.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences("MP_Luv", Context.MODE_PRIVATE).edit();

    }



    public static void setIsSaved(Context context, boolean isSaved) {
        getEditor(context).putBoolean("is_saved", isSaved).apply();


    }
    public static void setSearchJsonArray(Context context, String json) {
        getEditor(context).putString("SearchJsonArray", json).apply();


    }

    public static void setAdDuration(Context context, Long adDuration) {
        getEditor(context).putLong("adDuration", adDuration).apply();
    }

    /**
     * Returns the default 90000 when "adDuration" is unset; getAdInterval exposes the same value
     * as a primitive long.
     */
    public static Long getAdDuration(Context context) {
            return getPreferences(context).getLong("adDuration", (90000));
    }

    public static void setAdShow(Context context, Boolean isAdClick) {
        getEditor(context).putBoolean("adShow", isAdClick).apply();

    }

    public static boolean getIsRateUs(Context context) {
        return getPreferences(context).getBoolean("is_rate_us", false);
    }

    /**
     * The purchase flag that setRemoveAds stores; false until a purchase is recorded.
     */
    public static boolean isFeatureEnabled(Context mContext) {
        return getPreferences(mContext).getBoolean("Remove_Ads", false);
    }
    public static String getSearchJsonArray(Context context) {
        // Unlike the other string getters, this returns null rather than "" when nothing is
        // stored, so callers of this and getSearchListJson must handle null.
        return getPreferences(context).getString("SearchJsonArray", null);
    }
    /**
     * Stores an int under "is_remove_water_mark_dialog" that starts at 0; getWatermarkSkipCount
     * and setWatermarkSkipCount use the same key.
     */
    public static int getRemoveWaterMarkDialog(Context context) {
        return getPreferences(context).getInt("is_remove_water_mark_dialog", 0);
    }

    public static void setRemoveWaterMarkDialog(Context context, int value) {
        getEditor(context).putInt("is_remove_water_mark_dialog", value).apply();
    }

    public static void setSwipeIndicator(Context context, boolean value) {
        getEditor(context).putBoolean("swipeIndicator", value).apply();
    }

    public static boolean getSwipeIndicator(Context context) {
        return getPreferences(context).getBoolean("swipeIndicator",false);
    }

    /**
     * Sound counts as on (true) until setIsSoundOn stores false.
     */
    public static boolean getIsSoundOn(Context context) {
        return getPreferences(context).getBoolean("is_sound_on",true);
    }

    public static void setIsSoundOn(Context context, boolean value) {
        getEditor(context).putBoolean("is_sound_on", value).apply();
    }


    public static void setTooltipShow(Context context, boolean value) {
        getEditor(context).putBoolean("tooltipshow", value).apply();
    }

    public static boolean getTooltipShow(Context context) {
        return getPreferences(context).getBoolean("tooltipshow", false);
    }

    public static void setUserFirstTime(Context context, boolean firstTime) {
        getEditor(context).putBoolean("user_first_time", firstTime).apply();
    }

    public static void setVideoCount(Context context, int videoCount) {
        getEditor(context).putInt("video_count", videoCount).apply();
    }

    public static int getVideoCount(Context context) {
        return getPreferences(context).getInt("video_count", 0);
    }

    public static String getWaUri(Context context) {
        return getPreferences(context).getString("WAUri", "");
    }

    /**
     * Defaults to true, so ads count as enabled until setAdShow or setAdsEnabled stores false;
     * isAdsEnabled, isAdEnabled, isAdTimerEnabled, isAdShow and isPromoEnabled all return this
     * value.
     */
    public static Boolean getAdShow(Context context) {
        return getPreferences(context).getBoolean("adShow", true);
    }

    /**
     * Reads the whole list, drops the first entry equal to videoId and writes the list back; when
     * the id is absent nothing is written. With [4, 9, 4] stored and videoId 4 it saves [9, 4],
     * since addLikedVideo can store an id more than once.
     */
    public static void removeLikedVideo(Context context, int videoId) {
        // Fetch the existing list of liked videos (passing context)
        ArrayList<Integer> allLikedVideos = getAllLikedVideos(context);

        // Check if the list is not null
        if (allLikedVideos != null) {
            // Find and remove the video object from the list
            for (Integer likedId : allLikedVideos) {
                // likedId unboxes to int, so this compares values, not Integer identity.
                if (likedId == videoId) {
                    // likedId is an Integer, so this resolves to remove(Object) and deletes by
                    // value; in [4, 9], removing 9 takes out the value 9 instead of looking for
                    // index 9.
                    allLikedVideos.remove(likedId); // Remove the id object
                    // Save the updated list back to SharedPreferences
                    saveLikedVideos(context, allLikedVideos); // Passing the updated list and context
                    // Leaving the loop right after remove stops the for-each iterator from
                    // advancing over a list it has just changed, which would throw
                    // ConcurrentModificationException.
                    break; // Exit the loop once found
                }
            }
        }
    }

    /**
     * Replaces the stored value with the whole list, so the list passed in becomes the complete
     * set of liked ids.
     */
    public static void saveLikedVideos(Context context, ArrayList<Integer> likedVideos) {
        // Get SharedPreferences editor
        SharedPreferences.Editor editor = getEditor(context);

        // Convert the list to JSON string
        Gson gson = new Gson();
        // Gson writes an ArrayList<Integer> such as [4, 9] as "[4,9]", the form getAllLikedVideos
        // parses back into Integer[].
        String json = gson.toJson(likedVideos);

        // Save the JSON string under the same key as fetching
        editor.putString("all_liked_videos", json);
        editor.apply();
    }
    /**
     * Nothing checks for duplicates: adding an id that is already liked stores it twice, and
     * removeLikedVideo then has to be called once for each copy; addFavorite forwards here.
     */
    public static void addLikedVideo(Context context, int videoId) {
        ArrayList<Integer> allLikedVideos = getAllLikedVideos(context);

        // If the list is null, initialize it
        if (allLikedVideos == null) {
            allLikedVideos = new ArrayList<>();
        }

        // Add the new id to the list
        allLikedVideos.add(videoId);

        // Save the updated list back to SharedPreferences
        saveLikedVideos(context, allLikedVideos);
    }

    /**
     * isPurchased, isPremium, isAdFree, isAdsRemoved, isPromoHidden and isPromoDismissed all
     * return the "Remove_Ads" flag through isFeatureEnabled, so one stored purchase makes every
     * one of them true.
     */
    public static boolean isPurchased(Context context) {
        return isFeatureEnabled(context);
    }

    public static boolean isPremium(Context context) {
        return isFeatureEnabled(context);
    }

    public static boolean isAdFree(Context context) {
        return isFeatureEnabled(context);
    }

    public static boolean isAdsRemoved(Context context) {
        return isFeatureEnabled(context);
    }

    public static void setPurchased(Context context, boolean isPurchased) {
        setRemoveAds(context, isPurchased);
    }

    public static boolean isAdsEnabled(Context context) {
        return getAdShow(context);
    }

    public static boolean isAdEnabled(Context context) {
        return getAdShow(context);
    }

    public static boolean isAdTimerEnabled(Context context) {
        return getAdShow(context);
    }

    public static boolean isAdShow(Context context) {
        return getAdShow(context);
    }

    public static void setAdsEnabled(Context context, boolean isAdShow) {
        setAdShow(context, isAdShow);
    }

    public static boolean isPromoEnabled(Context context) {
        return getAdShow(context);
    }

    public static boolean isPromoHidden(Context context) {
        return isFeatureEnabled(context);
    }

    public static boolean isPromoDismissed(Context context) {
        return isFeatureEnabled(context);
    }

    /**
     * Unboxing is safe because getAdDuration boxes a primitive from getLong and so never yields
     * null.
     */
    public static long getAdInterval(Context context) {
        return getAdDuration(context);
    }

    public static void setAdInterval(Context context, long adInterval) {
        setAdDuration(context, adInterval);
    }

    /**
     * getLastAdShownTime, getLastAdTime and their setters share "last_date_for_ads" with
     * getLastDateForAds and setLastDateForAds.
     */
    public static long getLastAdShownTime(Context context) {
        return getLastDateForAds(context);
    }

    public static void setLastAdShownTime(Context context, long time) {
        setLastDateForAds(context, time);
    }

    public static long getLastAdTime(Context context) {
        return getLastDateForAds(context);
    }

    public static void setLastAdTime(Context context, long time) {
        setLastDateForAds(context, time);
    }

    public static boolean isRated(Context context) {
        return getIsRateUs(context);
    }

    public static void setRated(Context context, boolean isRated) {
        setIsRateUs(context, isRated);
    }

    /**
     * Exports are no longer counted once the app has been rated.
     */
    public static boolean isExportCountDisabled(Context context) {
        return getIsRateUs(context);
    }

    /**
     * Export counts share the "video_count" key with getVideoCount and setVideoCount and start at
     * 0.
     */
    public static int getExportCount(Context context) {
        return getVideoCount(context);
    }

    public static void setExportCount(Context context, int count) {
        setVideoCount(context, count);
    }

    public static int getWatermarkSkipCount(Context context) {
        return getRemoveWaterMarkDialog(context);
    }

    public static void setWatermarkSkipCount(Context context, int count) {
        setRemoveWaterMarkDialog(context, count);
    }

    public static void setVideoSaved(Context context, boolean isSaved) {
        setIsSaved(context, isSaved);
    }

    public static boolean isUpdateCompleted(Context context) {
        return getAppUpdateMode(context);
    }

    public static void setUpdateCompleted(Context context, boolean isCompleted) {
        setAppUpdateMode(context, isCompleted);
    }

    public static String getSearchListJson(Context context) {
        return getSearchJsonArray(context);
    }

    public static void setSearchListJson(Context context, String json) {
        setSearchJsonArray(context, json);
    }

    public static String getSearchListDate(Context context) {
        return getPreferences(context).getString("SearchListDate", "");
    }

    public static void setSearchListDate(Context context, String date) {
        getEditor(context).putString("SearchListDate", date).apply();
    }

    public static boolean isMoreToolsOpened(Context context) {
        return getPreferences(context).getBoolean("more_tools_opened", false);
    }

    public static void setMoreToolsOpened(Context context, boolean opened) {
        getEditor(context).putBoolean("more_tools_opened", opened).apply();
    }

    /**
     * Notifications count as enabled (true) until setNotificationEnabled stores false.
     */
    public static boolean isNotificationEnabled(Context context) {
        return getPreferences(context).getBoolean("notification_enabled", true);
    }

    public static void setNotificationEnabled(Context context, boolean enabled) {
        getEditor(context).putBoolean("notification_enabled", enabled).apply();
    }

    public static boolean isHintShown(Context context) {
        return getPreferences(context).getBoolean("hint_shown", false);
    }

    public static void setHintShown(Context context, boolean shown) {
        getEditor(context).putBoolean("hint_shown", shown).apply();
    }

    /**
     * addFavorite and removeFavorite take an Integer and unbox it into addLikedVideo and
     * removeLikedVideo, so a null id throws NullPointerException.
     */
    public static void addFavorite(Context context, Integer id) {
        addLikedVideo(context, id);
    }

    public static void removeFavorite(Context context, Integer id) {
        removeLikedVideo(context, id);
    }

    /**
     * getWAUri, getBWAUri and getGBWAUri forward to getWaUri, getWaaUri and getWagbUri, which read
     * "WAUri", "WAAUri" and "WAGBUri", return "" when unset and share their keys with setWaUri,
     * setWaaUri and setWagbUri.
     */
    public static String getWAUri(Context context) {
        return getWaUri(context);
    }

    public static String getBWAUri(Context context) {
        return getWaaUri(context);
    }

    public static String getGBWAUri(Context context) {
        return getWagbUri(context);
    }

    public static void setWaUri(Context context, String uri) {
        getEditor(context).putString("WAUri", uri).apply();
    }

    public static void setWaaUri(Context context, String uri) {
        getEditor(context).putString("WAAUri", uri).apply();
    }

    public static void setWagbUri(Context context, String uri) {
        getEditor(context).putString("WAGBUri", uri).apply();
    }
}
