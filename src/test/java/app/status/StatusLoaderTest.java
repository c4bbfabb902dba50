/*
 * Stands up StatusTrees as a document provider under the external storage authority. Two tree Uris
 * are stored in preferences under "WAUri" and "WAAUri", and StatusLoader is expected to list the
 * children of whichever tree the "CurrentWhatsApp" preference selects. load writes that choice,
 * builds a loader and blocks on a latch until a result arrives from a thread other than the
 * caller's. It then returns the file paths delivered.
 */
package app.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSD;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusLoaderTest {
    /**
     * Registering StatusTrees under this authority makes the tree Uris built in the test resolve
     * to it.
     */
    private static final String AUTHORITY = "com.android.externalstorage.documents";

    /** Two status folders granted as document trees: WhatsApp's and WhatsApp Business's. */
    public static class StatusTrees extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String docId = DocumentsContract.getDocumentId(uri);
            // A children query returns one row per child, holding the child's document id. Ids
            // ending in "WA" get three children, and every other tree gets one. Each row carries a
            // single value, and MatrixCursor rejects a row whose length differs from the column
            // count, so the loader's projection must have exactly one column.
            if (uri.getPath().endsWith("/children")) {
                String[] names = docId.endsWith("WA") ? new String[]{"a.jpg", ".nomedia", "b.mp4"} : new String[]{"c.jpg"};
                for (String name : names) cursor.addRow(new Object[]{docId + "/" + name});
            } else {
                // A single-document query answers with the part after the last '/', so
                // "primary:WA/b.mp4" gives "b.mp4", when display name is asked for. Any other
                // column reads 1000L.
                Object value = projection[0].equals(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
                        ? docId.substring(docId.lastIndexOf('/') + 1) : (Object) 1000L;
                cursor.addRow(new Object[]{value});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static List<String> load(Context context, String currentApp) throws InterruptedException {
        // commit writes synchronously, so the choice is stored before the loader below is
        // constructed.
        context.getSharedPreferences("MP_Luv", Context.MODE_PRIVATE).edit().putString("CurrentWhatsApp", currentApp).commit();
        Thread caller = Thread.currentThread();
        CountDownLatch scanned = new CountDownLatch(1);
        List<String> names = new ArrayList<>();
        new StatusLoader(context, new StatusLoader.StatusListener() {
            @Override public void onLoadStarted() { }

            @Override public void onStatusesLoaded(ArrayList<ModelSD> statuses) {
                // Results delivered on the calling thread are ignored. Only a delivery from
                // another thread fills the list and releases the latch.
                if (Thread.currentThread() == caller) return;
                for (ModelSD status : statuses) names.add(status.getFilePath());
                scanned.countDown();
            }

            @Override public void onCountChanged(int count) { }
        });
        // If no such delivery comes within 10 seconds, the test fails here instead of hanging.
        assertTrue(scanned.await(10, TimeUnit.SECONDS));
        return names;
    }

    @Test
    public void statusesComeFromTheTreeOfTheChosenWhatsApp() throws Exception {
        Robolectric.buildContentProvider(StatusTrees.class).create(AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MP_Luv", Context.MODE_PRIVATE).edit()
                .putString("WAUri", DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:WA").toString())
                .putString("WAAUri", DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:WB").toString())
                .commit();

        // ".nomedia" is listed by the provider but absent here, so the loader must skip it while
        // keeping the provider's order of a.jpg, then b.mp4.
        assertEquals(List.of("a.jpg", "b.mp4"), load(context, LuvGlobals.whatsAppName));
        assertEquals(List.of("c.jpg"), load(context, LuvGlobals.businessWhatsAppName));
    }
}
