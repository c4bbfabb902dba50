/*
 * Builds albums from the device's external audio library. It keeps MP3 files longer than a minimum
 * duration and groups them by the name of the folder holding them. loadAlbums first gathers
 * matching files from a MediaStore cursor and orders them by modification time. It then reads each
 * file's tags with MediaMetadataRetriever to build a ModelSongList and adds it to the
 * ModelSongAlbum for its folder. Rows or files that throw are logged and skipped, so one bad entry
 * does not stop the scan.
 */
package app.status;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.welvanor.luv.luv_model.ModelSongAlbum;
import com.welvanor.luv.luv_model.ModelSongList;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public abstract class MediaLibrary {

    /**
     * Because the zone is fixed at GMT, a millisecond count formatted here reads as elapsed time;
     * for example, 65000 gives 00:01:05.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    static {
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    // Collects MP3 files longer than the given number of seconds, grouped into albums by parent folder.
    public static Vector loadAlbums(Context context, long duration) {
        // albums holds ModelSongAlbum objects in the order their folders are first met, and
        // albumUpdated holds the folder names already added, for the lookup below.
        Vector albums = new Vector();
        ArrayList<File> files = new ArrayList<>();
        Vector albumUpdated = new Vector();
        // The last argument is the sort order, so rows come ordered by IS_MUSIC. No selection is
        // passed, so every external audio row is read.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null,
                MediaStore.Audio.AudioColumns.IS_MUSIC);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {

                do {

                    try {
                        // DURATION is in milliseconds while duration is in seconds; with duration
                        // 30, only tracks longer than 30000 ms pass.
                        if (cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION))
                                > duration * 1000) {

                            String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                            File file = new File(url);

                            // Only these two spellings match, so an extension written ".Mp3" is
                            // left out.
                            if (url.endsWith(".mp3") || url.endsWith(".MP3")) {
                                files.add(file);
                            }
                        }

                        // This logs for every row read, including rows filtered out above.
                        Log.i("SongList>>>>", "Found");
                    } catch (Exception ex) {
                        Log.e("SongList>>>", Log.getStackTraceString(ex));
                    }

                } while (cursor.moveToNext());
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        // A null cursor, an empty cursor and a scan with no matches all end here with an empty
        // Vector.
        if (files.isEmpty()) {
            return albums;
        }

        Collections.sort(files, (a, b) -> compareByModified(a, b));

        // Walking the newest-first list from the end handles files oldest first. Files modified at
        // 100 and 200 sit as [200, 100], so 100 is added first, and albums and their songs follow
        // that order.
        for (int i = files.size() - 1; i >= 0; i--) {

            MediaMetadataRetriever meta = new MediaMetadataRetriever();
            try {

                File parent = files.get(i).getParentFile();
                meta.setDataSource(files.get(i).getAbsolutePath());

                String artist = meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                String title = meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                // A missing duration tag makes parseLong throw, and the catch below then skips
                // this file.
                long durationMs = Long.parseLong(meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                String url = files.get(i).getAbsolutePath();
                String folderName = parent.getName();
                byte[] art = meta.getEmbeddedPicture();
                // A file with no title tag falls back to its file name, extension included.
                title = (TextUtils.isEmpty(title)) ? files.get(i).getName() : title;

                ModelSongList songItem = new ModelSongList(artist, title, url, folderName, art, durationMs);

                // Grouping uses the folder name alone, so two folders with the same name in
                // different places share one album.
                if (albumUpdated.contains(folderName)) {

                    for (Object obj : albums) {

                        ModelSongAlbum model = (ModelSongAlbum) obj;

                        if (model.getName().equals(folderName)) {

                            model.getSongs().add(songItem);
                            break;
                        }
                    }

                } else {

                    ModelSongAlbum model = new ModelSongAlbum(folderName);
                    model.getSongs().add(songItem);

                    albums.add(model);
                    albumUpdated.add(folderName);
                }

            } catch (Exception ex) {
                Log.e("SongList>>>", Log.getStackTraceString(ex));
            } finally {
                try {
                    // release runs whether or not reading the file failed, freeing the retriever
                    // created for this file.
                    meta.release();
                } catch (Exception ex) {
                    Log.e("SongList>>>", Log.getStackTraceString(ex));
                }
            }
        }

        return albums;
    }

    // Newest file first.
    private static int compareByModified(Object first, Object second) {
        // Long.compare avoids the overflow a subtraction could give. With first modified at 100
        // and second at 200 it returns 1, which puts second first.
        return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
    }
}
