/*
 * Opens SplittedVideos on a Downloads folder holding three fake parts written out of order, then
 * checks grid order, per-cell playback, sharing and deleting. sharedNames taps share and unwraps
 * the chooser to read the file names of the content URIs sent; the test calls it before and after
 * selecting parts. External storage is repointed and FileProvider roots are refreshed first, so
 * the parts lie under the provider's external-path root.
 */
package com.welvanor.luv.spitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.welvanor.luv.StartFromLauncherTest.screenshot;
import static com.welvanor.luv.StartFromLauncherTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.res.ResourceIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplittedVideosTest {
    /** The names the splitter's segment pattern (split_video%03d.mp4) gives. */
    private static final String[] PARTS = {"split_video000.mp4", "split_video001.mp4", "split_video002.mp4"};

    /**
     * Each shared stream must be a content URI of the app's provider, and its last path segment is
     * taken as the file name.
     */
    private static List<String> sharedNames(SplittedVideos activity) {
        tap(activity.findViewById(ResourceIds.template_action_button));
        // The started activity is a chooser, and the actual send intent is its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<String> names = new ArrayList<>();
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            assertEquals("content", uri.getScheme());
            assertEquals("com.welvanor.luv.provider", uri.getAuthority());
            names.add(uri.getLastPathSegment());
        }
        return names;
    }

    /** Started as SplitVideoActivity starts it when a split is done: the output folder's full path. */
    @Test
    public void partsAreListedInOrderSharedAsContentUrisAndDeleted() throws Exception {
        new com.welvanor.luv.StartFromLauncherTest().nativeGraphicsOnThisThread();
        // as on a device, the public folders lie inside external storage, the FileProvider's external-path root
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Rebuilds the FileProvider roots after the storage change so that URIs for the parts can
        // be produced under the new root.
        com.welvanor.luv.StartFromLauncherTest.freshFileProviderRoots();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Luv/Smile Video Splitter/Vidora - Status Video Splitter");
        dir.mkdirs();
        // Written in the order 2, 0, 1 so that a listing in creation order would fail the ordered
        // checks; three bytes suffice because nothing plays them.
        for (int i : new int[]{2, 0, 1}) Files.write(new File(dir, PARTS[i]).toPath(), new byte[]{1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplittedVideos.class)
                .putExtra("WhichActivity", "split").putExtra("splitMode", 1).putExtra("pathDir", dir.getAbsolutePath());
        SplittedVideos activity = Robolectric.buildActivity(SplittedVideos.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(ResourceIds.template_recycler);

        for (int i = 0; i < PARTS.length; i++) { // each cell shows its part's number, and a tap plays that part
            // Cell i shows i + 1, e.g. split_video000 is labelled 1.
            assertEquals(String.valueOf(i + 1), ((TextView) grid.getChildAt(i).findViewById(ResourceIds.statusDetailText)).getText().toString());
            tap(grid.getChildAt(i));
            assertEquals(new File(dir, PARTS[i]).getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("FilePath"));
        }
        assertEquals(List.of(PARTS), sharedNames(activity)); // nothing picked: every part

        grid.getChildAt(1).performLongClick(); // opens the selection; the lifting tap picks the part
        tap(grid.getChildAt(1));
        // While selecting, a tap adds a part instead of playing it.
        tap(grid.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity.getWindow().getDecorView(), "split-parts-selected");
        assertEquals(List.of(PARTS[1], PARTS[2]), sharedNames(activity));

        // template_action_text deletes the picked parts after the positive button confirms.
        tap(activity.findViewById(ResourceIds.template_action_text));
        shadowOf(Looper.getMainLooper()).idle();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the picked parts are deleted; part 000 stays.
        assertTrue(new File(dir, PARTS[0]).exists());
        assertFalse(new File(dir, PARTS[1]).exists());
        assertFalse(new File(dir, PARTS[2]).exists());
        // The grid shrinks to one cell, which now plays the remaining part.
        assertEquals(1, grid.getChildCount());
        tap(grid.getChildAt(0));
        assertEquals(new File(dir, PARTS[0]).getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("FilePath"));
    }
}
