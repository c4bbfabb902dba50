/*
 * Drives the video preview screen and the screens it leads to under Robolectric, using real media
 * that ffmpeg writes into the emulated Downloads folder. Before each test a 1-second portrait
 * video with sound is made, and fromTheMaker wraps it in the extras the maker sends. The helpers
 * open an activity and then advance time through StartFromLauncherTest.run. tap returns whatever
 * activity the shadow application recorded as started, and assertShares unwraps a chooser to check
 * the share target and the bytes the file provider serves. The cases cover a tool's looping result
 * and its share buttons, audio over a still image, the Instagram square copy, the watermark-free
 * render after a rewarded ad, and the two rating prompts.
 */
package com.welvanor.luv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RatingBar;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.welvanor.luv.luv_activity.LuvInstaCropVideoActivity;
import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;
import com.welvanor.luv.luv_activity.MoreToolsActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import contentserver.ContentServer;

/** The preview of a made video or a tool's result, its square copy for Instagram and the rating of the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPreviewTest {
    /** A portrait template, as the maker passes it. */
    private static final String TEMPLATE = "{\"id\":7,\"title\":\"Love\",\"width\":90,\"height\":160}";
    /**
     * The Robolectric application; its shadow records started activities and granted permissions,
     * which tap, install and the permission step read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set up fresh before each test; the Instagram and watermark cases derive their output paths
     * from its parent folder.
     */
    private File made;

    @Before
    public void aMadeVideoInTheAppFolder() throws Exception {
        // The storage setup must come before make, because make resolves the public Downloads
        // directory through Environment.
        new StartFromLauncherTest().nativeGraphicsOnThisThread();
        StartFromLauncherTest.downloadsInExternalStorage();
        // A 90x160 test pattern at 10 fps plus a sine tone, cut to 1 s in yuv420p; the size
        // matches TEMPLATE's portrait width and height, and the watermark case later probes it
        // back as "90,160".
        made = make("Luv/Luv_1.mp4", "-f", "lavfi", "-i", "testsrc=size=90x160:rate=10", "-f", "lavfi", "-i", "sine", "-t", "1", "-pix_fmt", "yuv420p");
    }

    /** Runs ffmpeg with the input arguments into Downloads/path. */
    private static File make(String path, String... input) throws Exception {
        // path is relative to Downloads, so "Luv/Luv_1.mp4" lands in Downloads/Luv.
        return MediaFiles.ffmpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path), input);
    }

    private static String probe(File file, String entries) throws Exception {
        // Only the first video stream is probed, printed as bare CSV, so "stream=width,height"
        // yields a string such as "160,160".
        return MediaFiles.run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries, "-of", "csv=p=0", file.getPath());
    }

    /** The extras LuvVideoMakingActivitys passes once the video is made. */
    private Intent fromTheMaker() {
        // FileName is the name the Instagram square copy must get; it is created in the same
        // folder as FilePath.
        return new Intent(app, LuvVideoPreviewActivity.class).putExtra("FilePath", made.getPath())
                .putExtra("video_object", TEMPLATE).putExtra("FileName", "Luv_Insta1.mp4");
    }

    private LuvVideoPreviewActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume; the following second lets
        // the player begin preparing.
        LuvVideoPreviewActivity preview = Robolectric.buildActivity(LuvVideoPreviewActivity.class, intent).setup().get();
        StartFromLauncherTest.run(Duration.ofSeconds(1));
        return preview;
    }

    /** The player prepares on its own thread, in real time: a loaded machine may need more than the first second. */
    private static void assertPlays(ExoPlayer player) {
        // Up to 50 steps of 100 ms, so at most about 5 s of extra waiting before the assertion
        // fails.
        for (int i = 0; i < 50 && !player.isPlaying(); i++) StartFromLauncherTest.run(Duration.ofMillis(100));
        assertTrue(player.isPlaying());
    }

    private Intent tap(Activity activity, int id) {
        StartFromLauncherTest.tap(activity.findViewById(id));
        StartFromLauncherTest.run(Duration.ofMillis(300));
        // This is null when the tap starts nothing, for example when a toast or dialog appears
        // instead; each call also consumes the recorded activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void install(String pkg) {
        // A bare PackageInfo with only a name is enough for the shadow package manager to report
        // the app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The share sent inside the chooser: target package, type and a stream the provider serves with the file's bytes. */
    private void assertShares(Intent chooser, String pkg, File file) throws Exception {
        // The target app is reached only through a chooser; pkg is null for the plain Share
        // button, which sets no package.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(pkg, share.getPackage());
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welvanor.luv.provider", stream.getAuthority());
        // The stream must be the provider URI for exactly this file, not some other file served by
        // the same authority.
        assertEquals(FileProvider.getUriForFile(app, "com.welvanor.luv.provider", file), stream);
        // Reading through the content resolver proves the provider serves the file; comparing the
        // byte count with file.length() catches a truncated or empty stream.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertEquals(file.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void fromAToolThePreviewLoopsTheFileAndSharesItToTheAppThatIsInstalled() throws Exception {
        // Video only, with no audio input, written in the tools folder as a tool's output would
        // be.
        File part = make("Luv/VideoUtility/part1.mp4", "-f", "lavfi", "-i", "testsrc=size=90x160:rate=10", "-t", "1", "-pix_fmt", "yuv420p");
        // WhichActivity "split" with no video_object is how a tool's result arrives, as opposed to
        // a made video.
        LuvVideoPreviewActivity preview = open(new Intent(app, LuvVideoPreviewActivity.class).putExtra("WhichActivity", "split").putExtra("FilePath", part.getPath()));
        ExoPlayer player = ReflectionHelpers.getField(preview, "player");
        // A one-element array so the anonymous listener can increment a count the test reads
        // afterwards.
        int[] ended = {0};
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) ended[0]++;
            }
        });
        // 2.5 s over a 1 s clip: reaching STATE_ENDED at least once and still playing afterwards
        // shows that the file loops.
        StartFromLauncherTest.run(Duration.ofMillis(2500));
        assertTrue(ended[0] >= 1);
        assertPlays(player);
        StartFromLauncherTest.screenshot(preview, 110);
        // a tool's result has no template: no home button, no Instagram square copy
        assertEquals(View.GONE, preview.findViewById(R.id.topCard).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.videoImageFour).getVisibility());

        // the first share asks for the media permissions; once granted, the share goes on
        Intent asked = tap(preview, R.id.videoImageSeven);
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(names);
        // An int array of zeros means every permission is PERMISSION_GRANTED, which is 0; the
        // result is delivered by hand because nothing answers the request here.
        preview.onRequestPermissionsResult(1234, names, new int[names.length]);
        StartFromLauncherTest.run(Duration.ofMillis(300));
        // No WhatsApp variant is installed yet, so the granted share ends in a toast.
        assertEquals("Whatsapp not installed!", ShadowToast.getTextOfLatestToast());
        // WhatsApp first, then Business, then GB: the first installed one gets the video
        for (String pkg : new String[]{"com.gbwhatsapp", "com.whatsapp.w4b", "com.whatsapp"}) {
            install(pkg);
            assertShares(tap(preview, R.id.videoImageSeven), pkg, part);
        }

        // Without Facebook installed the tap starts no activity, so tap returns null.
        assertEquals(null, tap(preview, R.id.videoImageThree));
        assertEquals("Facebook not installed!", ShadowToast.getTextOfLatestToast());
        install("com.facebook.katana");
        assertShares(tap(preview, R.id.videoImageThree), "com.facebook.katana", part);

        // Share: any app, through the chooser
        assertShares(tap(preview, R.id.extraImage), null, part);
    }

    @Test
    public void anAudioFromTheAudioCutterPlaysOverAStillImage() throws Exception {
        // A 1-second mp3 tone, as the audio cutter would leave in the tools folder.
        File cut = make("Luv/VideoUtility/cut.mp3", "-f", "lavfi", "-i", "sine=duration=1");
        LuvVideoPreviewActivity preview = open(new Intent(app, LuvVideoPreviewActivity.class).putExtra("WhichActivity", "SelectAudio").putExtra("FilePath", cut.getPath()));
        ExoPlayer player = ReflectionHelpers.getField(preview, "player");
        assertPlays(player);
        View still = preview.findViewById(R.id.videoImageOne);
        assertTrue(still.isShown());
        // Comparing the resource id shows that the still image is the audio placeholder and not a
        // video frame.
        assertEquals(R.drawable.ic_audio_image, shadowOf(((android.widget.ImageView) still).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void instagramGetsASquareCopyOfAPortraitVideoThatThePreviewSharesToTheFeed() throws Exception {
        // Instagram is installed and storage access granted in advance, so the first tap goes
        // straight to the cropper without a permission request.
        install("com.instagram.android");
        shadowOf(app).grantPermissions(LuvGlobals.getRequiredStoragePermissions());
        LuvVideoPreviewActivity preview = open(fromTheMaker());
        Intent crop = tap(preview, R.id.videoImageFour);
        assertEquals(LuvInstaCropVideoActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(made.getPath(), crop.getStringExtra("FilePath"));
        assertEquals("Luv_Insta1.mp4", crop.getStringExtra("FileName"));

        // the device knows the video's length (the square copy's -t)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(made)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        LuvInstaCropVideoActivity cropper = Robolectric.buildActivity(LuvInstaCropVideoActivity.class, crop).setup().get();
        StartFromLauncherTest.run(Duration.ofMillis(500));
        StartFromLauncherTest.screenshot(cropper, 111);
        // The cropper is given up to 10 s, in 100 ms steps, to run ffmpeg and finish.
        StartFromLauncherTest.tap(cropper.findViewById(R.id.subtitle_text));
        for (int i = 0; i < 100 && !cropper.isFinishing(); i++) StartFromLauncherTest.run(Duration.ofMillis(100));
        File square = new File(made.getParentFile(), "Luv_Insta1.mp4");
        // The 90x160 portrait comes back as a 160x160 square, so the square's side equals the
        // video's height.
        assertEquals("160,160", probe(square, "stream=width,height"));

        // BR_INSTA_CROP: the preview shares the square copy to the Instagram feed
        StartFromLauncherTest.run(Duration.ofMillis(600));
        assertShares(shadowOf(app).getNextStartedActivity(), "com.instagram.android", square);
        // once made, the copy is shared again without another crop
        assertShares(tap(preview, R.id.videoImageFour), "com.instagram.android", square);
    }

    @Test
    public void theCleanCopyIsRenderedAfterTheRewardedAd() throws Exception {
        // The path where the watermark-free copy should appear, next to the watermarked video.
        File clean = new File(made.getParentFile(), "Luv_11.mp4");
        List<Intent> done = new ArrayList<>();
        // Collects every remove-watermark broadcast, so the test can both wait for the render and
        // inspect its extras.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.add(intent);
            }
        }, new IntentFilter("com.welvanor.luv.luv_activity.BR_REMOVE_WATERMARK"), Context.RECEIVER_NOT_EXPORTED);
        // a watermarked video: the maker also passes the clean copy's path, length and command
        LuvVideoPreviewActivity preview = open(fromTheMaker().putExtra("FileNameWaterMark", clean.getPath()).putExtra("duration", 1000)
                .putExtra("commnadwatermark", new ArrayList<>(Arrays.asList("-y", "-i", "\"" + made.getPath() + "\"", "-c", "copy", clean.getPath()))));
        // The rewarded flow needs the ad to be loaded first; waits up to 10 s for the
        // interstitialAd field to be set.
        for (int i = 0; i < 100 && ReflectionHelpers.getField(preview, "interstitialAd") == null; i++) {
            StartFromLauncherTest.run(Duration.ofMillis(100));
        }
        StartFromLauncherTest.screenshot(preview, 112);
        // captionText is the remove-watermark button; tapping it opens the question dialog shown
        // next.
        StartFromLauncherTest.tap(preview.findViewById(R.id.captionText));
        StartFromLauncherTest.run(Duration.ofMillis(300));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        StartFromLauncherTest.screenshot(ask.getWindow().getDecorView(), "113-preview-watermark-ask");

        // watch: the ad shows, and once it is closed the reward ("Awesome") leads to the clean render
        StartFromLauncherTest.tap(ask.findViewById(R.id.progress_bar_layout));
        StartFromLauncherTest.run(Duration.ofMillis(300));
        assertFalse(ask.isShowing());
        // The broadcast arrives only after the render has finished; waits up to 10 s.
        for (int i = 0; i < 100 && done.isEmpty(); i++) StartFromLauncherTest.run(Duration.ofMillis(100));
        Dialog awesome = ShadowDialog.getLatestDialog();
        // The success dialog has already been dismissed by the time the broadcast arrives, so only
        // its text is checked.
        assertEquals("Awesome, you did it!", ((android.widget.TextView) awesome.findViewById(R.id.lottieStatusText)).getText().toString());
        assertFalse(awesome.isShowing());

        assertTrue(done.get(0).getBooleanExtra("isRemoveWatermark", false));
        assertEquals(clean.getPath(), done.get(0).getStringExtra("filepath"));
        // The clean copy replaces the watermarked file, which must be gone.
        assertTrue(clean.exists() && !made.exists());
        assertEquals("90,160", probe(clean, "stream=width,height"));
        ExoPlayer player = ReflectionHelpers.getField(preview, "player");
        assertEquals(Uri.parse(clean.getPath()), player.getCurrentMediaItem().localConfiguration.uri);
        // Once the watermark is removed its button is hidden.
        assertEquals(View.GONE, preview.findViewById(R.id.captionText).getVisibility());
    }

    @Test
    public void afterSomeVideosHomeAsksForARatingFirst() throws Exception {
        // Four exports already counted, enough for Home to ask for a rating before leaving.
        LuvAppPreferences.setExportCount(app, 4);
        LuvVideoPreviewActivity preview = open(fromTheMaker());
        // null because Home opens the rating dialog instead of starting an activity.
        assertEquals(null, tap(preview, R.id.topCard));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        StartFromLauncherTest.screenshot(rating.getWindow().getDecorView(), "114-preview-rating");
        // With no stars chosen, submitting only warns and keeps the dialog.
        StartFromLauncherTest.tap(rating.findViewById(R.id.ratingLabel));
        assertEquals("Please choose a rating", ShadowToast.getTextOfLatestToast());

        // more than 3 stars asks Play for the in-app review; with no Play Store here it fails, and the dialog stays
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5);
        // Clears the log so that reviewAsked sees only this attempt.
        ShadowLog.clear();
        rating.findViewById(R.id.ratingLabel).performClick();
        StartFromLauncherTest.run(Duration.ofMillis(500));
        assertTrue(reviewAsked());
        assertTrue(rating.isShowing());
        assertFalse(LuvAppPreferences.isRated(app));

        // 3 stars or fewer: the code's thanks for the feedback, and the count starts again
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(2);
        rating.findViewById(R.id.ratingLabel).performClick();
        StartFromLauncherTest.run(Duration.ofMillis(100));
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
        assertFalse(rating.isShowing());
        // A low rating resets the export count to 0, so Home stops asking and the next tap leaves.
        assertEquals(0, LuvAppPreferences.getExportCount(app));
        assertFalse(LuvAppPreferences.isRated(app));

        // now Home goes to the home screen
        Intent home = tap(preview, R.id.topCard);
        assertEquals(LuvMainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP returns to the existing home screen instead of stacking a new one on top of
        // it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theToolsRatingCardAsksPlayForTheReviewAboveThreeStars() throws Exception {
        // The hub loads remote content, so a local server's URL is set as the base URL before the
        // hub starts.
        ContentServer server = new ContentServer();
        LuvAppPreferences.setBaseUrl(app, server.start());
        try {
            MoreToolsActivity hub = Robolectric.buildActivity(MoreToolsActivity.class).setup().get();
            StartFromLauncherTest.run(Duration.ofSeconds(1));
            ((RatingBar) hub.findViewById(R.id.rating_bar)).setRating(4);
            ShadowLog.clear();
            hub.findViewById(R.id.review_info_text).performClick();
            StartFromLauncherTest.run(Duration.ofMillis(500));
            assertTrue(reviewAsked());
            // no store: the card stays until the review flow completes
            assertEquals(View.VISIBLE, hub.findViewById(R.id.review_card).getVisibility());
            assertFalse(LuvAppPreferences.isRated(app));
        } finally {
            // Stopped in finally so the server does not outlive a failing assertion.
            server.stop();
        }
    }

    /** The Play review library logged its request for the in-app review, and its answer that no Play Store is here. */
    private static boolean reviewAsked() {
        // Both phrases must appear in the PlayCore log, the request and the answer that no Play
        // Store is present.
        String log = ShadowLog.getLogsForTag("PlayCore").toString();
        return log.contains("requestInAppReview") && log.contains("Play Store app is either not installed");
    }
}
