/*
 * Receives data messages and reads title, body, color and notification_type from the payload,
 * turning the payload into a Template. For a video-of-the-day message it sets up a channel with a
 * resource sound and downloads the template's thumbnail, blocking while it does so. It then posts
 * a notification; tapping it opens LuvPlayVideoActivityss with the template as JSON. Any exception
 * thrown during handling, including one while the notification is built, is caught and printed,
 * and then nothing is posted.
 */
package com.welvanor.luv.luv_fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.welvanor.luv.luv_activity.LuvPlayVideoActivityss;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import app.res.ColorRes;
import app.res.MiscRes;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import helpers.BroadcastActions;

/**
 * Handles data messages and posts a notification only when notification_type is
 * "video_of_the_day", ignoring case, and the drawer's notification switch is on.
 */
public class LuvMyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Blocks while downloading. Returns null when offline, when imageUrl is null, when decoding
     * yields nothing or when any step throws; exceptions are also logged as a Firebase event. The
     * stream is closed and the connection disconnected on every path that opened them.
     */
    public static Bitmap getBitmapFromUrl(Context context, String imageUrl) {
        try {
            if (LuvGlobals.hasNetworkConnection(context)) {
                if (imageUrl == null) return null;
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream input = connection.getInputStream()) {
                        return BitmapFactory.decodeStream(input);
                    }
                } finally {
                    connection.disconnect();
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LuvGlobals.logFirebaseEvent(context, "notification_image_not_loaded");
            return null;
        }
    }

    private void showVideoOfDayNotification(Context context, String title, String message, String notificationColor, Template template) {

        // The tag and id are fixed, so each new video-of-the-day notification replaces the one
        // already shown.
        int notificationId = 123;
        String channelId = "Video";
        String channelName = "Video of the day";
        NotificationCompat.Builder notification;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        LuvGlobals.logFirebaseEvent(context, "smile_video_notification_received");
        Intent intent = new Intent(getApplicationContext(), LuvPlayVideoActivityss.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isNotification", true);
        String videoObject = new Gson().toJson(template);
        intent.putExtra("video_object", videoObject);
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there. Older versions get only FLAG_UPDATE_CURRENT.
        int notificationFlags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // With request code 1 and FLAG_UPDATE_CURRENT, the newest template's extras replace
            // those in any earlier pending intent for this activity.
            pendingIntent = PendingIntent.getActivity(context, 1, intent, notificationFlags);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Builds an android.resource URI from the package name and the resource id in
        // ColorRes.resColorC. It serves as the sound for both the channel and the notification.
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + ColorRes.resColorC);
        // Once a channel with this id exists, creating it again does not change its sound or
        // importance. Changes to these settings reach only new installs.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Show video of the day every user");
        channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.enableVibration(true);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        channel.setSound(uri, audioAttributes);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
        // A null bitmap selects the second builder, whose style has no picture.
        Bitmap bitmap = getBitmapFromUrl(getApplicationContext(), template.getNotificationThumbUrl());
        if (bitmap != null) {
            notification = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(MiscRes.resMiscA)
                    .setStyle(new NotificationCompat.BigPictureStyle(new NotificationCompat.Builder(context, channelId)).bigPicture(bitmap))
                    .setColor(Color.parseColor(notificationColor))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSound(uri)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        } else {
            notification = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(MiscRes.resMiscA)
                    .setStyle(new NotificationCompat.BigPictureStyle(new NotificationCompat.Builder(context, channelId)))
                    .setColor(Color.parseColor(notificationColor))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSound(uri)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }


        if (notificationManager != null) {
            notificationManager.notify(channelId, notificationId, notification.build());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            if (!remoteMessage.getData().isEmpty()) {
                Map<String, String> data = remoteMessage.getData();
                // Concatenating with "" turns a missing key into the text "null" rather than a
                // null reference.
                String title = "" + data.get("title");
                String message = "" + data.get("body");
                String notificationColor = "" + data.get("color");
                String notificationType = "" + data.get("notification_type");
                Template template = BroadcastActions.toTemplate(data);

                if (notificationType.equalsIgnoreCase("video_of_the_day") && LuvAppPreferences.isNotificationEnabled(getApplicationContext())) {
                    showVideoOfDayNotification(getApplicationContext(), title, message, notificationColor, template);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

}
