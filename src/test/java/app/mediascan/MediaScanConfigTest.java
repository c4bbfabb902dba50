package app.mediascan;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.welvanor.luv.luv_model.LuvAlbumFile;
import com.welvanor.luv.luv_model.LuvAlbumFolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaScanConfigTest {

    /** The device's video table as the test sets it: path, bucket, mime, date, size, duration. */
    public static class VideoTable extends ContentProvider {
        static final Object[][] ROWS = {
                {"/sdcard/DCIM/a.mp4", "DCIM", "video/mp4", 3L, 1_000_000L, 15_000L},
                {"/sdcard/DCIM/big.mp4", "DCIM", "video/mp4", 2L, 900_000_000L, 15_000L},
                {"/sdcard/Movies/b.webm", "Movies", "video/webm", 1L, 1_000_000L, 15_000L},
                {"/sdcard/Movies/short.mp4", "Movies", "video/mp4", 4L, 1_000_000L, 500L},
                {"/sdcard/Movies/c.mp4", "Movies", "video/mp4", 5L, 2_000_000L, 60_000L},
        };

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] all = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    for (int j = 0; j < all.length; j++) if (all[j].equals(projection[i])) out[i] = row[j];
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

    private static List<String> paths(LuvAlbumFolder folder) {
        List<String> paths = new ArrayList<>();
        for (Object file : folder.getFiles()) paths.add(((LuvAlbumFile) file).getPath());
        paths.sort(null);
        return paths;
    }

    @Test
    public void albumsLeaveOutTheVideosThatTheSizeMimeAndDurationFiltersDrop() {
        Robolectric.buildContentProvider(VideoTable.class).create("media");
        MediaScanConfig config = new MediaScanConfig(RuntimeEnvironment.getApplication(),
                size -> size > 100_000_000L, mime -> !mime.equals("video/mp4"), duration -> duration < 1_000L, true);

        ArrayList albums = config.getAlbums();

        assertEquals(3, albums.size());
        LuvAlbumFolder all = (LuvAlbumFolder) albums.get(0);
        assertEquals("All", all.getName());
        assertEquals(List.of("/sdcard/DCIM/a.mp4", "/sdcard/Movies/c.mp4"), paths(all));
        assertEquals("DCIM", ((LuvAlbumFolder) albums.get(1)).getName());
        assertEquals(List.of("/sdcard/DCIM/a.mp4"), paths((LuvAlbumFolder) albums.get(1)));
        assertEquals(List.of("/sdcard/Movies/c.mp4"), paths((LuvAlbumFolder) albums.get(2)));

        assertEquals(5, ((LuvAlbumFolder) new MediaScanConfig(RuntimeEnvironment.getApplication(), null, null, null, true)
                .getAlbums().get(0)).getFiles().size());
    }
}
