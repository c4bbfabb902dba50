/*
 * Feeds data messages to the messaging service and inspects what reaches the notification manager.
 * deliver builds the service and hands it a RECEIVE intent carrying a template's fields as extras.
 * The first test serves the thumbnail from a local content server and checks the big-picture
 * notification and the template JSON packed into its tap intent. The second test checks that a
 * non-matching type or a switched-off preference posts nothing.
 */
package com.welvanor.luv.luv_fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvanor.luv.StartFromLauncherTest;
import com.welvanor.luv.luv_activity.LuvPlayVideoActivityss;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuvMyFirebaseMessagingServiceTest {
    @Before
    public void nativeGraphics() {
        new StartFromLauncherTest().nativeGraphicsOnThisThread();
    }

    /** A data message as FCM delivers it to the service: the fields are extras of a RECEIVE intent. */
    private static NotificationManager deliver(String type, String thumb) {
        // A fresh service instance is built for each message, and the manager is returned so the
        // caller can inspect it through its shadow.
        LuvMyFirebaseMessagingService service = Robolectric.buildService(LuvMyFirebaseMessagingService.class).create().get();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("notification_type", type).putExtra("title", "Video of the day").putExtra("body", "Rose Heart")
                .putExtra("color", "#E91E63").putExtra("id", "101")
                .putExtra("zip_url", "http://example/101.zip").putExtra("is_premium", "0")
                .putExtra("images", "[{\"id\":1,\"width\":180,\"height\":320}]")
                .putExtra("notification_thumb_url", thumb);
        // handleIntent is the entry point FirebaseMessagingService uses for an incoming message,
        // so the service's own message handling runs.
        service.handleIntent(message);
        return (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void videoOfTheDayPostsABigPictureNotificationThatOpensTheTemplate() throws Exception {
        ContentServer server = new ContentServer();
        try {
            // start() returns the server's base URL, so the thumbnail URL points at the local
            // server.
            String base = server.start();
            NotificationManager manager = deliver("video_of_the_day", base + "/media/templates/101.jpg");
            assertEquals(1, shadowOf(manager).size());
            // The notification is looked up by tag "Video" and id 123. Its picture is only present
            // if the thumbnail download succeeded.
            Notification notification = shadowOf(manager).getNotification("Video", 123);
            assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
            // The saved intent is the one wrapped in the PendingIntent, which is what a tap on the
            // notification would launch.
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(LuvPlayVideoActivityss.class.getName(), open.getComponent().getClassName());
            assertTrue(open.getBooleanExtra("isNotification", false));
            // The message's string fields are rebuilt into a template object: id "101" becomes the
            // number 101, and the images array keeps its width of 180.
            JsonObject template = new JsonParser().parse(open.getStringExtra("video_object")).getAsJsonObject();
            assertEquals(101, template.get("id").getAsInt());
            assertEquals(180, template.getAsJsonArray("images").get(0).getAsJsonObject().get("width").getAsInt());
        } finally {
            // Stopping the server in finally keeps it from outliving a failed assertion.
            server.stop();
        }
    }

    @Test
    public void anotherTypeOrTheDrawersSwitchOffPostsNothing() {
        // Both messages carry a null thumbnail. An "offer" type posts nothing, and once
        // notifications are switched off neither does "video_of_the_day".
        assertEquals(0, shadowOf(deliver("offer", null)).size());
        LuvAppPreferences.setNotificationEnabled(RuntimeEnvironment.getApplication(), false);
        assertEquals(0, shadowOf(deliver("video_of_the_day", null)).size());
    }
}
