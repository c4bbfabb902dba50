/*
 * Checks that LuvNotificationClearService, created through Robolectric's service controller,
 * cancels the app's posted notifications and stops itself once its task is removed.
 */
package com.welvanor.luv.luv_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LuvNotificationClearServiceTest {
    @Test
    public void removingTheTaskClearsTheAppsNotificationsAndStopsTheService() {
        LuvNotificationClearService service = Robolectric.buildService(LuvNotificationClearService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts one notification under id 1101 so there is something to clear; the size check
        // after it confirms that the shadow manager holds it.
        manager.notify(1101, new Notification.Builder(service, "downloader_channel").setContentTitle("Downloading").build());
        assertEquals(1, shadowOf(manager).size());

        // A null Intent is passed, so the clearing cannot depend on the removed task's intent.
        service.onTaskRemoved(null);

        assertEquals(0, shadowOf(manager).size());
        // isStoppedBySelf is true only if the service itself called stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
