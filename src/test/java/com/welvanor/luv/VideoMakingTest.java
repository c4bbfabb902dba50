/*
 * Robolectric tests of LuvVideoMakingActivitys, each starting from a template fetched from a local
 * ContentServer and unpacked as the preview screen would. maker() prepares Templates/tpl_<id> and
 * starts the maker, and the helpers drive the screens the maker opens: the gallery, the text
 * picker and the song list. A tap on a slot row is sent as a raw touch, and views are reached
 * through data binding objects found by reflection. Export runs the app's FFmpeg command and is
 * checked through the "command_lists" log, the file in the public Downloads/Luv folder and the
 * extras of the preview intent. The paid state is the remove-ads preference.
 */
package com.welvanor.luv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.welvanor.luv.MediaFiles.ffmpeg;
import static com.welvanor.luv.MediaFiles.seconds;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvanor.luv.luv_activity.LuvGalleryAlbumActivity;
import com.welvanor.luv.luv_activity.LuvSongListActivity;
import com.welvanor.luv.luv_activity.LuvTextPickerActivity;
import com.welvanor.luv.luv_activity.LuvVideoMakingActivitys;
import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvModelCommandImages;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;
import com.welvanor.luv.luv_utils.LuvZipFileManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import app.databinding.CardDetailBinding;
import app.mediascan.DeviceMedia;
import app.databinding.CardListBinding2;
import app.databinding.FeedItemBindingBase;
import app.databinding.ProgressCardBinding;
import app.databinding.SeekRangeBinding;
import app.res.ResourceIds;
import contentserver.ContentServer;

/** Making a video from a downloaded template (photos, texts, music, export, watermark). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoMakingTest {
    /**
     * The Robolectric application, whose shadow holds permissions, started activities and sent
     * broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started in setUp and stopped in tearDown for every test.
     */
    private ContentServer server;
    /**
     * The server's base address, used for the template JSON and the zip download.
     */
    private String base;

    /**
     * Holds the photo and song files the tests register as device media; JUnit deletes it after
     * each test.
     */
    @Rule
    public TemporaryFolder device = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        new StartFromLauncherTest().nativeGraphicsOnThisThread();
        // Set up before anything saves, since exports land in the public Downloads directory.
        StartFromLauncherTest.downloadsInExternalStorage();
        shadowOf(app).grantPermissions(LuvGlobals.getRequiredPermissions());
        // Both permission lists are granted so neither the maker nor the pickers stop to ask.
        shadowOf(app).grantPermissions(LuvGlobals.getRequiredStoragePermissions());
        server = new ContentServer();
        base = server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theMakerReadsPythonJsonListsThePhotoSlotsAndTheTextAndPreviewsOutputMp4() throws Exception {
        LuvVideoMakingActivitys maker = maker(1, 105); // two photos and a text
        RecyclerView slots = ui(maker).recyclerList;
        // Template 105 has two photo slots and one text slot, so the list holds 3 rows.
        assertEquals(3, slots.getAdapter().getItemCount());
        assertEquals("Text", caption(slots, 2));
        // Photo slots are captioned by number; row 1 shows "2", and the text row shows "Text".
        assertEquals("2", caption(slots, 1));
        assertTrue(ui(maker).playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri.getPath()
                .endsWith("Templates/tpl_105/output.mp4"));
        // While unpaid, the watermark badge is shown.
        assertEquals(View.VISIBLE, ui(maker).relativeMiddle.getVisibility()); // the watermark badge
        // in the corner that the template's watermark_position names (LEFT_BOTTOM_TO_RIGHT_TOP)
        RelativeLayout.LayoutParams corner = (RelativeLayout.LayoutParams) ui(maker).relativeMiddle.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, corner.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, corner.getRule(RelativeLayout.ALIGN_PARENT_LEFT)); // start, laid out left to right
        // 0 means the rule is unset, so the badge is not pinned to the right as well.
        assertEquals(0, corner.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        StartFromLauncherTest.screenshot(maker, 0);
    }

    @Test
    public void aPhotoPickedInTheGalleryFillsTheSlot() throws Exception {
        LuvVideoMakingActivitys maker = maker(1, 105);
        // Registers an empty media store and then one image in album "Camera", so the gallery
        // lists just that photo.
        DeviceMedia.registerEmpty();
        // ffmpeg draws a single 64 by 48 blue frame into photo.jpg in the temporary folder.
        DeviceMedia.addImage(ffmpeg(new File(device.getRoot(), "photo.jpg"), "-f", "lavfi", "-i", "color=c=blue:s=64x48", "-frames:v", "1").getPath(),
                "Camera", "image/jpeg");
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000; // the crop step holds a GPUImageView
        // The version is set through the ActivityManager shadow, where GLES support is read from.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);

        // Tapping the first photo slot opens the gallery.
        tap(ui(maker).recyclerList, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LuvGalleryAlbumActivity.class.getName(), open.getComponent().getClassName());
        LuvGalleryAlbumActivity gallery = Robolectric.buildActivity(LuvGalleryAlbumActivity.class, open).setup().get();
        RecyclerView grid = null;
        // Polls up to 100 rounds of 50 ms until the gallery's grid has rows.
        for (int i = 0; i < 100 && (grid == null || grid.getChildCount() == 0); i++) {
            StartFromLauncherTest.run(Duration.ofMillis(50));
            grid = photoGrid(gallery.getWindow().getDecorView());
        }
        StartFromLauncherTest.screenshot(gallery, 1);
        // The first cell's first child is the tappable photo view.
        StartFromLauncherTest.tap(((ViewGroup) grid.getChildAt(0)).getChildAt(0));
        StartFromLauncherTest.run(Duration.ofMillis(100));
        StartFromLauncherTest.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2-crop");
        // The crop dialog's Done closes it and hands the photo back to the maker.
        StartFromLauncherTest.tap(ShadowDialog.getLatestDialog().findViewById(ResourceIds.editorDoneText));
        StartFromLauncherTest.run(Duration.ofMillis(200));

        // A second tap on the slot makes the maker start a screen with the "ImageList" extra, read
        // from the intent it starts.
        tap(ui(maker).recyclerList, 0); // the maker now hands the picked photo on with its slot
        LuvModelCommandImages[] slots = new Gson().fromJson(shadowOf(app).getNextStartedActivity().getStringExtra("ImageList"),
                LuvModelCommandImages[].class);
        // Only the slot that was filled is marked changed and points at an existing file.
        assertTrue(slots[0].isChanged());
        assertTrue(new File(slots[0].getSelectedPath()).isFile());
        assertFalse(slots[1].isChanged());
    }

    @Test
    public void anEditedTextComesBackToTheMakerTransformedAsTheTemplateSays() throws Exception {
        LuvVideoMakingActivitys maker = maker(1, 105);
        // The picker finishes itself once the text is submitted.
        assertTrue(editText(maker, "asha rao").isFinishing());
        tap(ui(maker).recyclerList, 2);
        JSONArray texts = new JSONArray(shadowOf(app).getNextStartedActivity().getStringExtra("TextJSON"));
        // The template's text transform turns "asha rao" into "Asha Rao" in the slot's
        // replaced_value.
        assertEquals("Asha Rao", texts.getJSONObject(0).getString("replaced_value"));
    }

    @Test
    public void aSongChosenWithItsStartPointIsBroadcastToTheMaker() throws Exception {
        LuvVideoMakingActivitys maker = maker(1, 105);
        chooseSong(maker);
        // The song choice reaches the maker as the last broadcast sent.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.welvanor.luv.luv_activity.BROADCAST_AUDIO_FILE", sent.getAction());
        assertEquals(new File(device.getRoot(), "tune.mp3").getPath(), sent.getStringExtra("audio_path"));
        // "00:00:00.000" is the start point chosen by cutting at the very start.
        assertEquals("00:00:00.000", sent.getStringExtra("audio_cut_value"));
        // The maker shows the song's title from its metadata.
        assertEquals("Test Tune", ui(maker).titleText.getText().toString());
    }

    /** Unpaid, with a song: the export carries the watermark gif at the badge's corner (bottom-left for 105) and the song; the file lands in Downloads and the preview opens. */
    @Test
    public void exportMakesTheVideoWithTheWatermarkAndOpensThePreview() throws Exception {
        LuvVideoMakingActivitys maker = maker(1, 105);
        chooseSong(maker);
        // cardPrimary is the export button.
        StartFromLauncherTest.tap(ui(maker).cardPrimary);
        StartFromLauncherTest.run(Duration.ofMillis(200));
        StartFromLauncherTest.screenshot(maker, 5);
        Intent preview = waitForPreview();

        // With 2 photos, bg.mp4 and music.mp3 at inputs 0 to 3, the watermark is input 4 and the
        // song input 5.
        String command = lastCommand(); // 2 photos, bg.mp4, music.mp3, then the watermark and the song
        // The watermark file is looped as an input with -ignore_loop 0.
        assertTrue(command, command.contains("-ignore_loop 0 -i " + app.getFilesDir() + "/Templates/robot.png"));
        // The watermark is scaled to 40 px wide and overlaid at x=8, y=H-h-8, the bottom-left
        // corner with an 8 px margin.
        assertTrue(command, command.contains("[4:v]scale=40:-1[wm];[t][wm]overlay=8:H-h-8"));
        // The song's first audio stream, input 5, is mapped; the trailing ? lets the map be
        // skipped if it has none.
        assertTrue(command, command.contains("-map 5:a:0?"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Luv");
        String name = new File(preview.getStringExtra("FilePath")).getName();
        // The saved name is "Luv_" plus digits, e.g. Luv_1234.mp4.
        assertTrue(name, name.matches("Luv_\\d+\\.mp4"));
        assertTrue(new File(folder, name).isFile());
        // The export is about 4 seconds long, within 0.3 s, like the template.
        assertEquals(4.0, seconds(new File(folder, name)), 0.3);
        assertEquals(105, (int) new Gson().fromJson(preview.getStringExtra("video_object"), Template.class).getId());
        // FileName is the same name with "Luv_" replaced by "Luv_Insta".
        assertEquals(name.replace("Luv_", "Luv_Insta"), preview.getStringExtra("FileName"));
        assertTrue(preview.getStringExtra("FileNameWaterMark").startsWith(folder.getPath() + "/Luv_"));
        // The duration extra is in milliseconds: 4000 within 100.
        assertEquals(4000, preview.getIntExtra("duration", 0), 100);
        List<String> clean = preview.getStringArrayListExtra("commnadwatermark"); // for the clean copy after a reward
        assertFalse(clean.toString().contains("ignore_loop"));
        // The clean command's last argument is its output path, which must equal
        // FileNameWaterMark.
        assertEquals(preview.getStringExtra("FileNameWaterMark"), clean.get(clean.size() - 1));
        // FFmpegKit logged encoding progress, so the command really ran.
        assertTrue(ShadowLog.getLogsForTag("FFmpegKitConfig").stream().anyMatch(log -> log.msg.startsWith("Encoding video: % ")));
    }

    /** Paid (set by test code): no badge; an edited text is rendered without the watermark input. */
    @Test
    public void aPaidExportHasNoWatermark() throws Exception {
        LuvAppPreferences.setRemoveAds(app, true);
        LuvVideoMakingActivitys maker = maker(1, 105);
        // With remove-ads set, the badge is hidden from the start.
        assertEquals(View.GONE, ui(maker).relativeMiddle.getVisibility());
        editText(maker, "asha rao");
        StartFromLauncherTest.tap(ui(maker).cardPrimary);
        Intent preview = waitForPreview();
        String command = lastCommand();
        assertFalse(command, command.contains("ignore_loop"));
        // The edited text is drawn with drawtext in its transformed form.
        assertTrue(command, command.contains("drawtext=text='Asha Rao'"));
        // With no watermark, no second path for a clean copy is handed on.
        assertFalse(preview.hasExtra("FileNameWaterMark"));
        assertEquals(4.0, seconds(new File(preview.getStringExtra("FilePath"))), 0.3);
    }

    /** The badge offers the rewarded ad; after the reward the unchanged template's own clean video is saved. */
    @Test
    public void theRewardedAdRemovesTheWatermark() throws Exception {
        LuvVideoMakingActivitys maker = maker(1, 105);
        // Tapping the badge asks whether to watch an ad to remove the watermark.
        StartFromLauncherTest.tap(ui(maker).relativeMiddle);
        StartFromLauncherTest.run(Duration.ofMillis(300));
        ProgressCardBinding ask = binding(ShadowDialog.getLatestDialog());
        assertEquals("Watch video to remove watermark", ask.subtitleText.getText().toString());
        StartFromLauncherTest.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "4-watermark-ask");
        // Tapping the dialog's content starts the rewarded ad; five seconds lets the reward
        // arrive.
        StartFromLauncherTest.tap(ask.contentLayout);
        StartFromLauncherTest.run(Duration.ofSeconds(5));
        assertEquals(View.GONE, ui(maker).relativeMiddle.getVisibility());

        StartFromLauncherTest.tap(ui(maker).cardPrimary);
        Intent preview = waitForPreview();
        assertFalse(preview.hasExtra("FileNameWaterMark"));
        // Equal byte sizes are taken as the saved file being the template's own output.mp4, as
        // nothing was edited.
        assertEquals(Files.size(new File(app.getFilesDir(), "Templates/tpl_105/output.mp4").toPath()),
                Files.size(new File(preview.getStringExtra("FilePath")).toPath()));
    }

    private LuvTextPickerActivity editText(LuvVideoMakingActivitys maker, String text) throws Exception {
        // Row 2 is template 105's text slot.
        tap(ui(maker).recyclerList, 2);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LuvTextPickerActivity.class.getName(), open.getComponent().getClassName());
        LuvTextPickerActivity picker = Robolectric.buildActivity(LuvTextPickerActivity.class, open).setup().get();
        StartFromLauncherTest.run(Duration.ofMillis(200));
        CardListBinding2 form = binding(picker);
        ((EditText) form.itemList.getChildAt(0).findViewById(ResourceIds.textInputEditText)).setText(text);
        StartFromLauncherTest.screenshot(picker, 3);
        // cardView submits the form; the picker then returns the text to the maker.
        StartFromLauncherTest.tap(form.cardView);
        StartFromLauncherTest.run(Duration.ofMillis(300));
        return picker;
    }

    /** The music button, the device's song list, play, cut at the start. */
    private void chooseSong(LuvVideoMakingActivitys maker) throws Exception {
        DeviceMedia.registerEmpty();
        // A 6000 ms song is registered on an empty media store, so the list shows only it.
        DeviceMedia.addSong(song(), 6000L);
        ui(maker).linearFooter.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LuvSongListActivity.class.getName(), open.getComponent().getClassName());
        // The maker passes 4 as audio_gap, matching the template's 4-second length.
        assertEquals(4L, open.getLongExtra("audio_gap", 0));
        LuvSongListActivity songs = Robolectric.buildActivity(LuvSongListActivity.class, open).setup().get();
        RecyclerView list = null;
        // Polls up to 100 rounds of 50 ms until the song list has rows.
        for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
            StartFromLauncherTest.run(Duration.ofMillis(50));
            list = ((app.databinding.SearchFragmentLayout) binding(songs)).suggestionsList;
        }
        CardDetailBinding row = binding(list.getChildAt(0));
        assertEquals("Test Tune", row.countText.getText().toString());
        StartFromLauncherTest.screenshot(songs, 1);
        StartFromLauncherTest.tap(row.bottomCard); // plays it, then the cut button shows
        StartFromLauncherTest.run(Duration.ofMillis(100));
        // The row is bound again after playing starts, since its views change; topCard then is the
        // cut button.
        StartFromLauncherTest.tap(((CardDetailBinding) binding(list.getChildAt(0))).topCard);
        SeekRangeBinding cut = binding(ShadowDialog.getLatestDialog());
        StartFromLauncherTest.run(Duration.ofMillis(100));
        StartFromLauncherTest.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "songs-start-point-dialog");
        // endLayout confirms the cut at the start point shown.
        StartFromLauncherTest.tap(cut.endLayout);
        StartFromLauncherTest.run(Duration.ofMillis(300));
    }

    /** Downloads and unpacks the template as the preview screen does, then starts the maker as it does. */
    private LuvVideoMakingActivitys maker(int category, int id) throws Exception {
        // The template JSON comes from the same server lookup the download tests use.
        String json = TemplateDownloadTest.template(base, category, id);
        File folder = new File(app.getFilesDir(), "Templates");
        folder.mkdirs();
        File zip = new File(folder, "tpl_" + id + ".zip");
        // Downloads tpl_<id>.zip into filesDir/Templates, overwriting any earlier copy.
        try (InputStream in = new URL(base + "/media/templates/tpl_" + id + ".zip").openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The trailing separator matters because the target is given as a folder path string.
        LuvZipFileManager.unzip(zip.getPath(), folder.getPath() + File.separator);
        File bg = new File(folder, "tpl_" + id + "/bg.mp4"); // what the device's retriever reads from the file
        MediaFiles.retrieverReadsDuration(bg);
        // fromBackground is true, as it is when the preview screen starts the maker after a
        // download.
        Intent intent = new Intent(app, LuvVideoMakingActivitys.class).putExtra("video_object", json).putExtra("fromBackground", true);
        LuvVideoMakingActivitys maker = Robolectric.buildActivity(LuvVideoMakingActivitys.class, intent).setup().get();
        // Polls up to 100 rounds of 50 ms until the slot list has rows.
        for (int i = 0; i < 100 && ui(maker).recyclerList.getChildCount() == 0; i++) {
            StartFromLauncherTest.run(Duration.ofMillis(50));
        }
        return maker;
    }

    private Intent waitForPreview() {
        // Up to 600 rounds of 100 ms, i.e. 60 seconds of app time, for the export to start a
        // screen.
        for (int i = 0; i < 600; i++) {
            StartFromLauncherTest.run(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The first screen started after export must be the preview, or the test fails.
                assertEquals(LuvVideoPreviewActivity.class.getName(), next.getComponent().getClassName());
                return next;
            }
        }
        throw new AssertionError("no preview");
    }

    private static String lastCommand() {
        // The maker logs each FFmpeg command under "command_lists"; the last entry is the export
        // just run.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("command_lists");
        return logs.get(logs.size() - 1).msg;
    }

    /** A six-second song with a title tag, as the device's retriever reports it. */
    private String song() throws Exception {
        // ffmpeg writes 6 seconds of a 440 Hz sine tone into tune.mp3.
        String path = ffmpeg(new File(device.getRoot(), "tune.mp3"), "-f", "lavfi", "-i", "sine=f=440:d=6").getPath();
        // The title "Test Tune" is registered for that path in the shadow retriever.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_TITLE, "Test Tune");
        MediaFiles.retrieverReadsDuration(new File(path));
        return path;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T binding(Object holder) {
        // For an activity or a dialog, the binding root is the first child of
        // android.R.id.content; any other holder must already be the root view.
        View root = holder instanceof android.app.Activity ? ((ViewGroup) ((android.app.Activity) holder).findViewById(android.R.id.content)).getChildAt(0)
                : holder instanceof Dialog ? ((ViewGroup) ((Dialog) holder).findViewById(android.R.id.content)).getChildAt(0) : (View) holder;
        // The cast is unchecked, so a wrong binding type fails only where the caller uses the
        // result.
        return (T) ReflectionHelpers.callStaticMethod(ViewDataBinding.class, "getBinding", ReflectionHelpers.ClassParameter.from(View.class, root));
    }

    private static FeedItemBindingBase ui(LuvVideoMakingActivitys maker) {
        return binding(maker);
    }

    private static String caption(RecyclerView list, int position) {
        // Reads the caption of the row at that position through its ImageRowBindingBase.
        return ((app.databinding.ImageRowBindingBase) binding(list.getLayoutManager().findViewByPosition(position))).textCaption.getText().toString();
    }

    /** A finger tap on the list's row, as the item-touch listener reads it. */
    private static void tap(RecyclerView list, int position) {
        // The row must be laid out; findViewByPosition gives null otherwise.
        View row = list.getLayoutManager().findViewByPosition(position);
        StartFromLauncherTest.assertOnScreen(row);
        // Touches at the row's centre: a row at left 0 and width 200 gives x = 100.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A down at time 0 then an up at 20 ms, both at the same point, reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        StartFromLauncherTest.run(Duration.ofMillis(100));
    }

    private static RecyclerView photoGrid(View view) {
        // Depth-first search that returns the first RecyclerView with a GridLayoutManager, or null
        // if none.
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() instanceof GridLayoutManager) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = photoGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
