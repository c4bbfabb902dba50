/*
 * A Robolectric ContentProvider that answers media queries from three static lists of rows, chosen
 * by whether the Uri path contains "audio" or "video". A test calls registerEmpty first, which
 * clears the lists and registers the provider under "media". It then fills the tables with the add
 * methods. The Scanner shadow appends to the same video list, so files scanned during a test show
 * up in later queries.
 */
package app.mediascan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.MediaColumns;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's media store as a test gives it: rows of column -> value in the images, video and audio tables. */
public class DeviceMedia extends ContentProvider {
    /**
     * Static lists outlive a single test, so rows stay from one test to the next unless
     * registerEmpty clears them. query reads them at call time, so rows added after registration
     * still appear.
     */
    public static final List<Map<String, Object>> IMAGES = new ArrayList<>(), VIDEO = new ArrayList<>(), AUDIO = new ArrayList<>();

    /** Serves the store under the "media" authority, its tables empty. */
    public static void registerEmpty() {
        IMAGES.clear();
        VIDEO.clear();
        AUDIO.clear();
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");
    }

    public static void addImage(String path, String bucket, String mime) {
        // Image rows lack date, size and duration, so queries asking for those columns receive the
        // default 1L from query.
        IMAGES.add(row(MediaColumns.DATA, path, MediaColumns.BUCKET_DISPLAY_NAME, bucket, MediaColumns.MIME_TYPE, mime));
    }

    public static void addVideo(String path, String bucket, String mime, long dateAdded, long size, long durationMs) {
        VIDEO.add(row(MediaColumns.DATA, path, MediaColumns.BUCKET_DISPLAY_NAME, bucket, MediaColumns.MIME_TYPE, mime,
                MediaColumns.DATE_ADDED, dateAdded, MediaColumns.SIZE, size, MediaColumns.DURATION, durationMs));
    }

    public static void addSong(String path, long durationMs) {
        // Marks each song with IS_MUSIC 1 so a query that reads that column sees it as music.
        AUDIO.add(row(MediaColumns.DATA, path, MediaColumns.DURATION, durationMs, Audio.Media.IS_MUSIC, 1));
    }

    private static Map<String, Object> row(Object... columnsAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Pairs arguments as name then value, so row("a", 1, "b", 2) gives {a=1, b=2}.
        // LinkedHashMap keeps that order, which becomes the column order when query is given no
        // projection.
        for (int i = 0; i < columnsAndValues.length; i += 2) row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        return row;
    }

    @Override public boolean onCreate() { return true; }

    /** The Uri's table in the projection (no projection: the first row's columns), 1 for a column a row lacks; "data like ?" keeps the paths holding the pattern. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // "audio" is tested before "video", and any other path reads the images table. A path such
        // as "/external/video/media" therefore lands in VIDEO.
        List<Map<String, Object>> table = uri.getPath().contains("audio") ? AUDIO : uri.getPath().contains("video") ? VIDEO : IMAGES;
        // With no projection, the columns come from the first row. An empty table then yields a
        // cursor with zero columns and no rows.
        String[] columns = projection != null ? projection : table.isEmpty() ? new String[0] : table.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : table) {
            // Any selection containing "like", in any case, keeps only rows whose DATA contains
            // args[0] with its % signs removed, compared case-insensitively. For example,
            // "%movies%" keeps "/sdcard/Movies/c.mp4". Every other selection is ignored and all
            // rows are returned.
            if (selection != null && selection.toLowerCase().contains("like") && !row.get(MediaColumns.DATA).toString().toLowerCase()
                    .contains(args[0].replace("%", "").toLowerCase())) continue;
            Object[] values = new Object[columns.length];
            // A column the row lacks reads as 1L. For example, DURATION on an image row gives 1.
            for (int i = 0; i < columns.length; i++) values[i] = row.getOrDefault(columns[i], 1L);
            cursor.addRow(values);
        }
        return cursor;
    }

    /**
     * The store is read-only: type lookups and writes return null or 0 and change nothing.
     */
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

    /** The device's media scanner: each file joins the video table (path and folder), then its callback runs on the main thread. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        public static final List<String> SCANNED = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                SCANNED.add(path);
                // Scanned rows carry only path and bucket, so their mime, size, date and duration
                // read as 1L in queries.
                VIDEO.add(row(MediaColumns.DATA, path, MediaColumns.BUCKET_DISPLAY_NAME, new File(path).getParentFile().getName()));
                if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, Uri.fromFile(new File(path))));
            }
        }
    }
}
