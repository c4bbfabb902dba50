/*
 * Runs the album picker the way the video maker starts it for one image slot, then checks what
 * comes back. The test writes a two-colour PNG, registers it as the only device image, and opens
 * the activity with three slots serialised to JSON. It waits for the background scan to fill the
 * grid, taps the first photo, and confirms the crop dialog. It then reads the broadcast the
 * activity sent: the list of slots, which slot is marked changed, and the cropped file that slot
 * now points to.
 */
package com.welvanor.luv.luv_activity;

import static com.welvanor.luv.StartFromLauncherTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvanor.luv.luv_model.LuvModelCommandImages;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.mediascan.DeviceMedia;
import app.res.ResourceIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuvGalleryAlbumActivityTest {
    @Before
    public void nativeGraphicsOnThisThread() {
        new com.welvanor.luv.StartFromLauncherTest().nativeGraphicsOnThisThread();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A wide photo: red at both ends, green in the middle square. */
    private String photo(String name) throws Exception {
        // An 80x40 canvas, so the picture is twice as wide as it is tall and a square cut has to
        // drop both ends.
        Bitmap bitmap = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns 20 to 59 make a 40x40 green square centred across the width. Only a centre crop
        // keeps red out of the result.
        for (int x = 20; x < 60; x++) for (int y = 0; y < 40; y++) bitmap.setPixel(x, y, Color.GREEN);
        // The file lives in the TemporaryFolder rule, so JUnit deletes it after the test.
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Searches the view tree depth-first and returns the first RecyclerView laid out by a
     * GridLayoutManager. It returns null if there is none, and the caller would then fail on its
     * first use of the grid.
     */
    private static RecyclerView photoGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() instanceof GridLayoutManager) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = photoGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Started as LuvVideoMakingActivitys starts it for slot 1 (slots w x h: 40x30 and 20x20, then the texts):
     * the photo the person picks is cut to 20x20 from its middle, and the broadcast marks only slot 1 changed.
     */
    @Test
    public void pickedPhotoIsCutToTheSlotSizeAndOnlyThatSlotIsSent() throws Exception {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000; // the crop step's layout holds a GPUImageView
        Application app = RuntimeEnvironment.getApplication();
        // The shadow ActivityManager has to report OpenGL ES 2.0, otherwise the crop layout
        // described above cannot inflate.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // The device media list is reset before the photo is added, so the picked photo is the one
        // written just above.
        DeviceMedia.registerEmpty();
        DeviceMedia.addImage(photo("wide.png"), "Camera", "image/png");
        // The slots are 40x30, then 20x20, then a text entry. "ImagePos" 1 selects the 20x20 slot,
        // so the crop target is 20x20.
        List<LuvModelCommandImages> slots = List.of(
                new LuvModelCommandImages("a.png", 40, 30, "/t/a.png", new JSONArray(), new JSONArray()),
                new LuvModelCommandImages("b.png", 20, 20, "/t/b.png", new JSONArray(), new JSONArray()),
                new LuvModelCommandImages("text", new JSONArray()));
        Intent intent = new Intent(app, LuvGalleryAlbumActivity.class).putExtra("ImageList", new Gson().toJson(slots))
                .putExtra("ImagePos", 1).putExtra("TemplateVideo", "/t/video.mp4");
        LuvGalleryAlbumActivity activity = Robolectric.buildActivity(LuvGalleryAlbumActivity.class, intent).setup().get();

        RecyclerView grid = photoGrid(activity.getWindow().getDecorView());
        for (int i = 0; i < 100 && grid.getChildCount() == 0; i++) { // the scan runs on a background thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first cell of the grid is a ViewGroup, and its first child is the photo view that
        // reacts to the tap.
        tap(((ViewGroup) grid.getChildAt(0)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping done in the crop dialog writes the cut and sends the broadcast checked below.
        tap(ShadowDialog.getLatestDialog().findViewById(ResourceIds.editorDoneText));

        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.welvanor.luv.luv_activity.BR_NEW_IMAGE_CHANGE", sent.getAction());
        LuvModelCommandImages[] back = new Gson().fromJson(sent.getStringExtra("ImageList"), LuvModelCommandImages[].class);
        // Three slots went in and two came back, so the text entry is not part of the broadcast
        // list.
        assertEquals(2, back.length);
        // Slot 0 was not picked: it is unchanged and has no selected path.
        assertFalse(back[0].isChanged());
        assertNull(back[0].getSelectedPath());
        assertTrue(back[1].isChanged());
        // Tracing the crop: the 80x40 photo is cut to its central 40x40 square (x 20 to 59) and
        // scaled to 20x20. Pixel (0,0) therefore comes from x=20, which is green. Squeezing the
        // whole photo would have put red in the corner.
        Bitmap cut = BitmapFactory.decodeFile(back[1].getSelectedPath());
        assertEquals(20, cut.getWidth());
        assertEquals(20, cut.getHeight());
        int corner = cut.getPixel(0, 0);
        assertTrue(Color.green(corner) > 200 && Color.red(corner) < 50); // the middle, not the whole photo squeezed
        // Once it has sent the result, the picker closes itself.
        assertTrue(activity.isFinishing());
    }
}
