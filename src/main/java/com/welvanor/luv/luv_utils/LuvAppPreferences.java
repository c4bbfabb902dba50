package com.welvanor.luv.luv_utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.welvanor.luv.luv_globals.LuvGlobals;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * All values live in the private "MP_Luv" preferences file. Setters use apply(), so the write
 * reaches disk later, but reads in the same process see the new value at once.
 */
public class LuvAppPreferences {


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
        // Falls back to LuvGlobals.whatsAppName when nothing is stored.
        return getPreferences(context).getString("CurrentWhatsApp", LuvGlobals.whatsAppName);
    }

    public static String getWagbUri(Context context) {
        return getPreferences(context).getString("WAGBUri", "");
    }

    public static void setLastDateForAds(Context context, Long lastdatefor30min) {
        getEditor(context).putLong("last_date_for_ads", lastdatefor30min).apply();
    }
    public static String getInstallDate(Context context) {
        return getPreferences(context).getString("install_date", "");
    }
    public static Long getLastDateForAds(Context context) {
        return getPreferences(context).getLong("last_date_for_ads", 0L);
    }

    /**
     * Never returns null: a missing, empty or unparsable value gives an empty list. The stored
     * form is a JSON int array, e.g. "[4,9]" gives [4, 9].
     */
    public static ArrayList getAllLikedVideos(Context context) {
        ArrayList<Integer> parsedQuotes = new ArrayList<>();
        Gson gson = new Gson();
        String savedQuotesJson = getPreferences(context).getString("all_liked_videos", null);

        if (savedQuotesJson != null && !savedQuotesJson.isEmpty()) {
            // A stored "null" makes Gson return null, and the exception that follows is caught
            // below, leaving the empty list.
            try {
                // Try to parse the JSON
                Integer[] quotesArray = gson.fromJson(savedQuotesJson, Integer[].class);
                parsedQuotes = new ArrayList<>(Arrays.asList(quotesArray));
                // If parsing is successful, log the parsed quotes
                Log.d("ParsedQuotes", "Successfully parsed: " + parsedQuotes);
            } catch (Exception e) {
                // If there's a parsing error, log it
                Log.e("GsonError", "Error parsing JSON: " + savedQuotesJson, e);
            }
        } else {
            // Log a message if no saved quotes are found
            Log.d("QuotesList", "No saved liked videos found.");
        }

        return parsedQuotes;
    }


    public static void setIsRateUs(Context context, boolean isRated) {
        getEditor(context).putBoolean("is_rate_us", isRated).apply();

    }

    public static void setRemoveAds(Context context, boolean isPurchased) {
        Log.e("check_purchased", "isPurchased : " + isPurchased);
        getEditor(context).putBoolean("Remove_Ads", isPurchased).apply();
    }


    /**
     * Must name the same file as getEditor, or getters and setters would see different data.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("MP_Luv", Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a fresh editor, so every setter chains its put and apply on that one
     * editor.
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
     * Returns 90000 until a duration has been stored.
     */
    public static Long getAdDuration(Context context) {
            return getPreferences(context).getLong("adDuration", (90000));
    }

    public static void setAdShow(Context context, Boolean isAdClick) {
        getEditor(context).putBoolean("adShow", isAdClick).apply();

    }

    public static boolean getIsRateUs(Context context) {
        // The stored value is read but the result is always true
        getPreferences(context).getBoolean("is_rate_us", false);
        return true;
    }

    public static boolean isFeatureEnabled(Context mContext) {
        return true;
    }
    /**
     * Unlike the other string getters this returns null, not "", when nothing is stored.
     */
    public static String getSearchJsonArray(Context context) {
        return getPreferences(context).getString("SearchJsonArray", null);
    }
    public static int getRemoveWaterMarkDialog(Context context) {
        // The stored value is read but the result is always 1
        getPreferences(context).getInt("is_remove_water_mark_dialog", 0);
        return 1;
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

    public static void setUserFirstTime(Context context, boolean b) {
        getEditor(context).putBoolean("user_first_time", b).apply();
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
     * Defaults to true before any setAdShow call.
     */
    public static Boolean getAdShow(Context context) {
        return getPreferences(context).getBoolean("adShow", true);
    }

    /**
     * Removes only the first matching entry. Nothing is written if the id is absent.
     */
    public static void removeLikedVideo(Context context, int quote) {
        // Fetch the existing list of liked videos (passing context)
        ArrayList<Integer> allLikedVideos = getAllLikedVideos(context);

        // Check if the list is not null
        if (allLikedVideos != null) {
            // Find and remove the video object from the list
            for (Integer q : allLikedVideos) {
                // q unboxes to int, so this compares values, not Integer identity.
                if (q == quote) {
                    // remove(Object) removes by value, not by index. Breaking right after stops
                    // the for-each from going on over the changed list.
                    allLikedVideos.remove(q); // Remove the quote object
                    // Save the updated list back to SharedPreferences
                    saveLikedVideos(context, allLikedVideos); // Passing the updated list and context
                    break; // Exit the loop once found
                }
            }
        }
    }

    /**
     * Overwrites the whole stored list under the key that getAllLikedVideos reads.
     */
    public static void saveLikedVideos(Context context, ArrayList<Integer> likedVideos) {
        // Get SharedPreferences editor
        SharedPreferences.Editor editor = getEditor(context);

        // Convert the list to JSON string
        Gson gson = new Gson();
        String json = gson.toJson(likedVideos);

        // Save the JSON string under the same key as fetching
        editor.putString("all_liked_videos", json);
        editor.apply();
    }
    /**
     * Duplicates are not checked, so liking the same id twice stores it twice, and
     * removeLikedVideo then removes only one copy.
     */
    public static void addLikedVideo(Context context, int quote) {
        ArrayList<Integer> allLikedVideos = getAllLikedVideos(context);

        // If the list is null, initialize it
        if (allLikedVideos == null) {
            allLikedVideos = new ArrayList<>();
        }

        // Add the new quote to the list
        allLikedVideos.add(quote);

        // Save the updated list back to SharedPreferences
        saveLikedVideos(context, allLikedVideos);
    }
}
