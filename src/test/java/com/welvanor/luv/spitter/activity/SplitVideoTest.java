/*
 * Drives SplitVideoActivity under Robolectric with native graphics on a real 35 s clip made once
 * by ffmpeg. Before each test, the device's metadata reader is told the clip's duration and size.
 * Each test opens the splitter with the videoPath extra, taps export and polls the main looper
 * until the next screen starts. Shared helpers open the activity, drag the range bar, wait for the
 * next started activity and measure the written parts. DeviceMedia.Scanner.SCANNED, filled by the
 * shadow, is cleared before each test so that assertions see only that test's files.
 */
package com.welvanor.luv.spitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.welvanor.luv.MediaFiles.ffmpeg;
import static com.welvanor.luv.StartFromLauncherTest.screenshot;
import static com.welvanor.luv.StartFromLauncherTest.tap;
import static com.welvanor.luv.MediaFiles.retrieverReadsDuration;
import static com.welvanor.luv.MediaFiles.retrieverReadsVideoSize;
import static com.welvanor.luv.MediaFiles.seconds;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welvanor.luv.R;
import com.welvanor.luv.StartFromLauncherTest;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.mediascan.DeviceMedia;
import app.res.StringRes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.res.ResourceIds;

/** The splitter as SelectVideosActivity opens it (extra videoPath), in the app (its player reads through the app's cache), on a 35 s clip made by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMedia.Scanner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplitVideoTest {
    /**
     * Shared by all tests; created once per class and deleted when the JVM exits.
     */
    static File clip;

    @BeforeClass
    public static void makeClip() throws Exception {
        clip = File.createTempFile("clip", ".mp4");
        clip.deleteOnExit();
        // A 64x48 test pattern at 10 fps for 35 s. The length gives the expected parts: 29 + 6 in
        // the default mode, and 10, 10, 10, 5 in 10-second parts.
        ffmpeg(clip, "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:duration=35", "-pix_fmt", "yuv420p");
    }

    /** What the device's metadata reader finds in the clip (Robolectric's reader reads no files). */
    @Before
    public void setUp() throws Exception {
        new StartFromLauncherTest().nativeGraphicsOnThisThread();
        // Clears earlier tests' entries so that each test's SCANNED assertions count only its own
        // files.
        DeviceMedia.Scanner.SCANNED.clear();
        StartFromLauncherTest.downloadsInExternalStorage();
        retrieverReadsDuration(clip);
        // 64 and 48 match the size passed to ffmpeg.
        retrieverReadsVideoSize(clip.getPath(), 64, 48);
    }

    static ActivityController<SplitVideoActivity> open() {
        return open(clip);
    }

    static ActivityController<SplitVideoActivity> open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplitVideoActivity.class).putExtra("videoPath", video.getPath());
        ActivityController<SplitVideoActivity> controller = Robolectric.buildActivity(SplitVideoActivity.class, intent).setup();
        // 200 ms of main-looper time lets work the activity posts during setup run before the test
        // acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return controller;
    }

    /** A finger dragging a thumb of the range bar from one value (seconds) to another. */
    static void drag(CrystalRangeSeekbar bar, float from, float to, float max) {
        // The track starts at the left padding plus 10 dp and spans the width minus the right
        // padding minus twice that start. For example, at density 2 with no padding on a 300 px
        // bar, left = 20 and width = 260, so 5 of 35 s lands at 20 + 5/35 × 260 ≈ 57.
        float left = bar.getPaddingLeft() + 10 * bar.getResources().getDisplayMetrics().density;
        float width = bar.getWidth() - bar.getPaddingRight() - 2 * left;
        // DOWN at the starting value picks which thumb moves, and UP at the target value ends the
        // drag there; no MOVE events are sent in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + from / max * width, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, left + to / max * width, 5, 0));
    }

    /** Runs the main looper until the activity starts the next screen (the split is done). */
    static Intent next(Activity activity) throws Exception {
        // 600 rounds of 50 ms looper time plus a 50 ms sleep give the split roughly a minute of
        // wall time.
        return next(activity, 600);
    }

    static Intent next(Activity activity, int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            // getNextStartedActivity consumes the intent it returns, so each call sees only newly
            // started activities.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            // Advancing main-looper time runs posted callbacks, while the sleep gives work on
            // other threads real time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return null;
    }

    static List<Long> partLengths(File dir) throws Exception {
        List<Long> lengths = new ArrayList<>();
        // listFiles gives no order, so the files are sorted by path to compare lengths in part
        // order.
        File[] parts = dir.listFiles();
        java.util.Arrays.sort(parts);
        // Rounds each part's length in seconds, e.g. 29 and 6 for the default split.
        for (File part : parts) lengths.add(Math.round(seconds(part)));
        return lengths;
    }

    static File saved(String folder) {
        // The public Downloads folder under which the tests expect the splitter's output
        // subfolders.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Luv/Smile Video Splitter/" + folder);
    }

    @Test
    public void eachModeCutsItsParts() throws Exception {
        // 29 s parts: the default tab
        SplitVideoActivity activity = open().get();
        screenshot(activity.getWindow().getDecorView(), "split-29s-parts");
        // In the default 29-second mode, the 35 s clip splits into 29 s and 6 s.
        tap(activity.binding.exportButton);
        Intent parts = next(activity);
        assertEquals(SplittedVideos.class.getName(), parts.getComponent().getClassName());
        assertEquals(saved("Vidora - Status Video Splitter").getPath(), parts.getStringExtra("pathDir"));
        assertEquals(List.of(29L, 6L), partLengths(saved("Vidora - Status Video Splitter")));

        // N seconds: the second tab, its seek bar at 10
        activity = open().get();
        tap(activity.binding.shareLayout);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity.getWindow().getDecorView(), "split-by-seconds");
        // Exporting at 0 only shows the selectDuration toast and starts nothing, so the following
        // next() sees only the intent from the valid export.
        activity.binding.seekBar.setProgress(0);
        tap(activity.binding.exportButton); // a part of 0 s is refused
        assertEquals(activity.getString(StringRes.selectDuration), ShadowToast.getTextOfLatestToast());
        activity.binding.seekBar.setProgress(10);
        tap(activity.binding.exportButton);
        parts = next(activity);
        // Mode 1 is the by-seconds mode; 35 s in 10 s parts gives 10, 10, 10, 5.
        assertEquals(1, parts.getIntExtra("splitMode", -1));
        assertEquals(List.of(10L, 10L, 10L, 5L), partLengths(new File(parts.getStringExtra("pathDir"))));

        // one range: the third tab, its range bar dragged to 5 s .. 12 s
        activity = open().get();
        tap(activity.binding.volumeLayout);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity.getWindow().getDecorView(), "split-range");
        // Moves the left thumb from 0 to 5 s and the right thumb from 35 to 12 s on a 35 s scale;
        // the 5–12 s cut rounds to 7 s.
        drag(activity.binding.rangeSeekBar, 0, 5, 35);
        drag(activity.binding.rangeSeekBar, 35, 12, 35);
        tap(activity.binding.exportButton);
        Intent preview = next(activity);
        assertEquals(LuvVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("split", preview.getStringExtra("WhichActivity"));
        assertEquals(7L, Math.round(seconds(new File(preview.getStringExtra("FilePath")))));
        // In range mode the single cut goes to the preview and the splitter finishes, unlike the
        // part modes.
        assertTrue(activity.isFinishing());
    }

    /** Back during a split asks first; Yes stops ffmpeg and leaves, and no parts screen opens. */
    @Test
    public void cancelStopsTheSplit() throws Exception {
        // a clip whose split takes seconds, so that it still runs when Yes is tapped
        File large = File.createTempFile("large", ".mp4");
        large.deleteOnExit();
        // At 960x540 and 25 fps with x264, the split takes long enough that it is still running
        // when Back is pressed.
        ffmpeg(large, "-f", "lavfi", "-i", "testsrc2=size=960x540:rate=25:duration=35", "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p");
        retrieverReadsDuration(large);
        retrieverReadsVideoSize(large.getPath(), 960, 540);
        SplitVideoActivity activity = open(large).get();
        tap(activity.binding.exportButton);
        // The toolbar footer is visible while the split runs.
        assertEquals(View.VISIBLE, activity.binding.includeToolbar.footerLayout.getVisibility()); // the progress overlay
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // preview_card is the dialog's confirming view.
        tap(ShadowDialog.getLatestDialog().findViewById(ResourceIds.preview_card));
        assertTrue(activity.isFinishing());
        // 40 rounds, about 4 s, without any started activity show that no parts screen follows the
        // cancelled split.
        assertNull(next(activity, 40));
        assertEquals(View.GONE, activity.binding.includeToolbar.footerLayout.getVisibility());
        // No part reached the media scanner.
        assertEquals(List.of(), DeviceMedia.Scanner.SCANNED);
    }

    /** Left during a split: the notification shows progress, then that the parts are ready; back in the app, the parts open. */
    @Test
    public void splitInTheBackgroundNotifiesAndOpensThePartsOnReturn() throws Exception {
        // POST_NOTIFICATIONS is a runtime permission on newer Android versions, so it is granted
        // for the notifications to be posted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<SplitVideoActivity> controller = open();
        tap(controller.get().binding.exportButton);
        // Pauses the activity while the split is still running, as when the person leaves the app.
        controller.pause();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Waits until two parts are scanned (35 s in 29 s parts gives two), up to 600 rounds.
        for (int i = 0; i < 600 && DeviceMedia.Scanner.SCANNED.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A final idle runs callbacks posted after the last scan, such as the notification update.
        shadowOf(Looper.getMainLooper()).idle();
        // Notification 1101 carries the progress and then the ready title.
        Notification done = shadowOf(notifications).getNotification(1101);
        assertEquals("Wow, your video is Ready!", shadowOf(done).getContentTitle());
        // While paused, no parts screen is started; only resume starts it.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        assertEquals(SplittedVideos.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** After a split, the saved-splits screen (opened from the tools hub) lists its folder, which opens its parts; its split button picks a new video. */
    @Test
    public void savedSplitsListTheFolderAndOpenIt() throws Exception {
        DeviceMedia.registerEmpty();
        SplitVideoActivity splitter = open().get();
        tap(splitter.binding.shareLayout);
        // 10 s parts give the four parts that the saved list counts later.
        splitter.binding.seekBar.setProgress(10);
        tap(splitter.binding.exportButton);
        assertNotNull(next(splitter));

        SavedSpliteVideosActivity saved = Robolectric.buildActivity(SavedSpliteVideosActivity.class).setup().get();
        // Polls up to 100 rounds until the screen has built its adapter, which happens after setup
        // returns.
        for (int i = 0; i < 100 && saved.adapterDownloadedQuotes == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        RecyclerView list = saved.binding.recyclerView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screenshot(saved.getWindow().getDecorView(), "saved-splits");
        // One row: the folder of the split just made.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Vidora - Status Video Splitter", ((TextView) row.findViewById(R.id.iconTitle)).getText().toString());
        // The subtitle is the folder's part count, 4 from the 10 s split.
        assertEquals("4", ((TextView) row.findViewById(R.id.iconSubtitle)).getText().toString());
        tap(row);
        Intent open = shadowOf(saved).getNextStartedActivity();
        // Opens the row's intent to confirm that SplittedVideos lists the same four parts.
        SplittedVideos parts = Robolectric.buildActivity(SplittedVideos.class, open).setup().get();
        assertEquals(4, parts.videoUris.size());

        // Storage permissions are granted so that the split button goes on to picking a video.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LuvGlobals.getRequiredStoragePermissions());
        tap(saved.binding.cardView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectVideosActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
    }
}
