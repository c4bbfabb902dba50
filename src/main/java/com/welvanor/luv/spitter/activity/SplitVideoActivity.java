/*
 * Plays a video passed as the videoPath extra and splits it with FFmpegKit in one of three modes
 * chosen by tab: fixed 29-second segments (tab 0), segments of the length set on a seek bar (tab
 * 1), or one clip from a start-end range (tab 2). splitvideo creates a fresh output folder under
 * the public Downloads directory, and runFfmpegSplit starts an asynchronous session whose
 * statistics, completion and cancel callbacks hop to the UI thread. While a split runs,
 * isSplitting locks the tabs, seek bars, export and back. Progress goes to a ring in the
 * foreground and to a notification when isInBackground is set. On success, each output file is
 * media-scanned and the last scan opens a preview or list screen. A timer loads interstitial ads
 * in the background, and a back press shows a loaded ad before leaving.
 */
package com.welvanor.luv.spitter.activity;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.LuvMyApplication;
import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;
import com.welvanor.luv.luv_utils.LuvAppPreferences;
import com.welvanor.luv.luv_utils.warkiz.IndicatorSeekBar;
import com.welvanor.luv.luv_utils.warkiz.OnSeekChangeListener;
import com.welvanor.luv.luv_utils.warkiz.SeekParams;

import res.AnimRes;
import app.res.ColorIds;
import app.res.DrawableIds;
import res.LayoutRes;
import app.res.StringRes;
import app.res.StyleRes;

import app.databinding.GridItemBinding;
import app.databinding.VideoPlayerBinding;

import com.welvanor.luv.spitter.activity.InterstitialAdLoader;
import com.welvanor.luv.spitter.activity.ScanCompletedListener;
import com.welvanor.luv.spitter.activity.SplitCancelTask;
import com.welvanor.luv.spitter.activity.ResetTabTask;

import com.welvanor.luv.luv_utils.crystalrangeseekbar.interfaces.OnRangeChangeListener;
import com.welvanor.luv.luv_utils.crystalrangeseekbar.interfaces.OnRangeFinalValueListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.util.Util;

public class SplitVideoActivity extends Activity {
    private PlayerView playerView;
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;
    private ProgressDialog progressDialog;
    private String videoPath;
    /**
     * Created in initViews and used by ProgressUpdater to repost itself every 100 ms; onDestroy
     * clears its queue and sets it to null.
     */
    public Handler handler;
    public  Uri video_uri=null;
    /**
     * Full video length in milliseconds, set by loadMetadata.
     */
    public  long duration;
    private Runnable progressUpdater;
    private Timer timer;
    VideoPlayerBinding binding;
    boolean playerReady = false;
    /**
     * Position that playPausePlayer(true) seeks to; pausing, seeking and releasing the player
     * update it, and the end of playback resets it to 0.
     */
    private long playbackPosition = 0;
    String outputDirectory;
    /**
     * Video length in whole seconds, truncated, used as the maximum of both seek bars; 65,400 ms
     * gives 65.
     */
    private long durationSeconds;
    /**
     * Assigned only when runFfmpegSplit starts a split, so before the first split this and
     * notificationManager are null.
     */
    NotificationCompat.Builder notificationBuilder;
    NotificationManagerCompat notificationManager;
    /**
     * Split mode: 0 fixed segments, 1 seek bar length, 2 range clip.
     */
    public int selected_tab = 0 ;
    /**
     * Range bounds in milliseconds for mode 2; initViews sets endtime to the full duration, and
     * the range bar's final value overwrites both.
     */
    public long starttime = 0;
    public long endtime = 0;
    /**
     * Position at which ProgressUpdater jumps back to starttime.
     */
    public long end_play=0;
    public long segmentDurationMs = 3000;
    /**
     * Denominator of the progress percentage; 0 turns progress reporting off.
     */
    private int audioDurationMs=0;
    /**
     * Set when an FFmpeg session starts and cleared on success, cancel, failure or stopSplitting;
     * while set, tabs, seek bars, export and back are refused.
     */
    private boolean isSplitting =false;
    /**
     * Set when the timer requests an ad and cleared when an ad is shown, so the 500 ms timer does
     * not start a new load on every tick.
     */
    private boolean isAdInProgress =false;
    /**
     * "back" marks a back navigation waiting for the interstitial to finish; proceedAfterAd
     * consumes it.
     */
    private String actionName = "";

    /**
     * Set by ScanCompletedListener when a split finishes while the activity is in the background;
     * onResume then opens the result screen and clears it.
     */
    boolean openDirectoryAfterResume = false;
    /**
     * This activity, set first in onCreate and used as the Context for the ad preference reads.
     */
    Activity hostActivity;
    /**
     * Written by AdLoadCallback on load, and set to null on load failure and when the ad is shown.
     */
    InterstitialAd interstitialAd;
    /**
     * Runs on the Timer thread every 500 ms and asks for an ad load only when ads are on, the
     * feature flag is off, the interval has nearly passed, no load is pending and the activity is
     * in the foreground.
     */
    private final TimerTask adsTimerTask = new TimerTask() {
        public void run() {
            if (LuvAppPreferences.getAdShow(hostActivity)) {
                if (!LuvAppPreferences.isFeatureEnabled(hostActivity)) {
                    // The bound is the stored ad duration minus 9,500 ms, so with 60,000 ms a load
                    // starts once 50,500 ms have passed since the last ad, ahead of the time
                    // showInterstitialAd checks the same bound.
                    if ( (System.currentTimeMillis() - LuvAppPreferences.getLastDateForAds(hostActivity)) > (LuvAppPreferences.getAdDuration(hostActivity) - (10000+(-500)))) {
                        if (!isAdInProgress) {
                            if (!isInBackground) {
                                // Set before the request so the next tick, 500 ms later, skips it.
                                isAdInProgress = true;
                                requestInterstitialAd();
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Built once in onCreate before initViews, because createMediaSource reads the resulting
     * field.
     */
    private DataSource.Factory createDataSourceFactory() {
        return LuvMyApplication.getInstance().buildDataSourceFactory(null);
    }

    /**
     * Any type other than C.TYPE_HLS or C.TYPE_OTHER throws IllegalStateException. reloadPlayerSource catches it, and
     * the player then keeps no new source.
     */
    private MediaSource createMediaSource(Uri uri) {
        // The type is inferred from the URI's path, e.g. a path ending in .m3u8 gives TYPE_HLS and
        // a plain .mp4 file gives TYPE_OTHER.
        int type = Util.inferContentType(uri, null);
        switch (type) {
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .setAllowChunklessPreparation(true)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }
    /**
     * Returns {width, height, rotation} from the file's metadata, or null if any of it is missing
     * or unparsable. It also sets duration, durationSeconds and the title text along the way.
     * Those are written before the width is parsed, so they can be set even when the method
     * returns null; initViews stops setting up the screen on null.
     */
    private float[] loadMetadata(String videoPath) {
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
// Get the metadata using MediaMetadataRetriever
            metaRetriever.setDataSource(videoPath);
            String timeString = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String widthString = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightString = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A missing key yields null here, and parsing it throws, which leads to the null
            // return.
            duration = Long.parseLong(timeString);
            durationSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
            binding.titleText.setText(getlongtoduration(duration));
            float width = Float.parseFloat(widthString);
            float height = Float.parseFloat(heightString);
            float rotationValue = Float.parseFloat(rotation);
            return new float[]{width, height, rotationValue};
        } catch (Error | Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            releaseQuietly(metaRetriever);
        }
    }
    /**
     * Releasing can itself throw; catching it here keeps a finally block from replacing the
     * caller's return value with an exception.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Registers a low-importance channel with the given id and returns a builder bound to it;
     * re-registering an existing channel id on each split does not create a second channel.
     */
    private NotificationCompat.Builder createNotificationBuilder(String channelId) {
        CharSequence channelName = getString(StringRes.appName);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.setLightColor(Color.RED);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManagers = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManagers != null) {
            notificationManagers.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, channelId);
    }
    /**
     * Shown when back is pressed during a split. Only cardView confirms: it dismisses, cancels
     * FFmpeg and leaves. thumbnailFrame, iconView and headerLayout only dismiss, and secondCard
     * has its listener cleared.
     */
    private void showExitDialog() {
        GridItemBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), LayoutRes.gridItem, null, false);;
        final Dialog dialog = new Dialog(this, StyleRes.dialogTheme);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialogBinding.thumbnailFrame.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialogBinding.iconView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialogBinding.secondCard.setOnClickListener(null);
        dialogBinding.headerLayout.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialogBinding.cardView.setOnClickListener(v -> {
            dialog.dismiss();
            stopSplitting();
            // Calls Activity's own onBackPressed, bypassing this class's override so neither the
            // dialog nor an interstitial comes up again.
            super.onBackPressed();
        });
    }

    /**
     * Reached from FullScreenAdCallback on ad dismissal and from showInterstitialAd when no ad is
     * shown. It clears actionName before leaving, so a second call does nothing.
     */
    void proceedAfterAd() {
        if (actionName.equalsIgnoreCase("back")) {
            actionName = "";
            super.onBackPressed();
        }
    }
    /**
     * Builds the player only on the first call and prepares the current source on every call. Its
     * buffering keeps 5 to 50 s buffered, starts after 1 s, and resumes after a rebuffer once 5 s
     * are buffered. Extension renderers are preferred over the platform decoders.
     */
    private void initPlayer() {
        if (player == null) {
            com.google.android.exoplayer2.DefaultLoadControl.Builder loadControlBuilder = new com.google.android.exoplayer2.DefaultLoadControl.Builder();
            loadControlBuilder.setBufferDurationsMs(5000, 50000, 1000, 5000);
            com.google.android.exoplayer2.DefaultRenderersFactory renderersFactory = new com.google.android.exoplayer2.DefaultRenderersFactory(this);
            renderersFactory.setExtensionRendererMode(com.google.android.exoplayer2.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this, renderersFactory);
            builder.setLoadControl(loadControlBuilder.build());
            player = builder.build();
            playerView.setPlayer(player);
            playerView.setBackgroundColor(Color.BLACK);
            playerView.setUseController(false);
            binding.playerLayout.setOnClickListener(view -> {
                togglePlayPause(view);
            });
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // At the end, the position is reset to 0 and playback restarts from the start,
                    // because playPausePlayer(true) seeks to playbackPosition.
                    if (playbackState == Player.STATE_ENDED) {
                        binding.loadingBar.setVisibility(View.GONE);
                        playbackPosition = 0;

                            playPausePlayer(true);

                    } else if (playbackState == Player.STATE_BUFFERING) {
                        binding.loadingBar.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY) {
                        binding.loadingBar.setVisibility(View.GONE);
                        binding.playIcon.setVisibility(View.GONE);
                        playerReady = true;
                        playerView.setBackgroundColor(Color.BLACK);
                        // A source that becomes ready after onPause is paused at once, so playback
                        // does not run in the background.
                        if (isInBackground) {
                            playPausePlayer(false);
                        }
                    } else if (playbackState == Player.STATE_IDLE) {
// The player is idle and has not been prepared yet.
                        playerView.setBackgroundColor(Color.BLACK);
                        binding.loadingBar.setVisibility(View.GONE);
                    }
                }
            });
            // player is set by now, so this sets playWhenReady and does not re-enter initPlayer;
            // the video starts when reloadPlayerSource has prepared it.
            playPausePlayer(true);
        }
        reloadPlayerSource();
    }
    /**
     * Cancels the running session by id and ignores any failure. It clears isSplitting here
     * instead of waiting for the completion callback, then hides the footer and pauses playback.
     */
    private void stopSplitting() {
        try {
            if (ffmpegSession != null) {
                long sessionId = ffmpegSession.getSessionId();
                FFmpegKit.cancel(sessionId);
            }
        } catch (Exception e) {
        }
        binding.includeToolbar.footerLayout.setVisibility(View.GONE);
        isSplitting =false;
        playPausePlayer(false);
    }

    /**
     * Ignored until the player has first reached the ready state. playRequested records the user's
     * choice so that, after a split, the play icon is shown only if the user had paused.
     */
    private void togglePlayPause(View view) {
        if (playerReady) {
            if (player != null) {
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    binding.playIcon.setVisibility(View.GONE);
                    player.seekTo(0);
                    playRequested = true;
                } else {
                    if (player.isPlaying()) {
                        playPausePlayer(false);
                        // Brought to the front so the icon draws above the player view.
                        binding.playIcon.bringToFront();
                        binding.playIcon.setVisibility(View.VISIBLE);
                        playRequested = false;
                    } else {
                        playPausePlayer(true);
                        binding.playIcon.setVisibility(View.GONE);
                        playRequested = true;
                    }
                }
            }
        }
    }
    /**
     * Posts ResetTabTask, which sets mode 0 and its layout, to the UI thread.
     */
    private void resetToFirstTab() {
        runOnUiThread(new ResetTabTask(this));
    }

    /**
     * Posts InterstitialAdLoader to the UI thread; requestInterstitialAd already runs there, so
     * the loader runs inline.
     */
    private void loadInterstitialAd() {
        runOnUiThread(new InterstitialAdLoader(this));
    }
    /**
     * Runs on an FFmpegKit thread once the session ends, so each outcome is posted to the UI
     * thread. Success runs onSplitSuccess, which clears isSplitting itself. A cancel runs
     * SplitCancelTask, and any other code runs onSplitFailed. A success code is not a cancel, and
     * the else-if then tests false, so exactly one branch runs.
     */
    private void onSplitComplete(String outputDirectory, FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        // SUCCESS
        if (ReturnCode.isSuccess(returnCode)) {
            Log.i("FFMPEG>>>", "FFMPEG finished!");
            runOnUiThread(() -> onSplitSuccess(outputDirectory));

        }
        if (ReturnCode.isCancel(returnCode)) {
            isSplitting =false;
            Log.d("ffmpegcheck", "RETURN_CODE_CANCEL");
            runOnUiThread(new SplitCancelTask(this));

        } else if (!ReturnCode.isSuccess(returnCode)) {
            isSplitting =false;
            Log.d("ffmpegcheck", "failed : " + returnCode);
            runOnUiThread(()-> onSplitFailed());
        }
    }

    /**
     * Installed as FFmpegKit's global log callback, so it writes every session's log lines to
     * logcat.
     */
    private static void logFfmpegMessage(com.arthenica.ffmpegkit.Log log) {
        Log.e("FFmpegKitConfig", log.getMessage());
    }

    /**
     * Per-session log callback that discards the lines; the global callback already logs them.
     */
    private static void ignoreFfmpegLog(com.arthenica.ffmpegkit.Log log) { }

    /**
     * Turns processed output time into a percentage of audioDurationMs: 15,000 ms out of 60,000 ms
     * gives 25. The division is in double, so it is not cut to 0 before the multiply.
     */
    private void onFfmpegStatistics(Statistics statistics) {
        // With a duration of 0 there is nothing to divide by, so no progress is reported.
        if (audioDurationMs != 0) {
            double timeInMilliseconds = statistics.getTime();
            if (timeInMilliseconds > 0) {
                int completePercentage = (int) (timeInMilliseconds / audioDurationMs * 100);
                runOnUiThread(() -> updateSplitProgress(completePercentage));
                Log.e("FFmpegKitConfig", String.format("Encoding video: %% %d", completePercentage));
            }
        }
    }
    /**
     * The latest async session, kept so stopSplitting can cancel it by id.
     */
    FFmpegSession ffmpegSession;
    /**
     * Runs on the UI thread. In the background, the percentage goes into notification 1101. In the
     * foreground, all notifications are cancelled, including the one posted at the split's start.
     * Either way the ring shows the percentage, except that without notification permission the
     * early return also skips the ring.
     */
    private void updateSplitProgress(int completePercentage) {
        // FFmpeg operation is running in the background
        if (isInBackground) {
            notificationBuilder.setContentText(completePercentage+"%");
            notificationBuilder.setProgress(100, completePercentage, false);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            notificationManager.notify(1101, notificationBuilder.build());
        } else {
            notificationManager.cancelAll();
        }
        binding.includeToolbar.circleProgress.setProgress(completePercentage);
    }
    /**
     * Runs on the UI thread. It restores the controls, media-scans every file in the output
     * folder, and reports success by notification in the background or by toast in the foreground.
     */
    private void onSplitSuccess(String path) {
        isSplitting =false;
        if (!isFinishing()) {
            if (!playRequested) {
                binding.playIcon.setVisibility(View.VISIBLE);
            }
            binding.rangeSeekBar.setEnabled(true);
            binding.seekBar.setEnabled(true);
            binding.rangeSeekBar.setEnabled(true);
            binding.includeToolbar.circleProgress.setProgress(0);
            binding.includeToolbar.footerLayout.setVisibility(View.GONE);
        }
        File file = new File(path);
        // Check if it is a folder
        if (file.isDirectory()) {
            // Get a list of all the files in the folder
            File[] files = file.listFiles();
            // Check if the folder is empty
            if (files == null || files.length <= 0) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                try {
                    File videofile = files[i];
                    //scan
                    String[] paths = {videofile.getPath()};
                    // Every listener gets the same array and its own index; the one with the last
                    // index opens the result screen.
                    MediaScannerConnection.scanFile(getApplicationContext(), paths, null, new ScanCompletedListener(this, i, files, path));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The success notification reuses the builder from runFfmpegSplit, including its content
        // intent that reopens this activity with videoPath.
        if (isInBackground) {
            notificationBuilder.setSmallIcon(DrawableIds.resSuccess);
            notificationBuilder.setColor(getResources().getColor(ColorIds.resSuccess));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentTitle("Wow, your video is Ready!");
            notificationBuilder.setContentText("Tap here to watch.");
            notificationBuilder.setProgress(0, 0, false);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            notificationManager.notify(1101, notificationBuilder.build());
        } else {
            if (!isFinishing()) {
                Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();
            }
            notificationManager.cancelAll();
        }




    }
    /**
     * isSplitting was already cleared by onSplitComplete before this is posted.
     */
    private void onSplitFailed() {
        if (!isFinishing()) {
            if (!playRequested) {
                binding.playIcon.setVisibility(View.VISIBLE);
            }
            binding.rangeSeekBar.setEnabled(true);
            binding.seekBar.setEnabled(true);
            binding.rangeSeekBar.setEnabled(true);
            binding.includeToolbar.circleProgress.setProgress(0);
            binding.includeToolbar.footerLayout.setVisibility(View.GONE);
        }
        if (isInBackground) {
            notificationBuilder.setSmallIcon(DrawableIds.resFailure);
            notificationBuilder.setColor(getResources().getColor(ColorIds.resFailure));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentTitle("Failed to Split Video");
            notificationBuilder.setProgress(0, 0, false);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            notificationManager.notify(1101, notificationBuilder.build());
        } else {
            notificationManager.cancelAll();
        }
    }

    /**
     * Asks the media scanner, by broadcast, to index the given file.
     */
    final void scanMediaFile(Activity activity, File file) {
        Intent mediaScanner = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanner.setData(Uri.fromFile(file));
        activity.sendBroadcast(mediaScanner);
    }
    /**
     * Prepares the player with the current source, resetting the position but keeping state. A
     * source that can't be built, such as a type createMediaSource rejects, is logged, and the
     * player keeps no new source.
     */
    private void reloadPlayerSource() {
        try {
            mediaSource = createMediaSource(video_uri);
            player.prepare(mediaSource,true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Saves the position before releasing, then drops the player and source; onDestroy calls it.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
            mediaSource = null;
            Log.i("Player>>>", "Player released");
        }
    }
    private void requestInterstitialAd() {
        runOnUiThread(this::loadInterstitialAd);
    }
    private void prepareAds() {

    }
    /**
     * Stores the target first, so a later playPausePlayer(true) resumes there. Without a player,
     * initPlayer builds one, and its playPausePlayer(true) seeks to this stored time.
     */
    private void seekPlayerTo(long time) {
        playbackPosition = time;
        if (player != null) {
            player.seekTo(time);
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        } else {
            initPlayer();
        }
    }
    /**
     * The arguments mean different things per mode. In mode 2 they are the start and end in ms. In
     * modes 0 and 1 only endOrLength is used, as seconds, and only in mode 1. outputDirectory is
     * passed on to the completion handler.
     */
    private void runFfmpegSplit(long startMs, long endOrLength, String outputDirectory, String outputPrefixPath) {
        List<String> ffmpegCommand = new ArrayList<>();
        // Mode 2 cuts one clip from startMs for endOrLength minus startMs. For start 10,000 and
        // end 25,000 this gives -ss 00:00:10 -t 00:00:15, because getlongtoduration drops
        // milliseconds.
        if ( selected_tab == 2) {
            Log.i("min_Max", getlongtoduration( (startMs)) + " " + getlongtoduration( (endOrLength)));
            ffmpegCommand.add("-i");
            ffmpegCommand.add(videoPath);
            ffmpegCommand.add("-ss");
            ffmpegCommand.add(getlongtoduration( (startMs)) );
            ffmpegCommand.add("-t");
            ffmpegCommand.add(getlongtoduration(endOrLength - startMs));
            ffmpegCommand.add(outputPrefixPath + ".mp4");

        } else {
            // Modes 0 and 1 re-encode all mapped streams of input 0 with libx264 ultrafast through
            // the segment muxer.
            ffmpegCommand.add("-i");
            ffmpegCommand.add(videoPath);
            ffmpegCommand.add("-c:v");
            ffmpegCommand.add("libx264");
            ffmpegCommand.add("-preset");
            ffmpegCommand.add("ultrafast");
            ffmpegCommand.add("-map");
            ffmpegCommand.add("0");

            ffmpegCommand.add("-segment_time");
            // Mode 0 always uses 29-second segments whatever arguments it got, and mode 1 passes
            // the seek bar's seconds, e.g. 10 gives segments of 10 s.
            if (selected_tab == 0)
                ffmpegCommand.add("29");
            else if (selected_tab == 1)
                ffmpegCommand.add( endOrLength+ "");

            // Each segment's timestamps restart at 0, scene-cut keyframes are off, and a keyframe
            // is forced every second, so cuts can land on segment_time. Files are named
            // split_video000.mp4, split_video001.mp4 and so on.
            ffmpegCommand.add("-reset_timestamps");
            ffmpegCommand.add("1");
            ffmpegCommand.add("-sc_threshold");
            ffmpegCommand.add("0");
            ffmpegCommand.add("-force_key_frames");
            ffmpegCommand.add("expr:gte(t,n_forced*1)");
            ffmpegCommand.add("-f");
            ffmpegCommand.add("segment");
            ffmpegCommand.add(outputPrefixPath + "%03d.mp4");
        }
        // Tapping the notification returns to this activity with the same videoPath.
        Intent notificationIntent = new Intent(this, getClass());
        notificationIntent.putExtra("videoPath", videoPath);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // From Android 12 a PendingIntent must state its mutability, so the flags switch to
        // CANCEL_CURRENT plus MUTABLE there.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1101, notificationIntent, flags);

        notificationManager = NotificationManagerCompat.from(this);
        notificationBuilder = createNotificationBuilder("downloader_channel");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(getResources().getColor(ColorIds.resFailure));
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(DrawableIds.resSplitting);
        notificationBuilder.setContentTitle("Spliting your video.....");
        notificationBuilder.setContentText("0%");
        // Only when the activity is in the background and notification permission is missing does
        // the method return here, and then no FFmpeg session starts.
        if (isInBackground && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Posted even in the foreground; the first foreground progress update cancels it.
        notificationManager.notify(1101, notificationBuilder.build());
        //Reset progress bar to 0
        binding.includeToolbar.circleProgress.setProgress(0);
        binding.playIcon.setVisibility(View.GONE);
        isSplitting =true;
        playPausePlayer(false);
        //Get audio duration
        audioDurationMs =getAudioDuration(this,videoPath);
        binding.includeToolbar.footerLayout.setVisibility(View.VISIBLE);
        //Log mechanism of ffmpeg
        FFmpegKitConfig.enableLogCallback(log -> logFfmpegMessage(log));
        //Execution mechanism of ffmpeg
        ffmpegSession=FFmpegKit.executeWithArgumentsAsync(ffmpegCommand.toArray(new String[0]), (FFmpegSession session) -> onSplitComplete(outputDirectory, session), log -> ignoreFfmpegLog(log), this::onFfmpegStatistics);
    }

    /**
     * Reads the videoPath extra. Without it, or when its metadata can't be read, the method
     * returns early and leaves the screen without a player or listeners. Otherwise it builds the
     * player and sets up both seek bars, the tab and button listeners and the range handlers.
     */
    private void initViews() {
        playerView=binding.playerView;
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        handler = new Handler();
        videoPath = getIntent().getStringExtra("videoPath");
        if (videoPath!=null){
            this.video_uri = Uri.parse(videoPath);
            float[] data = loadMetadata(videoPath);
            if (data==null){
                return;
            }
            initPlayer();
            // endtime starts at the full length, so mode 2 without touching the range clips the
            // whole video.
            endtime = getVideoDurationMs(video_uri);


            dpToPx(this, 220);
            binding.rangeSeekBar.setStartValue(0.0F);
            // The range bar works in seconds; its handlers multiply by 1000.
            binding.rangeSeekBar.setRangeMax(durationSeconds).apply();//s
            binding.rangeSeekBar.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            binding.startText.setText(getlongtoduration(0));
            binding.endText.setText(getlongtoduration(duration));
            // Returning false leaves the touch unconsumed, so the click listener set in initPlayer
            // still fires.
            binding.playerLayout.setOnTouchListener((v, event) -> ignoreTouch(v, event));
            binding.backIcon.setOnClickListener(this::onBackButtonClick);
            binding.exportButton.setOnClickListener(this::onSplitButtonClick);
            binding.seekBar.setMin(0);
            binding.seekBar.setMax(durationSeconds);//s

            // Starts at 1 s so mode 1 has a nonzero segment length before any drag.
            binding.seekBar.setProgress(1);
            binding.layoutTrim.setOnClickListener(this::onFirstTabClick);
            binding.shareLayout.setOnClickListener(this::onSecondTabClick);
            binding.volumeLayout.setOnClickListener(this::onThirdTabClick);

            binding.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    // Controls are not locked when a split starts; the bar is disabled the first
                    // time it is moved during a split.
                    if (isSplitting) {
                        binding.seekBar.setEnabled(false);
                    }

                }
                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}
                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}
            });

            binding.rangeSeekBar.setOnRangeSeekbarChangeListener(new OnRangeChangeListener() {
                @Override
                public void onRangeChanged(Number min, Number max) {
                    // Dragging only updates the labels; 12 on the bar becomes 12,000 ms and shows
                    // 00:00:12.
                    if (isSplitting == false) {
                        long start = min.longValue() * 1000;
                        long end = max.longValue() * 1000;
                        binding.startText.setText(getlongtoduration(start));
                        binding.endText.setText(getlongtoduration(end));
                    } else {
                        binding.rangeSeekBar.setEnabled(false);
                        binding.seekBar.setEnabled(false);
                        binding.rangeSeekBar.setEnabled(false);

                            Animation animation = AnimationUtils.loadAnimation(SplitVideoActivity.this, AnimRes.shake);
                            binding.includeToolbar.contentLayout.startAnimation(animation);
                    }
                }

            });
            binding.rangeSeekBar.setOnRangeSeekbarFinalValueListener(new OnRangeFinalValueListener() {
                @Override
                public void onRangeFinalValue(Number min, Number max) {
                    // On release, the range is stored, the player seeks to its start, and
                    // sethandler starts a loop over it.
                    if (isSplitting == false) {
                        long start = min.longValue() * 1000;
                        long end = max.longValue() * 1000;
                        starttime = start;
                        endtime = end;
                        binding.startText.setText(getlongtoduration(starttime));
                        binding.endText.setText(getlongtoduration(endtime));
                        binding.titleText.setText(getlongtoduration(starttime) + "/" + getlongtoduration(endtime));
                        if (player != null) {
                            seekPlayerTo(start);
                            sethandler(starttime, endtime);
                        }
                    } else {
                            Animation animation = AnimationUtils.loadAnimation(SplitVideoActivity.this, AnimRes.shake);
                            binding.includeToolbar.contentLayout.startAnimation(animation);
                    }
                }

            });
        }
    }
    /**
     * Starts the 500 ms ad timer only when ads are on and the feature flag is off; the first run
     * is 500 ms after scheduling, and timer is created at most once.
     */
    private void startAdTimer(){
        if (LuvAppPreferences.getAdShow(hostActivity) ){
            if (!LuvAppPreferences.isFeatureEnabled(hostActivity)) {
                prepareAds();
                if (timer == null) {
                    timer = new Timer("ShareActivity");
                    timer.schedule(adsTimerTask, 500, 500);
                }
            }
        }
    }

    /**
     * Returns the duration in milliseconds, or 0 if the file can't be read or has no duration.
     */
    private long getVideoDurationMs(Uri uri) {
        long duration = 0;
        // Create a MediaMetadataRetriever instance
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Set the data source to the video file
            retriever.setDataSource(this, uri);
            // Extract the duration in milliseconds
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release the resources used by the retriever
            releaseQuietly(retriever);
        }
        return duration;
    }
    /**
     * Formats as HH:MM:SS, dropping milliseconds: 3,725,400 gives 01:02:05. Hours do not wrap, so
     * 90,000,000 gives 25:00:00.
     */
    public String getlongtoduration(long millis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
    }
    /**
     * Uses the system display density, so 220 dp at density 2.75 gives 605 px; the context does
     * not affect the result.
     */
    public static int dpToPx(Context context, int dp) {
        context.getResources();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * metrics.density);
    }
    /**
     * Switches to mode 0 only if another mode is selected; during a split it shakes the toolbar
     * instead. The next two handlers do the same for modes 1 and 2.
     */
    private void onFirstTabClick(View view) {
        if (isSplitting ==false) {
            if (selected_tab != 0) {
                selected_tab = 0;
                manageview(0);
            }
        } else {
            Animation animation = AnimationUtils.loadAnimation(SplitVideoActivity.this, AnimRes.shake);
            binding.includeToolbar.contentLayout.startAnimation(animation);
        }
    }

    private void onSecondTabClick(View view) {
        if (isSplitting ==false) {
            if (selected_tab != 1) {
                selected_tab = 1;
                manageview(1);
            }
        } else {
            Animation animation = AnimationUtils.loadAnimation(SplitVideoActivity.this, AnimRes.shake);
            binding.includeToolbar.contentLayout.startAnimation(animation);
        }
    }

    private void onThirdTabClick(View view) {
        if (isSplitting ==false) {
            if (selected_tab != 2) {
                selected_tab = 2;
                manageview(2);
            }
        } else {
            Animation animation = AnimationUtils.loadAnimation(SplitVideoActivity.this, AnimRes.shake);
            binding.includeToolbar.contentLayout.startAnimation(animation);
        }
    }

    private static boolean ignoreTouch(View v, MotionEvent event) {
        return false;
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    /**
     * Starts a split for the current mode, refusing with a shake while one runs. Mode 0 passes at
     * most 30,000 ms, though runFfmpegSplit ignores it. Mode 1 needs a nonzero seek bar value, and
     * mode 2 passes the stored range.
     */
    private void onSplitButtonClick(View view) {
        if (isSplitting ==false) {
            // The seek bar is in seconds, so this is the mode 1 segment length.
            long progress = binding.seekBar.getProgress();
            if (video_uri != null) {
                if (selected_tab == 0) {
                    if (duration < 30000) {
                        splitvideo(0, duration);
                    } else {
                        splitvideo(0, 30000);
                    }
                }
                if (selected_tab == 1) {
                    if (progress == 0) {
                        Toast.makeText(this, getResources().getString(StringRes.selectDuration), Toast.LENGTH_SHORT).show();
                    } else {
                        splitvideo(0, progress);
                    }
                } else if (selected_tab == 2) {
                    Log.i("min_Max", starttime + " " + endtime);
                    splitvideo(starttime, endtime);
                }
            } else {
                Toast.makeText(this, getResources().getString(StringRes.noVideoSelected), Toast.LENGTH_SHORT).show();
            }
        } else {
            Animation animation = AnimationUtils.loadAnimation(SplitVideoActivity.this, AnimRes.shake);
            binding.includeToolbar.contentLayout.startAnimation(animation);
        }
    }

    /**
     * Delegates to LuvGlobals with the same activity and path.
     */
    public static int getAudioDuration(Activity context, String audioPath) {
        return LuvGlobals.getVideoDurationMs(context, audioPath);
    }

    /**
     * During a split the exit dialog decides. Otherwise the back action is marked pending and
     * showInterstitialAd either shows an ad, leaving on its dismissal, or calls proceedAfterAd at
     * once.
     */
    @Override
    public void onBackPressed() {
        if (isSplitting == true) {
            showExitDialog();
        } else {
            actionName = "back";
            showInterstitialAd();
        }
    }
    /**
     * The order matters: hostActivity feeds the ad preference reads, dataSourceFactory must exist
     * before initViews builds the player, and binding must exist before any view is used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity =this;
        dataSourceFactory = createDataSourceFactory();
        binding = DataBindingUtil.setContentView(this, LayoutRes.videoPlayer);
        binding.speedLayout.setVisibility(View.VISIBLE);
        // The footer is shown during a split; tapping it shakes the toolbar and does not pass the
        // tap on.
        binding.includeToolbar.footerLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(SplitVideoActivity.this, AnimRes.shake);
                binding.includeToolbar.contentLayout.startAnimation(animation);
            }
        });
        initViews();
        // resetToFirstTab runs 100 ms later and applies tab 0's layout, which hides speedLayout.
        binding.speedLayout.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(this::resetToFirstTab, 100);
        startAdTimer();
    }
    /**
     * Cancelling the timer stops the ad checks. The callbacks are removed before releasing so a
     * queued ProgressUpdater can't use the released player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            handler.removeCallbacks(progressUpdater);
            handler.removeCallbacksAndMessages(null);
            handler = null;
            releasePlayer();
        } catch (Error | Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Marks the activity as backgrounded, so progress and results go to notifications and the ad
     * timer stops requesting, and pauses playback at the saved position.
     */
    @Override
    public void onPause() {
        super.onPause();
        isInBackground = true;
        playPausePlayer(false);

    }
/**
 * True from onPause to onResume.
 */
boolean isInBackground =false;
/**
 * Last play or pause choice made by tapping the player; it decides whether the play icon returns
 * after a split.
 */
boolean playRequested=true;
    /**
     * During a split it only clears the background flag, leaving the progress notification up and
     * playback paused. Otherwise it clears notifications and resumes the video. If a split
     * finished while away, it opens the preview for one file or the list for several, but, unlike
     * ScanCompletedListener, leaves this activity open.
     */
    @Override
    public void onResume() {
        super.onResume();
        isInBackground =false;
        if (isSplitting ==true) {
            return;
        }
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        if (videoPath != null) {
            playPausePlayer(true);
        }
        if (openDirectoryAfterResume) {
            // outputDirectory was set by splitvideo for the last split.
            File file = new File(outputDirectory);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    if (files.length == 1) {
                        openDirectoryAfterResume = false;
                        Intent intent = new Intent(this, LuvVideoPreviewActivity.class);
                        intent.putExtra("WhichActivity", "split");
                        intent.putExtra("FilePath", files[0].getPath());
                        startActivity(intent);
                    } else {
                        openDirectoryAfterResume = false;
                        Intent intent = new Intent(this, SplittedVideos.class);
                        intent.putExtra("WhichActivity", "split");
                        intent.putExtra("splitMode", selected_tab);
                        intent.putExtra("pathDir", outputDirectory);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Play seeks to the saved position and plays; pause saves the position first. With no player,
     * play builds one through initPlayer and pause does nothing.
     */
    public void playPausePlayer(boolean play) {
        if (player != null) {
            if (play) {
                player.seekTo(playbackPosition);
                player.setPlayWhenReady(true);
                player.getPlaybackState();
            } else {
                playbackPosition = player.getCurrentPosition();
                player.setPlayWhenReady(false);
                player.getPlaybackState();
            }
        } else {
            if (play)
                initPlayer();
        }

    }
    /**
     * Loops the chosen range: every 100 ms it shows current position against the range end, and
     * once the position reaches end_play it seeks back to starttime. For a 10-20 s range, a
     * position of 20,050 ms jumps to 10,000. It reposts itself in both branches, so it runs until
     * removed.
     */
    class ProgressUpdater implements Runnable {

        final String totalTimeText;

        ProgressUpdater(String totalTime) {
            this.totalTimeText = totalTime;
        }

        @Override
        public void run() {
            long pos = player != null ? player.getCurrentPosition() : 0;
            binding.titleText.setText(getlongtoduration(pos) + "/" + totalTimeText);
            if (pos < end_play) {
                handler.postDelayed(this, 100);
            } else {
                handler.postDelayed(this, 100);
                seekPlayerTo(starttime);
            }
        }
    }
    /**
     * Shows the range, seeks to its start and replaces any running ProgressUpdater, so only one
     * loop posts to the handler. It does nothing without a player.
     */
    public synchronized void sethandler(long start, long end) {
        if (player != null) {
            try {
                binding.titleText.setText(getlongtoduration(start) + "/" + getlongtoduration(end));
                seekPlayerTo(start);
                handler.removeCallbacks(progressUpdater);
                end_play = end;
                progressUpdater = new ProgressUpdater(getlongtoduration(end));
                handler.postDelayed(progressUpdater, 100);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns 0 when there is no player.
     */
    public long getplayerduration() {
        return player != null ? player.getDuration() : 0;
    }
    /**
     * Needs an existing player.
     */
    public void setvolume( float vol){
        player.setVolume(vol);
    }
    /**
     * Tab 0 shows musicLayout, tab 1 speedLayout, and tab 2 rangeLayout. Any other value changes
     * nothing.
     */
    public void manageview(int tab) {
        try {
            if (tab == 0) {
                binding.musicLayout.setVisibility(View.VISIBLE);
                binding.speedLayout.setVisibility(View.GONE);
                binding.rangeLayout.setVisibility(View.GONE);
                binding.exportButton.setVisibility(View.VISIBLE);
                // Every branch also recolours the three tab labels and swaps their icons, and the
                // export button stays visible in all three.
                binding.cutText.setTextColor(getResources().getColor(ColorIds.resSelectedTab));
                binding.cutIcon.setBackgroundResource(DrawableIds.resTab0Selected);
                binding.musicText.setTextColor(getResources().getColor(ColorIds.resUnselectedTab));
                binding.musicIcon.setBackgroundResource(DrawableIds.resTab0Unselected);
                binding.volumeText.setTextColor(getResources().getColor(ColorIds.resUnselectedTab));
                binding.volumeIcon.setBackgroundResource(DrawableIds.resTab2Unselected);

            } else if (tab == 1) {
                binding.musicLayout.setVisibility(View.GONE);
                binding.rangeLayout.setVisibility(View.GONE);
                binding.speedLayout.setVisibility(View.VISIBLE);
                binding.exportButton.setVisibility(View.VISIBLE);
                binding.cutText.setTextColor(getResources().getColor(ColorIds.resUnselectedTab));
                binding.cutIcon.setBackgroundResource(DrawableIds.resTab1Selected);
                binding.musicText.setTextColor(getResources().getColor(ColorIds.resSelectedTab));
                binding.musicIcon.setBackgroundResource(DrawableIds.resTab1Unselected);
                binding.volumeText.setTextColor(getResources().getColor(ColorIds.resUnselectedTab));
                binding.volumeIcon.setBackgroundResource(DrawableIds.resTab2Unselected);
            } else if (tab == 2) {
                binding.speedLayout.setVisibility(View.GONE);
                binding.musicLayout.setVisibility(View.GONE);
                binding.rangeLayout.setVisibility(View.VISIBLE);
                binding.exportButton.setVisibility(View.VISIBLE);
                binding.cutText.setTextColor(getResources().getColor(ColorIds.resUnselectedTab));
                binding.cutIcon.setBackgroundResource(DrawableIds.resTab1Selected);
                binding.musicText.setTextColor(getResources().getColor(ColorIds.resUnselectedTab));
                binding.musicIcon.setBackgroundResource(DrawableIds.resTab0Unselected);
                binding.volumeText.setTextColor(getResources().getColor(ColorIds.resSelectedTab));
                binding.volumeIcon.setBackgroundResource(DrawableIds.resTab2Selected);
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the same gates as the ad timer. When they pass and an ad is loaded, it shows the ad and
     * clears isAdInProgress so the timer can load the next one. It also records the show time,
     * which restarts the interval. In every other case it calls proceedAfterAd at once, so back
     * still works without an ad.
     */
    public void showInterstitialAd() {
        if (LuvAppPreferences.getAdShow(hostActivity) ) {
            if (!LuvAppPreferences.isFeatureEnabled(hostActivity)) {
                if ((System.currentTimeMillis() - LuvAppPreferences.getLastDateForAds(hostActivity))> LuvAppPreferences.getAdDuration(hostActivity) - (10000+(-500))) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        isAdInProgress = false;
                        LuvAppPreferences.setLastDateForAds(hostActivity, System.currentTimeMillis());
                    } else {
                        proceedAfterAd();
                    }
                } else {
                    proceedAfterAd();
                }
            } else {
                proceedAfterAd();
            }
        } else {
            proceedAfterAd();
        }
    }
    /**
     * Builds Downloads/app name/a fixed folder/a fixed output name and appends the first free
     * number, e.g. with the base name and base1 taken it uses base2. It stores the folder in
     * outputDirectory for onResume and starts the split there.
     */
    public void splitvideo(long startMs, long endOrLength) {
        String fileDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        File appFolder= new File(fileDirectory+ File.separator+ getResources().getString(StringRes.appName)+File.separator);
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }
        File folder = new File(appFolder,"Smile Video Splitter");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File outputFolder = new File(folder,"Vidora - Status Video Splitter");
        int suffix=0;
        while (outputFolder.exists()){
            suffix++;
            outputFolder = new File(folder, "Vidora - Status Video Splitter"+suffix);
        }
        outputFolder.mkdir();
        String outputclip = new File(outputFolder, "split_video").getPath();
        outputDirectory=outputFolder.getAbsolutePath();
        runFfmpegSplit(startMs, endOrLength, outputFolder.getAbsolutePath(), outputclip);
    }

}
