/*
 * Checks the app's two video lists, the drawer's "My videos" folder and the tools hub's outputs
 * folder, against real clip files rather than stubs. Each test copies one ffmpeg-made clip into a
 * folder under chosen names and modification times, registers the size the device's metadata
 * reader would report, opens the list activity and checks its order. It then taps a card and
 * builds the slider activity from the intent the tap recorded. The tests go on to drive playback,
 * sharing through the FileProvider, plain deletion, and deletion that needs the user's consent
 * through a fake media provider.
 */
package com.welvanor.luv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.Player;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welvanor.luv.VideoUtility.activity.MyUtilityActivity;
import com.welvanor.luv.luv_activity.LuvMyVideoActivity;
import com.welvanor.luv.luv_activity.MoreToolsActivity;
import com.welvanor.luv.luv_activity.VVV_VideoSliderActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSD;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.adapter2.VideoAdapter2;
import app.databinding.ProfileBinding;
import contentserver.ContentServer;

/** My videos (drawer) and tool outputs (tools hub): the folder's videos, newest first, open in the slider that plays, shares and deletes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyVideosTest {
    /**
     * Kept under target, so one clip serves every test in this class and later runs reuse it.
     */
    private static final File CLIP = new File("target/test-clip.mp4");

    @BeforeClass
    public static void makeClip() throws Exception {
        // ffmpeg runs only when the clip is absent, which keeps repeated runs fast.
        if (CLIP.exists()) return;
        // A 1-second 64x64 test pattern at 10 frames per second, matching the 64x64 size that put
        // registers for every copy.
        MediaFiles.ffmpeg(CLIP, "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10", "-t", "1", "-pix_fmt", "yuv420p");
    }

    @Before
    public void downloadsInsideExternalStorage() {
        // As on a device (Robolectric keeps the public folders apart from the external storage root).
        StartFromLauncherTest.downloadsInExternalStorage();
    }

    /** Puts the clip in the folder under each name, modified at the given second, with the metadata the device would read. */
    private static List<String> put(File folder, Object... nameAndSecond) throws Exception {
        // Arguments alternate name and second, for example ("old.mp4", 1000, "new.mp4", 3000); a
        // second value that is not an Integer fails the cast.
        folder.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < nameAndSecond.length; i += 2) {
            File f = new File(folder, (String) nameAndSecond[i]);
            // Files.copy throws if the target already exists, so each name may appear only once in
            // a folder.
            Files.copy(CLIP.toPath(), f.toPath());
            // Seconds become milliseconds; the long literal keeps the product in long arithmetic.
            f.setLastModified((Integer) nameAndSecond[i + 1] * 1000L);
            // Robolectric's metadata reader reads nothing from disk, so each copy's size is
            // registered under its absolute path, the same string the app passes in.
            MediaFiles.retrieverReadsVideoSize(f.getAbsolutePath(), 64, 64);
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    /**
     * The folder the drawer's list reads: Luv under the public Downloads directory.
     */
    private static File myVideos() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Luv");
    }

    /**
     * The list's entries reduced to their paths, so they compare directly with what put returned.
     */
    private static List<String> listed(List<ModelSD> list) {
        List<String> paths = new ArrayList<>();
        for (ModelSD m : list) paths.add(m.getThumbnailPath());
        return paths;
    }

    /** Taps the grid's card at the position and builds the slider the tap starts. */
    private static VVV_VideoSliderActivity tap(RecyclerView grid, int position) {
        // The tap lands on the card's view as a user's would, and the short run lets its click
        // handler start the next activity.
        StartFromLauncherTest.tap(grid.findViewHolderForAdapterPosition(position).itemView);
        StartFromLauncherTest.run(Duration.ofMillis(200));
        // Robolectric only records started activities, so the slider is built here from the
        // recorded intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VVV_VideoSliderActivity.class.getName(), next.getComponent().getClassName());
        // The slider learns which video to show only through this extra, so it must equal the
        // tapped adapter position.
        assertEquals(position, next.getIntExtra("Position", -1));
        VVV_VideoSliderActivity slider = Robolectric.buildActivity(VVV_VideoSliderActivity.class, next).setup().get();
        // Gives the slider's pager and player a second to bind their first page.
        StartFromLauncherTest.run(Duration.ofSeconds(1));
        return slider;
    }

    @Test
    public void myVideosListsTheFolderNewestFirstAndTheSliderPlaysTheTappedOne() throws Exception {
        // Times 1000, 3000 and 2000 make p = [old, new, mid], so newest first the list should read
        // new, mid, old.
        List<String> p = put(myVideos(), "old.mp4", 1000, "new.mp4", 3000, "mid.3gp", 2000);
        // A non-video file in the same folder, which the list must leave out.
        Files.writeString(new File(myVideos(), "notes.txt").toPath(), "not a video");
        LuvMyVideoActivity activity = Robolectric.buildActivity(LuvMyVideoActivity.class).setup().get();
        StartFromLauncherTest.run(Duration.ofSeconds(1));

        // Exactly three entries also shows that notes.txt was skipped.
        assertEquals(List.of(p.get(1), p.get(2), p.get(0)), listed(activity.arrayList));
        RecyclerView grid = activity.findViewById(R.id.contentRecycler);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.infoLayout).getVisibility());

        // Position 1 in the sorted list is mid.3gp, which is p.get(2).
        VVV_VideoSliderActivity slider = tap(grid, 1);
        // the player prepares on its own thread: give a busy machine up to 10 s
        for (int i = 0; i < 100 && slider.savedVideoAdapter.player.getPlaybackState() != Player.STATE_READY; i++) {
            // Each pass advances the main looper by 100 ms; the loop ends early once the player is
            // ready.
            StartFromLauncherTest.run(Duration.ofMillis(100));
        }
        assertEquals(1, slider.position);
        assertTrue(slider.savedVideoAdapter.player.getPlayWhenReady());
        assertEquals(Player.STATE_READY, slider.savedVideoAdapter.player.getPlaybackState());
        // The player must hold the tapped file, not the first file of the list.
        assertEquals(Uri.parse(p.get(2)), slider.savedVideoAdapter.player.getCurrentMediaItem().localConfiguration.uri);

        // a drag toward the previous page, let go before it turns, leaves the tapped video playing
        ViewPager2 pager = slider.findViewById(R.id.viewPager2);
        // The fake drag moves the pager without going through touch events.
        pager.beginFakeDrag();
        // A quarter of the page height, short of the distance that would turn the page when the
        // drag ends.
        pager.fakeDragBy(pager.getHeight() / 4f);
        // While the drag is still in progress, the player must not have switched to the
        // neighbouring page.
        assertEquals(Uri.parse(p.get(2)), slider.savedVideoAdapter.player.getCurrentMediaItem().localConfiguration.uri);
        pager.endFakeDrag();
        StartFromLauncherTest.run(Duration.ofSeconds(1));
        // After release and settling, the pager is back on page 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Uri.parse(p.get(2)), slider.savedVideoAdapter.player.getCurrentMediaItem().localConfiguration.uri);
    }

    private static VideoAdapter2.VideoViewHolder page(VVV_VideoSliderActivity slider) {
        // ViewPager2 keeps its pages in an internal RecyclerView, its only child, so the holder of
        // the current page is looked up there.
        RecyclerView pages = (RecyclerView) ((ViewGroup) slider.findViewById(R.id.viewPager2)).getChildAt(0);
        // Looked up at the slider's own position field, which the tap set from the intent extra.
        return (VideoAdapter2.VideoViewHolder) pages.findViewHolderForAdapterPosition(slider.position);
    }

    @Test
    public void theSliderSharesThePageThroughTheFileProvider() throws Exception {
        // Newest first, a.mp4 (second 1000) sits at position 1 and b.mp4 at position 0.
        List<String> p = put(myVideos(), "a.mp4", 1000, "b.mp4", 2000);
        // Robolectric creates no content providers by itself; this builds the FileProvider from
        // the manifest's entry for the app's authority so that the shared URI can be queried
        // below.
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.welvanor.luv.provider", PackageManager.GET_META_DATA));
        LuvMyVideoActivity activity = Robolectric.buildActivity(LuvMyVideoActivity.class).setup().get();
        StartFromLauncherTest.run(Duration.ofSeconds(1));
        // Position 1 is a.mp4, p.get(0).
        VVV_VideoSliderActivity slider = tap(activity.findViewById(R.id.contentRecycler), 1);

        // In the slider's page layout, the button bound as muteButton starts the share.
        page(slider).binding.muteButton.performClick();

        Intent chooser = shadowOf(slider).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welvanor.luv.provider", stream.getAuthority());
        // Querying the shared URI proves that the FileProvider resolves it to the real file: its
        // display name and byte size must match a.mp4.
        try (Cursor c = slider.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("a.mp4", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(p.get(0)).length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void deletingInTheSliderRemovesTheFileAndTheListUpdates() throws Exception {
        // Position 0 is b.mp4 (second 2000), p.get(1), which is the file the test expects to
        // vanish.
        List<String> p = put(myVideos(), "a.mp4", 1000, "b.mp4", 2000);
        LuvMyVideoActivity activity = Robolectric.buildActivity(LuvMyVideoActivity.class).setup().get();
        StartFromLauncherTest.run(Duration.ofSeconds(1));
        StartFromLauncherTest.screenshot(activity, 1);
        VVV_VideoSliderActivity slider = tap(activity.findViewById(R.id.contentRecycler), 0);
        StartFromLauncherTest.screenshot(slider, 2);

        // In the slider's page layout, the button bound as backButton opens the delete
        // confirmation dialog.
        StartFromLauncherTest.tap(page(slider).binding.backButton);
        StartFromLauncherTest.run(Duration.ofMillis(100));
        View delete = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StartFromLauncherTest.screenshot(delete, "my-videos-delete-dialog");
        // The dialog's tertiaryCardText view confirms the deletion.
        StartFromLauncherTest.tap(delete.findViewById(R.id.tertiaryCardText));
        StartFromLauncherTest.run(Duration.ofSeconds(1));

        assertFalse(new File(p.get(1)).exists());
        assertEquals("Deleted Successfully!", ShadowToast.getTextOfLatestToast());
        // After a successful delete the slider closes itself.
        assertTrue(slider.isFinishing());
        // The list activity below now holds only a.mp4, so its list was reloaded after the delete.
        assertEquals(List.of(p.get(0)), listed(activity.arrayList));
    }

    /** The device's media table for a file this app cannot delete itself: deleting its row needs the user's consent. */
    public static class MediaTable extends ContentProvider {
        /**
         * Set by the test before the provider is built; the only path for which query returns a
         * row.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection as its columns, and the row below fills
            // just one value, so it fits a single-column projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            // args[0] is compared with the locked path; any other path gets an empty cursor, as if
            // the media table had no entry for it.
            if (args[0].equals(path)) cursor.addRow(new Object[]{7L});
            return cursor;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            // Every delete is refused with a SecurityException, so the app cannot remove the row
            // directly and must ask for the user's consent.
            throw new SecurityException(uri + " is not owned by the app");
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            // The consent request comes back as a PendingIntent under "result", which the app can
            // then launch through an intent sender.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("consent"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aFileTheAppCannotDeleteGoesThroughAMediaStoreDeleteRequest() throws Exception {
        // a.mp4 at second 1000; the locked path's time below is second 2000, so the locked path
        // lists first.
        put(myVideos(), "a.mp4", 1000);
        // A path File.delete cannot remove (a folder with content), as a file of another app on the device.
        File locked = new File(myVideos(), "locked.mp4");
        // A directory that holds a file makes File.delete return false.
        locked.mkdirs();
        Files.writeString(new File(locked, "x").toPath(), "x");
        // 2000_000 ms is second 2000.
        locked.setLastModified(2000_000L);
        MediaFiles.retrieverReadsVideoSize(locked.getAbsolutePath(), 64, 64);
        MediaTable.path = locked.getAbsolutePath();
        // Registered under the "media" authority, so the app's media-store queries, deletes and
        // calls reach MediaTable.
        Robolectric.buildContentProvider(MediaTable.class).create("media");
        LuvMyVideoActivity activity = Robolectric.buildActivity(LuvMyVideoActivity.class).setup().get();
        StartFromLauncherTest.run(Duration.ofSeconds(1));
        VVV_VideoSliderActivity slider = tap(activity.findViewById(R.id.contentRecycler), 0);

        StartFromLauncherTest.tap(page(slider).binding.backButton);
        StartFromLauncherTest.run(Duration.ofMillis(100));
        StartFromLauncherTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tertiaryCardText));
        StartFromLauncherTest.run(Duration.ofMillis(200));

        // The slider asked for consent through an intent sender with request code 89, and the
        // result below is sent back under the same code.
        assertEquals(89, shadowOf(slider).getLastIntentSenderRequest().requestCode);
        // Until the consent answer arrives, the slider stays open.
        assertFalse(slider.isFinishing());
        // The test removes the locked directory itself before answering, so the reload that
        // follows finds only a.mp4.
        Files.delete(new File(locked, "x").toPath());
        Files.delete(locked.toPath());
        shadowOf(slider).callOnActivityResult(89, Activity.RESULT_OK, null);
        StartFromLauncherTest.run(Duration.ofSeconds(1));

        assertTrue(slider.isFinishing());
        // Only a.mp4 remains listed.
        assertEquals(1, activity.arrayList.size());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyState() throws Exception {
        LuvMyVideoActivity activity = Robolectric.buildActivity(LuvMyVideoActivity.class).setup().get();
        StartFromLauncherTest.run(Duration.ofSeconds(1));

        // The folder did not exist before the activity opened, so the activity creates it when it
        // finds nothing.
        assertTrue(myVideos().isDirectory());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.infoLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentRecycler).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingProgress).getVisibility());
        StartFromLauncherTest.screenshot(activity.getWindow().getDecorView(), "my-videos-empty");
    }

    @Test
    public void toolOutputsAreListedNewestFirstAndOpenInTheSlider() throws Exception {
        // Tool outputs live in the folder LuvGlobals names, not in the drawer's Luv folder.
        File tools = new File(LuvGlobals.getDownloadFolder(RuntimeEnvironment.getApplication()));
        List<String> p = put(tools, "trimmed.mp4", 1000, "split.3gp", 2000);
        // Permissions are granted up front so the hub and the list do not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LuvGlobals.getRequiredPermissions());
        ContentServer server = new ContentServer();
        Intent next;
        try {
            // the address the splash stores before the home screen opens the tools hub
            LuvAppPreferences.setBaseUrl(RuntimeEnvironment.getApplication(), server.start());
            MoreToolsActivity hub = Robolectric.buildActivity(MoreToolsActivity.class).setup().get();
            // The hub's binding is private, so reflection fetches it; its helpIcon click starts
            // the outputs list.
            ReflectionHelpers.<ProfileBinding>getField(hub, "binding").helpIcon.performClick();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } finally {
            // The server is stopped in finally, even when opening the hub fails.
            server.stop();
        }
        MyUtilityActivity activity = Robolectric.buildActivity(MyUtilityActivity.class, next).setup().get();
        StartFromLauncherTest.run(Duration.ofSeconds(1));

        // split.3gp (second 2000) comes before trimmed.mp4 (second 1000).
        assertEquals(List.of(p.get(1), p.get(0)), listed(activity.arrayList));
        StartFromLauncherTest.screenshot(activity, 1);
        // Position 1 is trimmed.mp4, p.get(0).
        VVV_VideoSliderActivity slider = tap(activity.findViewById(R.id.itemsRecycler), 1);
        StartFromLauncherTest.screenshot(slider.getWindow().getDecorView(), "tool-outputs-slider");
        assertEquals(Uri.parse(p.get(0)), slider.savedVideoAdapter.player.getCurrentMediaItem().localConfiguration.uri);
    }
}
