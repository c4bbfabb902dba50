/*
 * Robolectric tests that drive ForKDashboardActivity against a local ContentServer. The server's
 * address is stored as the base URL before each test. Helpers reach into the screens: grid finds
 * the resumed TemplateListFragment's list and item reads its adapter's private items field by
 * reflection. open taps a card and returns the VideoDetailFragment inside the "SavedVideo"
 * viewer's pager. Downloads are awaited by polling for the file in real time while the looper
 * runs. increment posts to the server directly to read a video's created count.
 */
package com.welvanor.luv;

import static com.welvanor.luv.StartFromLauncherTest.run;
import static com.welvanor.luv.StartFromLauncherTest.screenshot;
import static com.welvanor.luv.StartFromLauncherTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.fourKModule.activity.ForKDashboardActivity;
import com.welvanor.luv.fourKModule.model.DownloadTemplate;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;
import ui.templates.VideoViewerDialog;
import video.detail.VideoDetailFragment;

/**
 * 4K statuses: the dashboard's category tabs and paged grid, the full-screen viewer,
 * Save and Share through the download, the premium gate, and the error paths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FourKVideosTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, started in
     * startServer and stopped in stopServer.
     */
    private final ContentServer server = new ContentServer();
    private String base;

    @Before
    public void startServer() throws Exception {
        new StartFromLauncherTest().nativeGraphicsOnThisThread();
        StartFromLauncherTest.downloadsInExternalStorage();
        // The address start returns becomes base. Every URL assertion below is built from it.
        base = server.start();
        // Must be stored before openDashboard launches the activity, which loads its data from
        // this address.
        LuvAppPreferences.setBaseUrl(app, base);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theDashboardShowsATabPerCategoryAndPagesTheGrid() throws Exception {
        ForKDashboardActivity dash = openDashboard();
        assertEquals(2, dash.mBinding.tabLayout.getTabCount());
        assertEquals("City", ((android.widget.TextView) dash.mBinding.tabLayout.getTabAt(1).getCustomView()).getText().toString());
        RecyclerView grid = grid(dash);
        DownloadTemplate first = item(grid, 0);
        // URLs and names are derived from the item's id. For example, id 7 gives base +
        // "/media/4k/thumb/k7.jpg", base + "/media/4k/video/k7.mp4" and name "k7.mp4".
        assertEquals(base + "/media/4k/thumb/k" + first.getId() + ".jpg", first.getThumbnail());
        assertEquals(base + "/media/4k/video/k" + first.getId() + ".mp4", first.getVideo());
        assertEquals("k" + first.getId() + ".mp4", first.getVideoName());
        screenshot(dash, 40);

        // the Nature category holds 22 videos: the first page of 20, then the rest when the end comes near
        grid.scrollToPosition(19);
        // Lets the request for the next page complete before the count is read.
        run(Duration.ofSeconds(3));
        assertEquals(22, grid.getAdapter().getItemCount());
        Set<Integer> ids = new HashSet<>();
        // 22 distinct ids out of 22 items shows the second page added only videos not already in
        // the first.
        for (int i = 0; i < 22; i++) ids.add(item(grid, i).getId());
        assertEquals(22, ids.size());
        assertEquals(base + "/media/4k/video/k" + item(grid, 21).getId() + ".mp4", item(grid, 21).getVideo());
    }

    @Test
    public void aServerErrorShowsTheRetryPanelAndRetryLoads() throws Exception {
        // Requests under "/missing" fail, so the dashboard shows no tabs and reveals its retry
        // panel.
        LuvAppPreferences.setBaseUrl(app, base + "/missing");
        ForKDashboardActivity dash = openDashboard();
        assertEquals(0, dash.mBinding.tabLayout.getTabCount());
        assertEquals(View.VISIBLE, dash.mBinding.noInternetBinding.contentContainer.getVisibility());
        screenshot(dash, 42);

        // The working address is restored before the retry tap so the reload succeeds.
        LuvAppPreferences.setBaseUrl(app, base);
        tap(dash.mBinding.noInternetBinding.cardView);
        run(Duration.ofSeconds(3));
        assertEquals(View.GONE, dash.mBinding.noInternetBinding.contentContainer.getVisibility());
        assertEquals(2, dash.mBinding.tabLayout.getTabCount());
    }

    @Test
    public void aTapPlaysTheVideoAndSaveAndShareDownloadScanCountAndShareIt() throws Exception {
        ForKDashboardActivity dash = openDashboard();
        DownloadTemplate video = item(grid(dash), 1);
        // Reads the count through the server before any Save. The later check expects exactly two
        // more: one for the app's Save and one for the second helper call. For example, 5 becomes
        // 7.
        int created = increment(video.getId());
        VideoDetailFragment page = open(dash, 1);
        // the interstitial came first (its time is stamped), then the viewer opened at the tapped video
        assertTrue(LuvAppPreferences.getLastDateForAds(app) > 0);
        assertEquals(1, viewer(dash).binding.viewPager.getCurrentItem());
        // Polls for up to 30 seconds of real time, running the looper 200 ms per step, until the
        // page hides its progress bar.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && page.getMBinding().progressBar.getVisibility() != View.GONE; ) run(Duration.ofMillis(200));
        assertEquals(View.GONE, page.getMBinding().progressBar.getVisibility());
        screenshot(dash, 41);
        screenshot(viewer(dash).getDialog().getWindow().getDecorView(), "4k-viewer");

        // the first Save asks for the storage permissions; once granted, Save downloads
        tap(page.getMBinding().imageFour);
        run(Duration.ofMillis(500));
        // The first Save opens the permission request screen. The names it asked for are read from
        // its extra and granted, so the second tap goes straight to the download.
        String[] asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        tap(page.getMBinding().imageFour);
        File saved = new File(LuvGlobals.getDownloadDir(app) + video.getVideoName());
        waitFor(saved);
        assertTrue(saved.length() > 1000);
        boolean scanned = false;
        // Only a scan broadcast whose data is exactly the saved file's Uri counts.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && Uri.fromFile(saved).equals(sent.getData());
        }
        assertTrue(scanned);
        assertEquals(created + 2, increment(video.getId()));

        tap(page.getMBinding().imageFive);
        run(Duration.ofSeconds(1));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Share goes through a chooser. The wrapped ACTION_SEND must stream the file through the
        // app's provider authority, ending in the video's name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welvanor.luv.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/" + video.getVideoName()));
    }

    @Test
    public void aPremiumVideoOffersTheRewardedAdOrThePlansFirstUnlessPurchased() throws Exception {
        // Permissions are granted up front, so Save reaches the premium check without a permission
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LuvGlobals.permissions());
        ForKDashboardActivity dash = openDashboard();
        int premium = 0;
        while (!"1".equals(item(grid(dash), premium).getIsPremium())) premium++;
        DownloadTemplate video = item(grid(dash), premium);
        File saved = new File(LuvGlobals.getDownloadDir(app) + video.getVideoName());
        VideoDetailFragment page = open(dash, premium);

        tap(page.getMBinding().imageFour);
        run(Duration.ofSeconds(1));
        // The latest dialog is the premium gate, and no file exists yet.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertTrue(!saved.exists());
        screenshot(gate.getWindow().getDecorView(), "4k-premium-gate");
        // Go Premium shows the plans sheet; Billing finds no store here, so nothing is bought
        tap(gate.findViewById(R.id.cardLayoutRoot));
        run(Duration.ofSeconds(1));
        Dialog plans = ShadowDialog.getLatestDialog();
        assertTrue(plans != gate && plans.isShowing());
        assertNotNull(plans.findViewById(R.id.purchaseSlider));
        plans.dismiss();
        // Leaving the plans sheet without buying keeps the purchased flag false.
        assertTrue(!LuvAppPreferences.isPurchased(app));

        // watching the ad earns the reward, and the video downloads
        tap(gate.findViewById(R.id.cardPanelContent));
        // The reward path must end in the same file a plain Save writes.
        waitFor(saved);

        // with a purchase the next premium video downloads at once
        LuvAppPreferences.setRemoveAds(app, true);
        int next = premium + 1;
        while (!"1".equals(item(grid(dash), next).getIsPremium())) next++;
        File other = new File(LuvGlobals.getDownloadDir(app) + item(grid(dash), next).getVideoName());
        // Recorded before the next tap, so the check below can tell a newly shown dialog from
        // those already seen.
        Dialog last = ShadowDialog.getLatestDialog();
        // Closing the first viewer lets open() find the new viewer. Pages of the closed one stay
        // in the activity, and open() skips them.
        viewer(dash).dismiss();
        run(Duration.ofSeconds(1));
        tap(open(dash, next).getMBinding().imageFour);
        waitFor(other);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The new dialog carries a progress indicator, so the download ran without the gate
        // appearing again.
        assertTrue(progress != last && progress.findViewById(R.id.progressIndicator) != null);
    }

    @Test
    public void aFailedDownloadIsShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LuvGlobals.permissions());
        ForKDashboardActivity dash = openDashboard();
        VideoDetailFragment page = open(dash, 0);
        // Stopped after the page opened, so only the download request fails. The toast and the
        // missing file are the visible result.
        server.stop();
        tap(page.getMBinding().imageFour);
        run(Duration.ofSeconds(3));
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertTrue(!new File(LuvGlobals.getDownloadDir(app) + item(grid(dash), 0).getVideoName()).exists());
    }

    private ForKDashboardActivity openDashboard() {
        ForKDashboardActivity dash = Robolectric.buildActivity(ForKDashboardActivity.class).setup().get();
        // the user looks at the grid for a moment: the page loads and the ad timer (real time) loads an interstitial
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) run(Duration.ofMillis(100));
        run(Duration.ofSeconds(2));
        return dash;
    }

    private static RecyclerView grid(ForKDashboardActivity dash) {
        for (Fragment f : dash.getSupportFragmentManager().getFragments()) {
            // Only the selected tab's list fragment is resumed, so that fragment's RecyclerView is
            // the grid on screen.
            if (f instanceof ui.templates.TemplateListFragment && f.isResumed()) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no grid");
    }

    /** The video the grid shows at that position (TemplateAdapter's list). */
    private static DownloadTemplate item(RecyclerView grid, int position) {
        try {
            // Fails with an AssertionError if the adapter class has no field named "items".
            java.lang.reflect.Field items = grid.getAdapter().getClass().getDeclaredField("items");
            items.setAccessible(true);
            return (DownloadTemplate) ((java.util.List<?>) items.get(grid.getAdapter())).get(position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the grid's card at that position and returns the viewer's page that opens. */
    private VideoDetailFragment open(ForKDashboardActivity dash, int position) {
        RecyclerView grid = grid(dash);
        // Scrolling first and running the looper makes the holder exist, since
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        grid.scrollToPosition(position);
        run(Duration.ofMillis(500));
        tap(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_card));
        run(Duration.ofSeconds(2));
        VideoViewerDialog viewer = viewer(dash);
        assertNotNull(viewer);
        // the resumed page inside this viewer's pager (pages of a closed viewer stay in the activity)
        for (Fragment f : dash.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof VideoDetailFragment) || !f.isResumed()) continue;
            // Walks up from the page's view through its parents. The page belongs to this viewer
            // only if the viewer's pager is found on the way.
            for (Object v = f.getView(); v instanceof View; v = ((View) v).getParent()) {
                if (v == viewer.binding.viewPager) return (VideoDetailFragment) f;
            }
        }
        throw new AssertionError("no page");
    }

    private static VideoViewerDialog viewer(ForKDashboardActivity dash) {
        // Uses the same "SavedVideo" tag the viewer is shown under. It returns null when no viewer
        // is showing.
        return (VideoViewerDialog) dash.getSupportFragmentManager().findFragmentByTag("SavedVideo");
    }

    private static void waitFor(File file) {
        // Polls for up to 30 seconds of real time. The extra second lets the app's steps after
        // writing the file run before the caller's assertions.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !file.exists(); ) run(Duration.ofMillis(200));
        run(Duration.ofSeconds(1));
        assertTrue(file + " saved", file.exists());
    }

    /** Counts one more use of the video on the server, as the app does, and returns the server's new count. */
    private int increment(int id) throws Exception {
        // Posts the form body "video_id=<id>" and pulls the first "created":N from the reply, so
        // {"created":6} returns 6. The find assertion fails if the reply carries no count.
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/api/v1/increment-created-count-4k").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("video_id=" + id).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            Matcher m = Pattern.compile("\"created\":(\\d+)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return Integer.parseInt(m.group(1));
        }
    }
}
