package com.welvanor.luv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.VideoUtility.activity.ActVideoTrimmer;
import com.welvanor.luv.VideoUtility.activity.VideoToAudioActivity;
import com.welvanor.luv.spitter.activity.SelectVideosActivity;
import com.welvanor.luv.spitter.activity.SplitVideoActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The tools behind the hub's tiles, on the device's own media: pick a video, trim it, extract its audio, cut a song. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's media store: the video and audio rows the test adds. */
    public static class Media extends ContentProvider {
        static final List<Object[]> VIDEOS = new ArrayList<>(), SONGS = new ArrayList<>();
        static final String[] VIDEO_COLUMNS = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
        static final String[] SONG_COLUMNS = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.IS_MUSIC};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            boolean video = uri.getPath().contains("video");
            String[] all = video ? VIDEO_COLUMNS : SONG_COLUMNS;
            String[] columns = projection == null ? all : projection;
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : video ? VIDEOS : SONGS) {
                Object[] out = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    for (int j = 0; j < all.length; j++) if (all[j].equals(columns[i])) out[i] = row[j];
                }
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void deviceMedia() {
        StartFromLauncherTest.downloadsInExternalStorage();
        Media.VIDEOS.clear();
        Media.SONGS.clear();
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    private static String shell(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** The file's container and duration in seconds, as ffprobe reads them. */
    private static String[] probe(File file) throws Exception {
        return shell("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration", "-of", "csv=p=0:s=|",
                file.getPath()).trim().split("\\|");
    }

    /** A real 6 s file made with ffmpeg (a video with sound, or a song), with the metadata the device reads from it. */
    private static File make(String folder, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        boolean song = name.endsWith(".mp3");
        if (song) {
            shell("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=6", file.getPath());
        } else {
            shell("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10:duration=6", "-f", "lavfi",
                    "-i", "sine=frequency=440:duration=6", "-pix_fmt", "yuv420p", "-shortest", file.getPath());
        }
        long ms = Math.round(Double.parseDouble(probe(file)[1]) * 1000);
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        if (!song) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            Media.VIDEOS.add(new Object[]{path, folder, "video/mp4", file.lastModified() / 1000, file.length(), ms});
        } else {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
            Media.SONGS.add(new Object[]{path, ms, 1});
        }
        return file;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aVideoPickedFromItsFolderOpensTheToolOfTheType() throws Exception {
        make("DCIM", "holiday.mp4");
        String clip = make("Movies", "clip.mp4").getAbsolutePath();
        Object[][] types = {{"split", SplitVideoActivity.class}, {"video_audio", VideoToAudioActivity.class},
                {"video_cutter", ActVideoTrimmer.class}};
        for (Object[] type : types) {
            SelectVideosActivity picker = Robolectric.buildActivity(SelectVideosActivity.class,
                    new Intent(app, SelectVideosActivity.class).putExtra("type", (String) type[0])).setup().get();
            StartFromLauncherTest.run(Duration.ofSeconds(1));
            RecyclerView videos = picker.findViewById(R.id.top_list);
            assertEquals(2, videos.getAdapter().getItemCount());

            // the folders: All, DCIM, Movies; the user opens Movies
            picker.findViewById(R.id.toolbar_content).performClick();
            StartFromLauncherTest.run(Duration.ofMillis(100));
            RecyclerView folders = picker.findViewById(R.id.main_list);
            assertTrue(folders.isShown());
            assertEquals(3, folders.getAdapter().getItemCount());
            folders.findViewHolderForAdapterPosition(2).itemView.performClick();
            StartFromLauncherTest.run(Duration.ofMillis(200));
            assertTrue(videos.isShown());
            assertEquals(1, videos.getAdapter().getItemCount());

            videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconImage).performClick();
            Intent next = next();
            assertEquals(((Class<?>) type[1]).getName(), next.getComponent().getClassName());
            assertEquals(clip, next.getStringExtra("videoPath"));
            assertTrue(picker.isFinishing());
        }
    }
}
