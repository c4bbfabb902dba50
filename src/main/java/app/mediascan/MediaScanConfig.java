/*
 * Reads the MediaStore external video table and turns each row that passes the filters into a
 * LuvAlbumFile. queryVideos is the only reader. getAlbums runs it with no selection and groups the
 * results into folders. getWhatsAppFiles runs it with a path pattern and returns the flat list.
 * Filters see the raw column values, so a filter that returns true for a row removes that row from
 * every result.
 */
package app.mediascan;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.welvanor.luv.luv_model.LuvAlbumFile;
import com.welvanor.luv.luv_model.LuvAlbumFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds LuvAlbumFile and LuvAlbumFolder objects from the MediaStore video table, leaving out the
 * videos that a given size (bytes), MIME type or duration (ms) filter drops. A null filter keeps
 * everything.
 */
public class MediaScanConfig {

    /**
     * Column order matters because queryVideos reads by index: 0 path, 1 bucket name, 2 MIME type,
     * 3 date added, 4 size, 5 duration.
     */
    private static final String[] videoProjection = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION
    };

    private Context context;
    private MediaFilter<Long> sizeFilter;
    private MediaFilter<String> mimeFilter;
    private MediaFilter<Long> durationFilter;
    private boolean enabled;

    public MediaScanConfig(Context context, MediaFilter<Long> sizeFilter, MediaFilter<String> mimeFilter,
                           MediaFilter<Long> durationFilter, boolean enabled) {
        this.context = context;
        this.sizeFilter = sizeFilter;
        this.mimeFilter = mimeFilter;
        this.durationFilter = durationFilter;
        this.enabled = enabled;
    }

    private boolean isFiltered(long size, String mimeType, long duration) {
        // Stops at the first filter that drops the item, so later filters are not called. For
        // example, a size filter that drops 0-byte files means the MIME and duration filters never
        // see those files.
        return (sizeFilter != null && sizeFilter.filter(size))
                || (mimeFilter != null && mimeFilter.filter(mimeType))
                || (durationFilter != null && durationFilter.filter(duration));
    }

    private ArrayList<LuvAlbumFile> queryVideos(String selection, String[] selectionArgs) {
        ArrayList<LuvAlbumFile> videos = new ArrayList<>();
        ContentResolver crs = context.getContentResolver();
        // No sort order is passed, so rows arrive in the provider's order; getAlbums sorts
        // afterwards.
        Cursor cursor = crs.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection,
                selection, selectionArgs, null);
        // A null cursor yields an empty list rather than an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long size = cursor.getLong(4);
                String mimeType = cursor.getString(2);
                long duration = cursor.getLong(5);
                if (isFiltered(size, mimeType, duration)) {
                    continue;
                }
                LuvAlbumFile af = new LuvAlbumFile();
                af.setMediaType(2);
                af.setPath(cursor.getString(0));
                af.setDisplayName(cursor.getString(1));
                af.setParentPath(mimeType);
                af.setDateAdded(cursor.getLong(3));
                af.setSize(size);
                af.setLastModified(duration);
                videos.add(af);
            }
            cursor.close();
        }
        return videos;
    }

    /**
     * Index 0 is the checked "All" folder with every video; one folder per bucket name follows.
     */
    public ArrayList getAlbums() {
        LuvAlbumFolder all = new LuvAlbumFolder();
        all.setChecked(true);
        all.setName("All");
        // LinkedHashMap keeps folders in the order their first video was read, so the folders
        // after "All" follow query order.
        Map<String, LuvAlbumFolder> mapped = new LinkedHashMap<>();
        // Each video goes into "All" and into the folder for its bucket name. For example, videos
        // from Camera, Download and Camera give "All" with three files, then Camera with two and
        // Download with one.
        for (LuvAlbumFile af : queryVideos(null, null)) {
            all.addFile(af);
            String bucket = af.getDisplayName();
            LuvAlbumFolder folder = mapped.get(bucket);
            if (folder == null) {
                folder = new LuvAlbumFolder();
                folder.setName(bucket);
                mapped.put(bucket, folder);
            }
            folder.addFile(af);
        }
        ArrayList albums = new ArrayList();
        // Sorting relies on LuvAlbumFile being Comparable. Each folder is sorted only after all
        // its files are added.
        Collections.sort(all.getFiles());
        albums.add(all);
        for (LuvAlbumFolder folder : mapped.values()) {
            Collections.sort(folder.getFiles());
            albums.add(folder);
        }
        return albums;
    }

    /**
     * The videos under the app's own status folder, matched with the same pattern as ImageLoader.
     */
    public ArrayList getWhatsAppFiles(Context context) {
        // Matches any path containing the pattern. The size, MIME and duration filters still apply
        // to these rows.
        return queryVideos(MediaStore.Video.Media.DATA + " like?", new String[]{"%Boo/Booinsta%"});
    }
}
