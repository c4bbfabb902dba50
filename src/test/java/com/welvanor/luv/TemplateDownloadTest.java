/*
 * Robolectric tests of the template preview screen, each run against a local ContentServer whose
 * address is fed both to the template lookup and to the screen. Each test asks the server's
 * category list for one template's JSON and starts LuvPlayVideoActivityss with it. It then taps a
 * create button and, where a download is expected, polls until the progress dialog's action is no
 * longer "Cancel". After that it checks the unpacked folder under filesDir/Templates, the next
 * started activity and any dialogs, toasts or notifications. Every test stops the server: in a
 * finally block, or before the screen starts so the download fails.
 */
package com.welvanor.luv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.welvanor.luv.luv_activity.LuvPlayVideoActivityss;
import com.welvanor.luv.luv_activity.LuvVideoMakingActivitys;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.VideoCacheHolder;
import contentserver.ContentServer;

/** Downloading a template: the template preview screen downloads, unpacks and opens a template; premium ones are gated. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateDownloadTest {
    /**
     * Runs before each test by making a throwaway StartFromLauncherTest and calling its per-thread
     * setup, so that setup lives in one place.
     */
    @Before
    public void nativeGraphicsOnThisThread() {
        new com.welvanor.luv.StartFromLauncherTest().nativeGraphicsOnThisThread();
    }

    /**
     * The Robolectric application; shadowOf(app) supplies the granted permissions and the queue of
     * started activities that the assertions pop from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void createDownloadsAFreeTemplateUnpacksItAndOpensTheMakingScreen() throws Exception {
        ContentServer server = new ContentServer();
        // start returns the base address; it is used both to fetch the template JSON and to build
        // the expected video cache key.
        String base = server.start();
        try {
            shadowOf(app).grantPermissions(LuvGlobals.getRequiredPermissions());
            // Template 101 is looked up on the first page of category 1; template() fails the test
            // if it is not there.
            String json = template(base, 1, 101);
            Activity play = Robolectric.buildActivity(LuvPlayVideoActivityss.class, intent(json)).setup().get();
            // the preview streams through the shared video cache and plays (the loading spinner goes)
            for (int i = 0; i < 50 && play.findViewById(R.id.progress_loading).getVisibility() != View.GONE; i++) {
                // Each round advances the app by 200 ms and also sleeps 100 ms of real time, so
                // work not driven by run gets time too; 50 rounds bound the wait.
                StartFromLauncherTest.run(Duration.ofMillis(200));
                Thread.sleep(100);
            }
            assertEquals(View.GONE, play.findViewById(R.id.progress_loading).getVisibility());
            // The preview is keyed in the cache by its full address, e.g. base +
            // "/media/templates/101.mp4".
            assertTrue(VideoCacheHolder.getCache(app).getKeys().contains(base + "/media/templates/101.mp4"));
            play.findViewById(R.id.btn_create).performClick();
            // Waits up to 60 seconds of rounds for a dialog holding btn_action whose label has
            // stopped reading "Cancel", i.e. the download and unpack have finished.
            Dialog progress = waitForDialog(R.id.btn_action, 60);
            StartFromLauncherTest.screenshot(play, 0);

            // The zip unpacks to Templates/tpl_<id> under filesDir; all five named files must be
            // regular files there.
            File folder = new File(app.getFilesDir(), "Templates/tpl_101");
            for (String name : new String[]{"python.json", "img1.jpg", "bg.mp4", "music.mp3", "output.mp4"}) {
                assertTrue(name, new File(folder, name).isFile());
            }
            // A finished dialog labels its action "Next"; clicking it is what starts the making
            // screen.
            assertEquals("Next", ((TextView) progress.findViewById(R.id.tv_action)).getText().toString());
            progress.findViewById(R.id.btn_action).performClick();
            StartFromLauncherTest.run(Duration.ofSeconds(2));

            // getNextStartedActivity pops the queue, so a later call sees only activities started
            // after this one.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(LuvVideoMakingActivitys.class.getName(), next.getComponent().getClassName());
            // The video_object extra must still parse as a Template with the same id, which proves
            // the JSON is handed on intact.
            assertEquals(101, (int) new Gson().fromJson(next.getStringExtra("video_object"), Template.class).getId());
            assertTrue(next.getBooleanExtra("fromBackground", false));
            // Once unpacked, the zip is not left beside the folder.
            assertFalse(new File(app.getFilesDir(), "Templates/tpl_101.zip").exists());

            // a second visit finds the unpacked template and opens it without downloading again
            int dialogs = ShadowDialog.getShownDialogs().size();
            // A fresh preview screen with the same JSON; the folder from the first visit is still
            // on disk.
            Activity again = Robolectric.buildActivity(LuvPlayVideoActivityss.class, intent(json)).setup().get();
            again.findViewById(R.id.btn_create).performClick();
            StartFromLauncherTest.run(Duration.ofSeconds(2));
            assertEquals(LuvVideoMakingActivitys.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // An unchanged count of shown dialogs proves no progress dialog opened on the second
            // visit.
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPremiumTemplateIsGatedUntilTheRewardedAdIsWatched() throws Exception {
        ContentServer server = new ContentServer();
        String base = server.start();
        try {
            shadowOf(app).grantPermissions(LuvGlobals.getRequiredPermissions());
            // Template 104 in category 1 is a premium one, so the screen shows btn_create_premium
            // rather than the free button.
            Activity play = Robolectric.buildActivity(LuvPlayVideoActivityss.class, intent(template(base, 1, 104))).setup().get();
            // the Premium badge opens the plans sheet
            StartFromLauncherTest.tap(play.findViewById(R.id.layout_premium));
            StartFromLauncherTest.run(Duration.ofSeconds(1));
            Dialog badgePlans = ShadowDialog.getLatestDialog();
            assertTrue(badgePlans.isShowing());
            StartFromLauncherTest.screenshot(badgePlans.getWindow().getDecorView(), "90-PlansSheet");
            // The yearly price comes from the default prices, because no store answers in this
            // test.
            assertEquals("999 / Year", ((TextView) badgePlans.findViewById(R.id.layout_yearly).findViewById(R.id.tv_price)).getText().toString());
            StartFromLauncherTest.tap(badgePlans.findViewById(R.id.btn_close));
            assertFalse(badgePlans.isShowing());

            // The premium create button must be visible before it can be tapped.
            assertEquals(View.VISIBLE, play.findViewById(R.id.btn_create_premium).getVisibility());
            StartFromLauncherTest.tap(play.findViewById(R.id.btn_create_premium));
            StartFromLauncherTest.run(Duration.ofSeconds(1));
            // The latest dialog after the tap is the gate; its watch-ad button identifies it.
            Dialog gate = ShadowDialog.getLatestDialog();
            assertNotNull(gate.findViewById(R.id.btn_watch_ad));

            // the plans sheet: no store here, so the default prices and no purchase
            gate.findViewById(R.id.btn_get_premium).performClick();
            StartFromLauncherTest.run(Duration.ofSeconds(1));
            Dialog plans = ShadowDialog.getLatestDialog();
            assertEquals("99 / Month", ((TextView) plans.findViewById(R.id.layout_monthly).findViewById(R.id.tv_price)).getText().toString());
            plans.findViewById(R.id.btn_close).performClick();
            // Closing the plans sheet without buying must neither download the template nor start
            // any screen.
            assertFalse(new File(app.getFilesDir(), "Templates/tpl_104").exists());
            assertNull(shadowOf(app).getNextStartedActivity());

            // Watching the ad is the path that lets the download start; the progress dialog then
            // appears as in the free case.
            gate.findViewById(R.id.btn_watch_ad).performClick();
            Dialog progress = waitForDialog(R.id.btn_action, 60);
            assertTrue(new File(app.getFilesDir(), "Templates/tpl_104/python.json").isFile());
            progress.findViewById(R.id.btn_action).performClick();
            StartFromLauncherTest.run(Duration.ofSeconds(2));
            assertEquals(LuvVideoMakingActivitys.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPurchaseOpensAPremiumTemplateWithoutTheGate() throws Exception {
        ContentServer server = new ContentServer();
        String base = server.start();
        try {
            shadowOf(app).grantPermissions(LuvGlobals.getRequiredPermissions());
            // Setting the remove-ads flag stands for a completed purchase; the premium template
            // then downloads straight away.
            LuvAppPreferences.setRemoveAds(app, true);
            Activity play = Robolectric.buildActivity(LuvPlayVideoActivityss.class, intent(template(base, 2, 124))).setup().get();
            play.findViewById(R.id.btn_create_premium).performClick();
            Dialog progress = waitForDialog(R.id.btn_action, 60);
            assertTrue(new File(app.getFilesDir(), "Templates/tpl_124/python.json").isFile());
            // No dialog shown during the whole test may hold the watch-ad button, so the gate was
            // skipped, not just closed.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) assertNull(dialog.findViewById(R.id.btn_watch_ad));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedDownloadIsShownByAToastAndInTheBackgroundByNotification1101() throws Exception {
        ContentServer server = new ContentServer();
        // The server is started only to read the template JSON and stopped at once, so the later
        // download hits a closed address.
        String json = template(server.start(), 1, 102);
        server.stop();
        shadowOf(app).grantPermissions(LuvGlobals.getRequiredPermissions());
        // POST_NOTIFICATIONS is granted so the failure notification can be posted and found.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<LuvPlayVideoActivityss> controller = Robolectric.buildActivity(LuvPlayVideoActivityss.class, intent(json)).setup();
        controller.get().findViewById(R.id.btn_create).performClick();
        // Pausing puts the screen in the background before the failure arrives, which is the case
        // that must raise the notification.
        controller.pause();
        StartFromLauncherTest.run(Duration.ofSeconds(3));

        // The toast text must equal the downloadFailed string resource.
        assertEquals(app.getString(R.string.downloadFailed), ShadowToast.getTextOfLatestToast());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("downloader_channel"));
        // Notification id 1101 on channel "downloader_channel" carries the failure; the channel
        // must exist too.
        Notification failed = shadowOf(manager).getNotification(1101);
        assertEquals("downloader_channel", failed.getChannelId());
        assertEquals("Failed to Download", shadowOf(failed).getContentTitle().toString());
        // A failed download leaves no template folder behind.
        assertFalse(new File(app.getFilesDir(), "Templates/tpl_102").exists());
    }

    /**
     * Builds the preview intent the way the category list hands a template over: the JSON in the
     * "video_object" extra, with CLEAR_TOP.
     */
    private static Intent intent(String templateJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuvPlayVideoActivityss.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("video_object", templateJson);
        return intent;
    }

    /** The template as the category list passes it: taken from the server's answer, as Template JSON. */
    static String template(String base, int category, int id) throws Exception {
        // setDoOutput(true) makes HttpURLConnection send a POST, with the form body written below.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/api/v1/get-cat-templates-pagination").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The form asks for cat_id's newest templates with no ids already loaded, i.e. the
            // first page.
            out.write(("app_name=smilely&sort_by=newest&video_loaded_ids=&cat_id=" + category).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // The answer is read as data.templates, an array of template objects that are scanned
            // for the wanted id.
            for (JsonElement t : new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("templates")) {
                if (t.getAsJsonObject().get("id").getAsInt() == id) {
                    // Passing the object through Template and back keeps just the fields Template
                    // maps, as the list would serialise it.
                    return new Gson().toJson(new Gson().fromJson(t, Template.class));
                }
            }
        }
        // Reached only when no template on that page has the id.
        throw new AssertionError("no template " + id);
    }

    /** Runs the app until the latest dialog holds the given view, done (its label no longer "Cancel"). */
    private static Dialog waitForDialog(int viewId, int seconds) {
        // Polls in 100 ms steps, ten per second, so 60 seconds means up to 600 rounds.
        for (int i = 0; i < seconds * 10; i++) {
            StartFromLauncherTest.run(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.findViewById(viewId) != null) {
                TextView action = dialog.findViewById(R.id.tv_action);
                // A dialog without tv_action counts as done at once; one with it counts as done
                // when its label is e.g. "Next", not "Cancel".
                if (action == null || !"Cancel".contentEquals(action.getText())) return dialog;
            }
        }
        throw new AssertionError("no dialog with " + viewId);
    }
}
