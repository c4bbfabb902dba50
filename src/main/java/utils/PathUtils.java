/*
 * Resolves a Uri to a file path by its kind. A "file" scheme gives its path directly. A document
 * Uri is handled by its provider authority. Any other "content" Uri is looked up through
 * queryData, which reads the DATA column of the first matching row. Cases that cannot be resolved,
 * including unknown authorities, non-numeric download ids and failed queries, return null.
 */
package utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file system path behind a picked file's Uri, or null when it has none.
 */
public abstract class PathUtils {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume maps to a path. For example, "primary:DCIM/a.jpg" gives
                // the external storage directory plus "/DCIM/a.jpg". Ids for other volumes, or ids
                // with no part after the colon, return null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" id carries the path itself after its four-character prefix, so
                // "raw:/sdcard/Download/x.pdf" returns "/sdcard/Download/x.pdf".
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // A numeric id such as "42" becomes row 42 of the public downloads Uri. A
                    // non-numeric id makes parseLong throw, and the catch below turns that into
                    // null.
                    return queryData(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // "image" and "audio" pick their own MediaStore tables, and every other type,
                // "video" included, falls to the video table. split[1] is then matched as the
                // row's _id.
                Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                return queryData(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Try-with-resources accepts a null cursor, and the null check below handles a resolver
        // that returns none. A cursor with no rows falls through to the final null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
