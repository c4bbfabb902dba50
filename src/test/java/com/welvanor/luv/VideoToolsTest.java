/*
 * Runs each media tool end to end on files that ffmpeg really writes, registered as device media
 * through DeviceMedia under the shadow scanner. make creates a 6-second video or song and
 * registers the metadata the app reads, drag moves a range bar by dispatching touch events, and
 * opened waits for a tool to start its next screen. Each test then checks the output with ffprobe:
 * its folder, container and length. Besides the extractor, song cutter and trimmer, it checks the
 * picker's folder navigation for each tool type and the hub's permission dialog. Media registered
 * by make is what the screens list, and registerEmpty runs first so that only the files a test
 * makes are present.
 */
package com.welvanor.luv;

import static com.welvanor.luv.StartFromLauncherTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.provider.Settings;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.VideoUtility.activity.ActVideoTrimmer;
import com.welvanor.luv.VideoUtility.activity.SelectAudioListActivity;
import com.welvanor.luv.VideoUtility.activity.VideoToAudioActivity;
import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;
import com.welvanor.luv.luv_activity.MoreToolsActivity;
import com.welvanor.luv.luv_utils.LuvAppPreferences;
import com.welvanor.luv.spitter.activity.SelectVideosActivity;
import com.welvanor.luv.spitter.activity.SplitVideoActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.mediascan.DeviceMedia;
import app.res.StyleRes;
import contentserver.ContentServer;

/** The tools behind the hub's tiles, on the device's own media: pick a video, trim it, extract its audio, cut a song. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMedia.Scanner.class)
public class VideoToolsTest {
    /**
     * Its shadow supplies the activities the tools start, read and consumed by next().
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceMedia() {
        // Each test begins with no device media, so list counts equal the files that test makes.
        StartFromLauncherTest.downloadsInExternalStorage();
        DeviceMedia.registerEmpty();
    }

    /** The file's container and duration in seconds, as ffprobe reads them. */
    private static String[] probe(File file) throws Exception {
        // The separator "|" splits the output into the container name and the duration in seconds,
        // e.g. {"wav", "3.000000"}.
        return MediaFiles.run("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration", "-of", "csv=p=0:s=|",
                file.getPath()).split("\\|");
    }

    /** A real 6 s file made with ffmpeg (a video with sound, or a song), with the metadata the device reads from it. */
    static File make(String folder, String name) throws Exception {
        // Relative to the external storage root, so "DCIM" and "Music" act as the device's own
        // folders.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        boolean song = name.endsWith(".mp3");
        if (song) {
            MediaFiles.ffmpeg(file, "-f", "lavfi", "-i", "sine=frequency=440:duration=6");
        } else {
            // -shortest ends the output at the shorter input; both inputs last 6 s.
            MediaFiles.ffmpeg(file, "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10:duration=6", "-f", "lavfi",
                    "-i", "sine=frequency=440:duration=6", "-pix_fmt", "yuv420p", "-shortest");
        }
        // The length in ms as the retriever reports it for this file, passed on to the registered
        // media entries.
        long ms = MediaFiles.retrieverReadsDuration(file);
        String path = file.getAbsolutePath();
        // Every file has audio; only videos also declare a video track and a 64x64 size, matching
        // the test pattern.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        if (!song) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
            MediaFiles.retrieverReadsVideoSize(path, 64, 64);
            DeviceMedia.addVideo(path, folder, "video/mp4", file.lastModified() / 1000, file.length(), ms);
        } else {
            // Songs also get a MediaPlayer duration, so they can be played from the song list.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
            DeviceMedia.addSong(path, ms);
        }
        return file;
    }

    private static File toolsFolder() {
        // Where every tool writes its output; the tests compare output paths against it.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Luv/VideoUtility");
    }

    /** Drags across the bar of a range of the given length, from one value to the other, as a finger does. */
    private static void drag(View bar, float max, float from, float to) {
        // The thumbs are taken as inset 10 dp at each end, and value v maps to x = r + v / max *
        // w; at density 1 with width 200 and max 6, value 2 lands at 10 + 2/6 * 180 = 70 px.
        float r = 10 * bar.getResources().getDisplayMetrics().density, w = bar.getWidth() - 2 * r;
        long t = SystemClock.uptimeMillis();
        // Only a down and an up event, 100 ms apart, at half the bar's height; no move events come
        // between them.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r + from / max * w, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, r + to / max * w, bar.getHeight() / 2f, 0));
    }

    /** Waits for the tool's ffmpeg run and the scan, then returns the screen it opens. */
    private Intent opened() {
        Intent next = null;
        // Up to 100 steps of 100 ms, about 10 s, for ffmpeg and the scan; returns null if nothing
        // starts.
        for (int i = 0; i < 100 && next == null; i++) {
            StartFromLauncherTest.run(Duration.ofMillis(100));
            next = next();
        }
        return next;
    }

    private static void assertMedia(File file, String format, double seconds) throws Exception {
        assertTrue(file + " exists", file.isFile());
        String[] probed = probe(file);
        // contains rather than equals, since a container's format_name can list several names at
        // once.
        assertTrue(probed[0], probed[0].contains(format));
        // The duration may differ from the chosen range by up to 0.15 s.
        assertEquals(seconds, Double.parseDouble(probed[1]), 0.15);
    }

    @Test
    public void extractingAudioWritesTheChosenRangeInTheChosenFormatAndBitrateAndOpensItsPreview() throws Exception {
        File clip = make("DCIM", "clip.mp4");
        VideoToAudioActivity tool = Robolectric.buildActivity(VideoToAudioActivity.class, new Intent(app, VideoToAudioActivity.class)
                .putExtra("videoPath", clip.getAbsolutePath()).putExtra("type", "video_audio")).setup().get();
        StartFromLauncherTest.run(Duration.ofSeconds(1));

        View range = tool.findViewById(R.id.rangeSeekbar);
        assertTrue(range.isShown() && range.getWidth() > 0);
        // The end moves from 6 to 5 and then the start from 0 to 2, so the range 2 to 5 gives the
        // 3 s checked below.
        drag(range, 6, 6, 5);
        drag(range, 6, 0, 2);
        assertEquals("00:00:02", ((TextView) tool.findViewById(R.id.startTimeText)).getText().toString());
        // the two choosers, format (mp3, wav) and bitrate (64k to 320k): the user picks wav at 64k
        for (int id : new int[] {R.id.qualitySpinner, R.id.formatSpinner}) {
            Spinner chooser = tool.findViewById(id);
            StartFromLauncherTest.assertOnScreen(chooser);
            // Picks the second item when the list starts with "mp3", which selects wav, and the
            // first item otherwise, which for the bitrate list is the 64k that the command check
            // expects.
            chooser.setSelection(chooser.getAdapter().getItem(0).equals("mp3") ? 1 : 0);
        }
        tap(tool.findViewById(R.id.exportButton));

        Intent preview = opened();
        assertEquals(LuvVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        File out = new File(preview.getStringExtra("FilePath"));
        // The output keeps the source's base name with the new extension, in the tools folder.
        assertEquals(new File(toolsFolder(), "clip.wav"), out);
        assertMedia(out, "wav", 3);
        List<ShadowLog.LogItem> commands = ShadowLog.getLogsForTag("check_paths");
        // The tool logs its ffmpeg command under "check_paths"; the last entry must end with the
        // chosen bitrate and the output path.
        assertTrue(commands.get(commands.size() - 1).msg.contains("-b:a 64k " + out));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSongCutToTheChosenRangeIsSavedAsAnMp3AndOpensItsPreview() throws Exception {
        File song = make("Music", "tune.mp3");
        SelectAudioListActivity songs = Robolectric.buildActivity(SelectAudioListActivity.class).setup().get();
        StartFromLauncherTest.run(Duration.ofSeconds(1));
        RecyclerView list = songs.findViewById(R.id.search_list);
        assertTrue(list.isShown());
        // Exactly one row, since registerEmpty cleared the media and only tune.mp3 was added.
        assertEquals(1, list.getAdapter().getItemCount());
        StartFromLauncherTest.screenshot(songs, 1);

        // the user plays the song, then taps its Cut button
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bottomCard));
        StartFromLauncherTest.run(Duration.ofMillis(200));
        // The row is looked up again after the play tap, since the tap may rebind the row's views.
        View cut = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.topCard);
        tap(cut);
        StartFromLauncherTest.run(Duration.ofMillis(200));

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View range = dialog.findViewById(R.id.rangeSeekbar);
        assertTrue(range.isShown() && range.getWidth() > 0);
        StartFromLauncherTest.screenshot(dialog, "audio-cut-dialog");
        // The start moves from 0 to 1 and then the end from 6 to 3, leaving the 2 s that
        // assertMedia checks.
        drag(range, 6, 0, 1);
        drag(range, 6, 6, 3);
        tap(dialog.findViewById(R.id.endActionLayout));

        Intent preview = opened();
        assertEquals(LuvVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("SelectAudio", preview.getStringExtra("WhichActivity"));
        File out = new File(preview.getStringExtra("FilePath"));
        assertEquals(toolsFolder().getAbsolutePath(), out.getParent());
        // Only the ending is fixed: the cutter may add a prefix to the song's name.
        assertTrue(out.getName().endsWith("tune.mp3"));
        assertMedia(out, "mp3", 2);
        // The song list closes once the preview is opened.
        assertTrue(songs.isFinishing());
    }

    @Test
    public void theHubsSettingsDialogOpensThisAppsSettingsPageOrCloses() throws Exception {
        // The hub loads from the local server's URL, so the server must be started before the hub
        // is built.
        ContentServer server = new ContentServer();
        try {
            LuvAppPreferences.setBaseUrl(app, server.start());
            MoreToolsActivity hub = Robolectric.buildActivity(MoreToolsActivity.class).setup().get();
            // what the hub shows when the storage permission is refused
            hub.Permitiondialog();
            StartFromLauncherTest.run(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(hub.getString(StyleRes.permissionDialogMessage), ((TextView) dialog.findViewById(R.id.tx_message)).getText().toString());
            tap(dialog.findViewById(R.id.tx_open_setting));
            Intent settings = next();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            // The settings page must be this app's details page, addressed by a package: URI.
            assertEquals("package:" + hub.getPackageName(), settings.getDataString());
            assertFalse(dialog.isShowing());

            hub.Permitiondialog();
            StartFromLauncherTest.run(Duration.ofMillis(100));
            dialog = ShadowDialog.getLatestDialog();
            tap(dialog.findViewById(R.id.tx_dismiss));
            assertFalse(dialog.isShowing());
            // Dismissing starts nothing, so no activity is waiting in the queue.
            assertNull(next());
        } finally {
            server.stop();
        }
    }

    private Intent next() {
        // Each call removes the returned activity from the shadow's queue, so a second call
        // returns the next one or null.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVideoPickedFromItsFolderOpensTheToolOfTheType() throws Exception {
        new StartFromLauncherTest().nativeGraphicsOnThisThread();
        // Two videos in two folders; only the one in Movies is expected to reach the tool.
        make("DCIM", "holiday.mp4");
        String clip = make("Movies", "clip.mp4").getAbsolutePath();
        // Each type extra paired with the tool the picker must open for it.
        Object[][] types = {{"split", SplitVideoActivity.class}, {"video_audio", VideoToAudioActivity.class},
                {"video_cutter", ActVideoTrimmer.class}};
        for (Object[] type : types) {
            SelectVideosActivity picker = Robolectric.buildActivity(SelectVideosActivity.class,
                    new Intent(app, SelectVideosActivity.class).putExtra("type", (String) type[0])).setup().get();
            StartFromLauncherTest.run(Duration.ofSeconds(1));
            RecyclerView videos = picker.findViewById(R.id.top_list);
            // At first the list shows every folder's videos, both files.
            assertEquals(2, videos.getAdapter().getItemCount());
            StartFromLauncherTest.screenshot(picker, 1);

            // the folders: All, DCIM, Movies; the user opens Movies
            tap(picker.findViewById(R.id.toolbar_content));
            StartFromLauncherTest.run(Duration.ofMillis(100));
            RecyclerView folders = picker.findViewById(R.id.main_list);
            assertTrue(folders.isShown());
            // All, DCIM and Movies; position 2 is Movies, which the single row below confirms.
            assertEquals(3, folders.getAdapter().getItemCount());
            tap(folders.findViewHolderForAdapterPosition(2).itemView);
            StartFromLauncherTest.run(Duration.ofMillis(200));
            assertTrue(videos.isShown());
            assertEquals(1, videos.getAdapter().getItemCount());
            TextView length = videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.labelText);
            StartFromLauncherTest.assertOnScreen(length);
            // The 6 s duration is shown as hours, minutes and seconds.
            assertEquals("00:00:06", length.getText().toString());

            tap(videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconImage));
            Intent next = next();
            assertEquals(((Class<?>) type[1]).getName(), next.getComponent().getClassName());
            assertEquals(clip, next.getStringExtra("videoPath"));
            // The picker finishes after handing the chosen path to the tool.
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void theTrimmerCutsTheChosenRangeToAnMp4AndOpensItsPreview() throws Exception {
        File clip = make("DCIM", "clip.mp4");
        // an earlier cut lies in the tools folder
        toolsFolder().mkdirs();
        // A file is already waiting in the tools folder, so the new cut must be written next to
        // existing output.
        Files.copy(clip.toPath(), new File(toolsFolder(), "earlier.mp4").toPath());
        ActVideoTrimmer trimmer = Robolectric.buildActivity(ActVideoTrimmer.class, new Intent(app, ActVideoTrimmer.class)
                .putExtra("videoPath", clip.getAbsolutePath()).putExtra("type", "video_cutter")).setup().get();
        StartFromLauncherTest.run(Duration.ofSeconds(1));

        View range = trimmer.findViewById(R.id.editorRangeSeekbar);
        assertTrue(range.isShown() && range.getWidth() > 0);
        drag(range, 6, 0, 1);
        // The start moves from 0 to 1 and then the end from 6 to 4, a 3 s cut; the label shows the
        // start as minutes and seconds.
        drag(range, 6, 6, 4);
        assertEquals("00:01", ((TextView) trimmer.findViewById(R.id.editorTextSecond)).getText().toString());
        tap(trimmer.findViewById(R.id.editorCard));

        Intent preview = opened();
        assertEquals(LuvVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The trimmer opens the preview with the same "split" type a tool's result carries.
        assertEquals("split", preview.getStringExtra("WhichActivity"));
        File out = new File(preview.getStringExtra("FilePath"));
        assertEquals(toolsFolder().getAbsolutePath(), out.getParent());
        assertMedia(out, "mp4", 3);
    }
}
