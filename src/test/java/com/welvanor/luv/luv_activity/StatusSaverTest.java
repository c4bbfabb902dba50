/*
 * Covers the status saver on API 30 and above, end to end. A test content provider serves a real
 * temporary folder as the storage documents authority, and openSaver answers the saver's
 * folder-tree request with a grant of that folder. Each test writes files, lets the saver's
 * background loading finish with run(), and then taps through the saver's bars, tabs, viewer pages
 * and dialogs. Results are checked against the saver's save directory and the status lists held by
 * the Recent and Saved fragments. Setup clears the loader's static cache and registers the
 * provider before any activity starts.
 */
package com.welvanor.luv.luv_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.welvanor.luv.StartFromLauncherTest.screenshot;
import static com.welvanor.luv.StartFromLauncherTest.tap;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter2.StatusAdapter;
import com.welvanor.luv.luv_model.ModelSD;

import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.io.File;
import java.nio.file.Files;

import app.res.R;
import app.screens.SavedStatusFragment;
import app.screens.WhatsAppStatusFragment;
import app.util.AppUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The WhatsApp status saver on API 30+: folder grant, Recent list, save, share, Saved list, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusSaverTest {
    /**
     * Holds the fake status folder and is wiped after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's storage documents provider, here over a real folder: document ids are absolute paths. */
    public static class FolderDocuments extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        /**
         * A path ending in "/children" lists the folder's entries; any other path describes the
         * single document. Each row carries only three columns: the id (the absolute path), the
         * display name and the last-modified time.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            File doc = new File(DocumentsContract.getDocumentId(uri));
            for (File f : uri.getPath().endsWith("/children") ? doc.listFiles() : new File[]{doc}) {
                MatrixCursor.RowBuilder row = c.newRow();
                row.add(Document.COLUMN_DOCUMENT_ID, f.getAbsolutePath());
                row.add(Document.COLUMN_DISPLAY_NAME, f.getName());
                row.add(Document.COLUMN_LAST_MODIFIED, f.lastModified());
            }
            return c;
        }

        /**
         * The id is read back as a file path and opened read-only, whatever mode is asked for.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Type, insert, delete and update do nothing here. The saver's reads go only through query
         * and openFile.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The ".Statuses" folder that the granted tree points at. Each test writes its statuses
     * straight into it.
     */
    private File statuses;

    @Before
    public void setUp() throws Exception {
        new com.welvanor.luv.StartFromLauncherTest().nativeGraphicsOnThisThread();
        // The loader keeps the last list it found in a static, which outlives a test: each test starts without one.
        app.status.StatusLoader.Companion.getCachedStatuses().clear();
        // The provider is registered under the authority the app uses for external storage, so the
        // saver's document queries reach the temporary folder.
        Robolectric.buildContentProvider(FolderDocuments.class).create(LuvGlobals.externalStorageAuthority);
        statuses = tmp.newFolder(".Statuses");
    }

    /**
     * Sleeps and drains the main looper 40 times, about two seconds in all. This gives the
     * loader's background work time to post its results back to the UI.
     */
    private static void run() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens the saver; the folder request it makes is answered with a grant of the status folder. */
    private VVV_DashboardSDActivity openSaver() throws Exception {
        VVV_DashboardSDActivity saver = Robolectric.buildActivity(VVV_DashboardSDActivity.class).setup().get();
        // Opening the saver must first ask for a document tree. The assertion fails if it goes
        // straight to the list.
        ShadowActivity.IntentForResult request = shadowOf(saver).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        // The tree's document id is the folder's absolute path, which FolderDocuments turns
        // straight back into a File.
        Uri tree = DocumentsContract.buildTreeDocumentUri(LuvGlobals.externalStorageAuthority, statuses.getAbsolutePath());
        shadowOf(saver).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // The granted URI is kept in preferences, which is what the later loads read.
        assertEquals(tree.toString(), LuvAppPreferences.getWAUri(saver));
        run();
        return saver;
    }

    /** Taps a card of the list and returns the page the viewer then shows. */
    private static StatusAdapter.StatusViewHolder openInViewer(VVV_DashboardSDActivity saver, RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = saver.dfWhatsAppSlider.getView().findViewById(R.id.viewPager2);
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The holder at the
        // current item is the page being shown.
        return (StatusAdapter.StatusViewHolder) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    }

    @Test
    public void grantedStatusesAreListedSavedSharedAndDeleted() throws Exception {
        Files.write(new File(statuses, "a.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(statuses, "b.png").toPath(), new byte[]{4, 5});
        // The ".nomedia" marker is not listed, which is why Recent holds 2 of the 3 files.
        Files.write(new File(statuses, ".nomedia").toPath(), new byte[0]);
        VVV_DashboardSDActivity saver = openSaver();
        WhatsAppStatusFragment recent = (WhatsAppStatusFragment) saver.adapterDashFragments.getCachedFragment(0);
        assertEquals(2, recent.statuses.size());

        // Long-press a card, select all, save: both land in the saver's folder and the Saved tab lists them.
        RecyclerView list = recent.getView().findViewById(R.id.fabListRecycler);
        // A long press starts selection mode, and the select-all tap below then takes both cards.
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(saver.getWindow().getDecorView(), "status-saver-select");
        tap(saver.mBinding.editImage);
        tap(saver.mBinding.shareImage);
        // Both selected files go out in a single ACTION_SEND_MULTIPLE intent.
        Intent share = shadowOf(saver).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        tap(saver.mBinding.saveImage);
        run();
        File saved = new File(AppUtils.getSaveDirectory(saver), "a.jpg");
        // Three bytes were written to a.jpg, so a length of 3 shows the content was copied and not
        // only the name.
        assertEquals(3, saved.length());
        assertTrue(new File(AppUtils.getSaveDirectory(saver), "b.png").exists());
        SavedStatusFragment savedTab = (SavedStatusFragment) saver.adapterDashFragments.getCachedFragment(1);
        assertEquals(2, savedTab.statuses.size());

        // A saved status opened in the viewer and deleted there is gone from the folder and the Saved tab.
        tap(saver.mBinding.colorLayout);
        assertEquals(1, saver.mBinding.viewPager.getCurrentItem());
        StatusAdapter.StatusViewHolder page = openInViewer(saver, savedTab.getView().findViewById(R.id.itemList));
        // Records which saved status the viewer shows, so its file can be checked once it is
        // deleted.
        ModelSD shown = (ModelSD) savedTab.statuses.get(page.getAbsoluteAdapterPosition());
        // The next button on a saved page opens the delete dialog, and tertiaryCardText confirms
        // it.
        tap(page.binding.nextButton);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "status-delete-dialog");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tertiaryCardText));
        run();
        assertFalse(new File(shown.getThumbnailPath()).exists());
        assertEquals("Deleted Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedTab.statuses.size());
    }

    /** On the Downloaded tab a long press starts multi-select and a tap adds a card; Delete removes both. */
    @Test
    public void savedStatusesAreSelectedTogetherAndDeleted() throws Exception {
        File folder = new File(AppUtils.getSaveDirectory(org.robolectric.RuntimeEnvironment.getApplication()));
        for (String name : new String[]{"e.jpg", "f.jpg", "g.jpg"}) Files.write(new File(folder, name).toPath(), new byte[]{1});
        // Four files are written, but only the three jpgs count. After two are deleted, the Saved
        // list holds 1 and the folder holds 2: the last jpg plus h.mp4.
        File unreadable = new File(folder, "h.mp4"); // the newest, and not a video the saver can read: left out
        Files.write(unreadable.toPath(), new byte[]{1});
        // A modification time one minute ahead makes h.mp4 the newest file on disk.
        unreadable.setLastModified(System.currentTimeMillis() + 60_000);
        VVV_DashboardSDActivity saver = openSaver();
        tap(saver.mBinding.colorLayout);
        run();
        SavedStatusFragment savedTab = (SavedStatusFragment) saver.adapterDashFragments.getCachedFragment(1);
        RecyclerView list = savedTab.getView().findViewById(R.id.itemList);
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once selection mode is on, a plain tap adds a card, so the count reads "2".
        tap(list.getChildAt(1));
        assertEquals("2", saver.tvSelectedCount.getText().toString());
        // The second image appears only on selected cards: it is visible on card 1 and hidden on
        // card 2, which was not tapped.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.thumbnailSecondImage).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.thumbnailSecondImage).getVisibility());
        // Advances the main looper's clock by a second before the screenshot is taken.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screenshot(saver.getWindow().getDecorView(), "status-saved-select");
        tap(saver.mBinding.deleteImage);
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tertiaryCardText));
        run();
        assertEquals(1, savedTab.statuses.size());
        assertEquals(2, folder.list().length);
    }

    @Test
    public void theViewerSavesTheShownStatus() throws Exception {
        com.welvanor.luv.StartFromLauncherTest.downloadsInExternalStorage();
        Files.write(new File(statuses, "c.jpg").toPath(), new byte[]{7, 8, 9, 10});
        VVV_DashboardSDActivity saver = openSaver();
        WhatsAppStatusFragment recent = (WhatsAppStatusFragment) saver.adapterDashFragments.getCachedFragment(0);
        StatusAdapter.StatusViewHolder page = openInViewer(saver, recent.getView().findViewById(R.id.fabListRecycler));
        screenshot(saver.dfWhatsAppSlider.getDialog().getWindow().getDecorView(), "status-viewer");
        // On a Recent page the previous button saves the shown status. It shows a toast and copies
        // all 4 bytes of c.jpg.
        tap(page.binding.previousButton);
        assertEquals("Downloaded successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(4, new File(AppUtils.getSaveDirectory(saver), "c.jpg").length());
        tap(page.binding.shareButton);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(saver).getNextStartedActivity().getAction());
        // This control reposts to WhatsApp. With no WhatsApp installed on the test device, only
        // the toast appears.
        tap(page.binding.controlsContainer);
        assertEquals("Whatsapp not installed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFolderShowsTheEmptyState() throws Exception {
        VVV_DashboardSDActivity saver = openSaver();
        WhatsAppStatusFragment recent = (WhatsAppStatusFragment) saver.adapterDashFragments.getCachedFragment(0);
        assertEquals(0, recent.statuses.size());
        // fabListLayout is the empty-state view: it is visible while the list is empty and hidden
        // once a status appears.
        assertEquals(View.VISIBLE, recent.getView().findViewById(R.id.fabListLayout).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(saver.getWindow().getDecorView(), "status-saver-empty");

        // A status that arrives later is listed after a tap on refresh.
        Files.write(new File(statuses, "d.jpg").toPath(), new byte[]{1});
        // On Recent, closeImage acts as refresh and reloads the folder.
        tap(saver.mBinding.closeImage);
        run();
        assertEquals(1, recent.statuses.size());
        assertEquals(View.GONE, recent.getView().findViewById(R.id.fabListLayout).getVisibility());
    }
}
