/*
 * Reads image rows from the Android MediaStore and turns each into a LuvAlbumFile, grouped into
 * LuvAlbumFolder albums. getAlbums runs one unfiltered query through groupImagesByBucket, which
 * fills a caller-owned "All" folder and a map of per-bucket folders keyed by bucket name.
 * getAlbums then sorts each folder's files and returns "All" first, followed by the bucket
 * folders. getWhatsAppFiles runs a second query filtered by a path pattern and returns the matches
 * as a flat list. Each call issues a fresh query, and only the Context is kept between calls.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ImageLoader {

    /**
     * Used only to obtain the ContentResolver for each query, so it must stay valid for as long as
     * scans run.
     */
    private Context context;
    private boolean enabled;

    private static final String[] fullProjection = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION
    };

    /**
     * The column order here fixes the cursor indices read in both query loops: 0 path, 1 bucket
     * name, 2 MIME type, 3 date added, 4 latitude, 5 longitude, 6 size; reordering it shifts every
     * getString, getLong and getFloat call below.
     */
    private static final String[] imageProjection = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.SIZE
    };

    private static final String[] videoProjection = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION
    };

    public ImageLoader(Context context, MediaFilter genImageScan,
                       MediaFilter wAppImageScan,
                       MediaFilter gifScanResult,
                       boolean scanGifs) {
        this.context = context;
        this.enabled = scanGifs;
    }

    /**
     *
     * @param mapped: key is the album (folder) name, value is the single LuvAlbumFolder.
     * @param all: get all image files from content resolver and add them to this "All" folder.
     */
    private void groupImagesByBucket(Map mapped, LuvAlbumFolder all) {
        String path, album, image;
        long dateAdded, fileSize;
        float latitude, longitude;

        // The query has no selection and uses the provider's default order, so every external
        // image row is read; a null cursor leaves both the map and "All" untouched.
        ContentResolver crs = context.getContentResolver();
        Cursor cursor = crs.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection,
                null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                path = cursor.getString(0);
                album = cursor.getString(1);
                image = cursor.getString(2);
                dateAdded = cursor.getLong(3);
                latitude = cursor.getFloat(4);
                longitude = cursor.getFloat(5);
                fileSize = cursor.getLong(6);

                LuvAlbumFile af = new LuvAlbumFile();
                af.setMediaType(1); // General image
                af.setPath(path);
                af.setDisplayName(album);
                af.setParentPath(image);
                af.setDateAdded(dateAdded);
                af.setScaleX(latitude);
                af.setScaleY(longitude);
                af.setSize(fileSize);
                // The same LuvAlbumFile instance goes into "All" and into its bucket folder, so a
                // later change made through one folder, such as setSelected, is seen in the other.
                all.addFile(af);

                // Buckets are keyed by display name alone, so rows from directories sharing a name
                // land in one folder; for example, rows in Camera, Camera and Screenshots give
                // "All" three files and a map of Camera with two and Screenshots with one.
                LuvAlbumFolder folder = (LuvAlbumFolder) mapped.get(album);
                if (folder != null) {
                    folder.addFile(af);
                } else {
                    folder = new LuvAlbumFolder();
                    folder.setName(album);
                    folder.addFile(af);
                    mapped.put(album, folder);
                }
            }
            cursor.close();
        }
    }

    private void loadWhatsAppImages(Map mapped, ArrayList albumFiles) {
        String path, album, image;
        long dateAdded, fileSize;
        float latitude, longitude;

        ContentResolver crs = context.getContentResolver();
        // The % on both sides makes LIKE match any DATA path that contains Boo/Booinsta anywhere;
        // the pattern is bound as a selection argument, so the selection string holds only the
        // placeholder.
        String[] mSelectionArgs = {"%Boo/Booinsta%"};
        String mSelection = MediaStore.Images.Media.DATA + " like?";
        Cursor cursor = crs.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageProjection, mSelection, mSelectionArgs, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                path = cursor.getString(0);
                album = cursor.getString(1);
                image = cursor.getString(2);
                dateAdded = cursor.getLong(3);
                latitude = cursor.getFloat(4);
                longitude = cursor.getFloat(5);
                fileSize = cursor.getLong(6);

                LuvAlbumFile af = new LuvAlbumFile();
                af.setMediaType(2); // WhatsApp Image
                af.setPath(path);
                af.setDisplayName(album);
                af.setParentPath(image);
                af.setDateAdded(dateAdded);
                af.setScaleX(latitude);
                af.setScaleY(longitude);
                af.setSize(fileSize);
                // The caller gets this list back, in the order the cursor returned the rows.
                albumFiles.add(af);

                // This map is keyed by the fixed key "all" rather than by bucket, so every match
                // goes into one folder, which the first match creates.
                LuvAlbumFolder all = (LuvAlbumFolder) mapped.get("all");
                if (all != null) {
                    all.addFile(af);

                } else {
                    all = new LuvAlbumFolder();
                    all.setName("all");
                    all.addFile(af);
                    mapped.put("all", all);
                }
            }
            cursor.close();
        }
    }

    /**
     * "All" is always at index 0, which the scan task relies on when marking preselected files;
     * the bucket folders follow in HashMap iteration order, which is neither sorted nor stable
     * across runs.
     */
    public ArrayList getAlbums() {
        Map mapped = new HashMap();

        LuvAlbumFolder all = new LuvAlbumFolder();
        all.setChecked(true);
        all.setName("All");
        groupImagesByBucket(mapped, all);

        ArrayList albums = new ArrayList();
        // Sorts the list getFiles returns by LuvAlbumFile's natural ordering; each bucket folder
        // is sorted the same way in the loop below.
        Collections.sort(all.getFiles());
        albums.add(all);

        Set set = mapped.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry me = (Map.Entry) iterator.next();
            LuvAlbumFolder folder = (LuvAlbumFolder) me.getValue();
            Collections.sort(folder.getFiles());
            albums.add(folder);
        }
        return albums;
    }

    /**
     * Returns an empty list, not null, when nothing matches or the cursor is null.
     */
    public ArrayList getWhatsAppFiles(Context context) {
        HashMap whatsApps = new HashMap();
        ArrayList whatsAppFiles = new ArrayList();
        loadWhatsAppImages(whatsApps, whatsAppFiles);

        return whatsAppFiles;
    }
}
