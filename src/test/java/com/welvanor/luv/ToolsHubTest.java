/*
 * Robolectric tests of MoreToolsActivity, the tools hub, built directly against a local
 * ContentServer whose address is stored as the base URL. The tap helper is shared by the tile
 * checks. It resets the last-ad time and waits until the hub's private interstitialAd field is
 * set. Then it taps and answers a permission request if one appears. Finally it requires that an
 * ad time was recorded and that a screen was started. A second test checks the rating card's
 * toasts and how it hides, including after a rating broadcast.
 */
package com.welvanor.luv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RatingBar;

import com.welvanor.luv.VideoUtility.activity.MyUtilityActivity;
import com.welvanor.luv.VideoUtility.activity.SelectAudioListActivity;
import com.welvanor.luv.luv_activity.MoreToolsActivity;
import com.welvanor.luv.luv_activity.VVV_DashboardSDActivity;
import com.welvanor.luv.luv_utils.LuvAppPreferences;
import com.welvanor.luv.spitter.activity.SavedSpliteVideosActivity;
import com.welvanor.luv.spitter.activity.SelectVideosActivity;
import com.welvanor.luv.tictactoy.ModeSelectionActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import contentserver.ContentServer;

/** The tools hub as a new user opens it from the home screen: each tile, once the storage permission is granted, opens its screen after the interstitial; the rating card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsHubTest {
    /**
     * The Robolectric application; its shadow holds granted permissions and the queue of started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ContentServer server;
    /**
     * The hub under test, already set up and run for two seconds before each test.
     */
    private MoreToolsActivity hub;

    @Before
    public void openFromTheHomeScreen() throws Exception {
        new StartFromLauncherTest().nativeGraphicsOnThisThread();
        server = new ContentServer();
        // the address the splash stores; the home screen's tools button starts the hub so
        LuvAppPreferences.setBaseUrl(app, server.start());
        hub = Robolectric.buildActivity(MoreToolsActivity.class,
                new Intent(app, MoreToolsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
        StartFromLauncherTest.run(Duration.ofSeconds(2));
    }

    @After
    public void stopServer() {
        // Runs after every test, so the server's port is released even when an assertion fails.
        server.stop();
    }

    /** Taps the tile once an interstitial is ready; the ad shows, and the screen opens when it is dismissed. */
    private Intent tap(int tile) {
        // A zero last-ad time means the check at the end can only pass if this tap recorded a new
        // ad time.
        LuvAppPreferences.setLastAdShownTime(app, 0);
        // Waits up to 100 rounds of 100 ms for the private interstitialAd field to be filled, i.e.
        // an ad is loaded.
        for (int i = 0; i < 100 && ReflectionHelpers.getField(hub, "interstitialAd") == null; i++) {
            StartFromLauncherTest.run(Duration.ofMillis(100));
        }
        StartFromLauncherTest.tap(hub.findViewById(tile));
        StartFromLauncherTest.run(Duration.ofMillis(200));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Robolectric records a permission request as a started intent with no component; a real
        // screen always has one.
        if (next != null && next.getComponent() == null) {
            // the storage permission dialog: the user grants it
            String[] asked = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(app).grantPermissions(asked);
            // New int arrays hold zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
            // permission reads as granted.
            int[] granted = new int[asked.length];
            // The result is delivered with request code 1234, the code this hub's result handler
            // is fed here.
            hub.onRequestPermissionsResult(1234, asked, granted);
            StartFromLauncherTest.run(Duration.ofMillis(200));
            next = shadowOf(app).getNextStartedActivity();
        }
        // A non-zero ad time proves the interstitial ran before the screen opened.
        assertNotEquals(0L, (long) LuvAppPreferences.getLastAdShownTime(app));
        assertNotNull(next);
        return next;
    }

    private void assertOpens(int tile, Class<?> screen, String type) {
        Intent next = tap(tile);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null expected type means the intent carries no "type" extra at all.
        assertEquals(type, next.getStringExtra("type"));
    }

    @Test
    public void eachTileOpensItsScreenAfterThePermissionAndTheInterstitial() throws Exception {
        // Seven tiles follow, each through the permission and ad path in tap.
        StartFromLauncherTest.screenshot(hub, 40);
        // One selection screen serves three tiles, told apart only by the "type" extra: split,
        // video_audio and video_cutter.
        assertOpens(R.id.button_layout, SelectVideosActivity.class, "split");
        assertOpens(R.id.option_layout, SelectVideosActivity.class, "video_audio");
        assertOpens(R.id.preview_layout, SelectVideosActivity.class, "video_cutter");
        assertOpens(R.id.top_layout, SelectAudioListActivity.class, null);
        assertOpens(R.id.option_icon, MyUtilityActivity.class, null);
        assertOpens(R.id.share_icon, SavedSpliteVideosActivity.class, null);
        assertOpens(R.id.menu_icon, VVV_DashboardSDActivity.class, null);

        // the game card opens its screen directly, once the hub's content has loaded
        StartFromLauncherTest.tap(hub.findViewById(R.id.button_card));
        assertEquals(ModeSelectionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // back also goes through the interstitial, then leaves the hub
        LuvAppPreferences.setLastAdShownTime(app, 0);
        StartFromLauncherTest.tap(hub.findViewById(R.id.header_image));
        StartFromLauncherTest.run(Duration.ofMillis(200));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void theRatingCardAsksForStarsAndHidesOnceRatedOrPutOff() {
        View card = hub.findViewById(R.id.review_card);
        // isShown plus a positive height means the card is really on screen, not just set visible.
        assertTrue(card.isShown() && card.getHeight() > 0);
        // Submitting with no stars only shows a toast and keeps the card.
        StartFromLauncherTest.tap(hub.findViewById(R.id.review_info_text));
        assertEquals("Please choose a rating", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, card.getVisibility());

        ((RatingBar) hub.findViewById(R.id.rating_bar)).setRating(2);
        StartFromLauncherTest.tap(hub.findViewById(R.id.review_info_text));
        assertEquals("Thanks for rating us!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, card.getVisibility());

        // another screen announces a rating: the card follows the stored flag (not rated yet), and "Later" puts it off
        hub.sendBroadcast(new Intent("com.welvanor.luv.BROADCAST_RATED").setPackage(hub.getPackageName()));
        StartFromLauncherTest.run(Duration.ofMillis(100));
        // The card becomes visible again, because the stored flag still says not rated.
        assertEquals(View.VISIBLE, card.getVisibility());
        // review_text is the "Later" action; it hides the card.
        StartFromLauncherTest.tap(hub.findViewById(R.id.review_text));
        assertEquals(View.GONE, card.getVisibility());
    }
}
