/*
 * Drives the range-split screen. onCreate binds the layout, reads the extras, builds the ExoPlayer
 * preview and starts a 500 ms timer that triggers ad loads through InterstitialAdLoader and
 * AdLoadCallback. Releasing the range seekbar sets starttime and endtime in ms and restarts
 * PlaybackProgressRunnable, which loops the preview between them. The save button calls
 * splitvideo, which runs FFmpeg asynchronously; its statistics update the progress ring, and its
 * completion goes to MediaScanTask, onSplitCancelled or onSplitFailed on the UI thread.
 * inBackground, set in onPause and cleared in onResume, chooses between notifications and
 * on-screen feedback.
 */
package com.welvanor.luv.VideoUtility.activity;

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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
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
import com.welvanor.luv.LuvMyApplication;
import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import app.res.AnimRes;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.StyleRes;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.databinding.VideoEditorBinding3;
import app.databinding.GridItemBinding;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.util.Util;

/**
 * Lets the user pick a time range of the video in "videoPath", loop-preview it, and run FFmpeg to
 * write that range to a new file. When "type" is "video_audio" the file gets the chosen format's
 * extension and the chosen audio bitrate; otherwise it is an .mp4. Progress shows in the overlay, and while paused it also shows in notification
 * 1101.
 */
public class VideoToAudioActivity extends Activity {

    /**
     * Video length in ms from loadMetadata. labelTwo shows it at start, and videoDurationSeconds
     * is derived from it.
     */
    public long duration;
    public Handler handler;
    public Uri video_uri;
    /**
     * Start of the selected range in ms. onRangeChanged sets it from the seekbar's seconds times
     * 1000, and PlaybackProgressRunnable seeks back to it.
     */
    public long starttime = 0;
    /**
     * End of the selected range in ms. initViews first sets it to the full length from
     * getVideoDuration, so saving without moving the seekbar cuts the whole video.
     */
    public long endtime = 0;
    /**
     * Position in ms at which PlaybackProgressRunnable jumps the preview back to starttime. It
     * stays 0 until sethandler runs.
     */
    public long end_play = 0;
    /**
     * Extensions offered by firstSpinner, which starts at index 0, "mp3". The choice is used only
     * when type is "video_audio".
     */
    public String[] audioFormat = {"mp3", "wav"};
    /**
     * Bitrates offered by secondSpinner. onCreate selects index 3, "256k", and startSplitFfmpeg
     * passes the choice to -b:a.
     */
    public String[] quality = {"64k", "128k", "192k", "256k", "320k"};
    VideoEditorBinding3 binding;
    private Timer timer;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private Runnable progressRunnable;
    /**
     * playerPosition is where playPausePlayer resumes. videoDurationSeconds is the seekbar
     * maximum, truncated; for example, 125400 ms becomes 125.
     */
    private long playerPosition = 0, videoDurationSeconds;
    /**
     * inBackground is also read on the ad timer thread, and volatile makes writes from the UI
     * thread visible there. overlayHidden is false only after a tap has paused the preview.
     */
    volatile boolean playerReady = false, inBackground = false, overlayHidden = true;
    /**
     * Kept so that cancelSplit can cancel the running session by its id.
     */
    FFmpegSession ffmpegSession;
    /**
     * "type" extra. "video_audio" selects the chosen extension and bitrate; any other value writes
     * an .mp4 with no bitrate argument.
     */
    String type;
    /**
     * Both this and the builder are created in startSplitFfmpeg, so they are null until the first
     * split. onResume checks for that before cancelling.
     */
    NotificationManagerCompat notificationManagerCompat;
    NotificationCompat.Builder notificationBuilder;
    private DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;
    private ProgressDialog progressDialog;
    /**
     * Set to this activity in onCreate. It serves as the Context for the ad preferences and the
     * output folder lookup.
     */
    Activity hostActivity;
    /**
     * Set by MediaScanCompletedListener when the split finishes while the screen is paused.
     * onResume then opens the preview once and clears the flag.
     */
    boolean openPreviewOnResume = false;
    /**
     * Absolute path of the file FFmpeg writes, set in splitvideo. The scan listeners compare each
     * scanned file with it, and the preview opens it.
     */
    String outputPath;
    /**
     * Divisor for the progress percent in onStatistics. It is filled when a split starts, and
     * while it is 0 no progress is shown.
     */
    private int audioDuration = 0;
    /**
     * Written by AdLoadCallback when a load succeeds, and cleared when the ad shows, fails to show
     * or fails to load. showInterstitialAd shows it only when it is non-null.
     */
    InterstitialAd interstitialAd;
    /**
     * True from the start of FFmpeg until a completion callback. While it is set, range changes
     * are refused, back press opens the exit dialog and onResume does nothing.
     */
    boolean splitting = false;
    /**
     * Set when the timer requests an ad load and cleared when an ad is shown or fails to load, so
     * the timer does not request again in between.
     */
    volatile boolean adPending = false;
    /**
     * Set to "back" before the ad path, so handleBackAction closes the screen only when a back
     * press is waiting. It may be called directly or from the ad's dismiss or failure callback.
     */
    private String pendingAction = "";
    /**
     * Raw "videoPath" extra. It is the FFmpeg input and the base of the output name, and it is
     * parsed into video_uri for playback.
     */
    private String videoPath;
    private DataSource.Factory createDataSourceFactory() {
        return LuvMyApplication.getInstance().buildDataSourceFactory(null);
    }

    /**
     * C.TYPE_HLS and C.TYPE_OTHER are the only supported kinds. Any other type throws IllegalStateException,
     * which startPlayer catches, leaving the player without a source.
     */
    private MediaSource buildMediaSource(Uri video_uri) {
        int type = Util.inferContentType(video_uri, null);
        switch (type) {
            case C.TYPE_HLS:
                // Chunkless preparation lets an HLS stream prepare from its playlist without first
                // downloading media segments.
                HlsMediaSource.Factory hlsFactory =  new HlsMediaSource.Factory(dataSourceFactory)
                        .setAllowChunklessPreparation(true);

                return hlsFactory.createMediaSource(MediaItem.fromUri(video_uri));
            // plain (progressive) media file
            case C.TYPE_OTHER:
                ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
                return mediaSourceFactory.createMediaSource(MediaItem.fromUri(video_uri));
            default:

                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Reads size, rotation and duration, and as a side effect stores duration and
     * videoDurationSeconds and shows the length in labelThree. A missing key makes a parse throw,
     * and the method returns null. initViews then stops before building the player.
     */
    private float[] loadMetadata(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            String widthString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotationString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String duration_string = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(duration_string);
            videoDurationSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
            binding.labelThree.setText(getlongtoduration(duration));
            return new float[]{Float.parseFloat(widthString), Float.parseFloat(heightString), Float.parseFloat(rotationString)};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // A failure to release is only logged, so the metadata or the null result is still
            // returned.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On Android O and later, a channel must exist before notifications can post to it, so it is
     * created here at low importance. Below O the builder ignores the channel id.
     */
    private NotificationCompat.Builder createNotificationBuilder(String notificationChannelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(StringRes.notification_channel_name);
            NotificationChannel notificationChannel = new NotificationChannel(
                    notificationChannelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            return new NotificationCompat.Builder(this, notificationChannelId);
        } else {
            return new NotificationCompat.Builder(this, notificationChannelId);
        }
    }

    /**
     * Order matters here. dataSourceFactory must exist before initViews reaches buildMediaSource,
     * and type must be read before any split can use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        hostActivity = this;

        dataSourceFactory= createDataSourceFactory();

        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_video_to_audio);

        binding.controlsInclude.footerLayout.setOnClickListener(v -> animateWarning(v));

         type = getIntent().getStringExtra("type");
        initViews();

        // The timer is started after initViews, so hostActivity is already set when the ad
        // preferences are read.
        scheduleAdTimer();
        ArrayAdapter audioformat = new ArrayAdapter(this, android.R.layout.simple_spinner_item, audioFormat);
        audioformat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.firstSpinner.setAdapter(audioformat);
        binding.firstSpinner.setSelection(0);
        ArrayAdapter audioQuality = new ArrayAdapter(this, android.R.layout.simple_spinner_item, quality);
        audioQuality.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.secondSpinner.setAdapter(audioQuality);
        binding.secondSpinner.setSelection(3);


    }

    private static void dismissDialogOk(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissDialogCancel(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissDialogLater(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Cancels FFmpeg and then performs the default back action directly, which skips the dialog
     * and the ad path in onBackPressed.
     */
    private void exitAfterDialog(Dialog dialog, View v) {
        dialog.dismiss();
        cancelSplit();
        super.onBackPressed();
    }

    /**
     * endTime is the end position in ms, not a length; end_play takes it as the point where
     * the preview jumps back. Removing the old runnable first keeps only one polling loop alive.
     */
    public synchronized void sethandler(long startTime, long endTime) {
        if (player != null) {
            try {
                // labelThree shows start/end right away, before the polling loop starts updating
                // the position.
                binding.labelThree.setText(getlongtoduration(startTime) + "/" + getlongtoduration(endTime));
                seekPlayer(startTime);
                handler.removeCallbacks(progressRunnable);
                end_play = endTime;
                // The end label is formatted once here; each tick of the runnable formats only the
                // moving position.
                progressRunnable = new PlaybackProgressRunnable(getlongtoduration(endTime));
                handler.postDelayed(progressRunnable, 100);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A second read of the duration, this time through the Uri. Any failure gives 0, and initViews
     * stores that in endtime.
     */
    private long getVideoDuration(Uri videoUri) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, videoUri);
            long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mediaMetadataRetriever.release();
            return duration;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * prepare with resetPosition true starts the source from its beginning. If building the source
     * fails, the failure is logged and the player is left without a source.
     */
    private void startPlayer() {
        try {
            mediaSource = buildMediaSource(video_uri );
            player.prepare(mediaSource, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the system media scanner, by broadcast, to index the new file so that media apps can
     * see it.
     */
    final void scanMediaFile(Activity activity, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }

    public static int getAudioDuration(Activity activity, String path) {
        return LuvGlobals.getVideoDurationMs(activity, path);
    }

    /**
     * The position is saved before release, so that a later initPlayer, through
     * playPausePlayer(true), resumes from it.
     */
    private void releasePlayer() {
        if (player != null) {
            playerPosition = player.getCurrentPosition();
            player.release();
            player = null;
            mediaSource = null;
            Log.i("Player>>>", "Player released");
        }
    }

    /**
     * Called on the timer thread; the ad request is moved to the UI thread.
     */
    private void showAdDelayed() {
        runOnUiThread(() -> showAdOnUiThread());
    }

    private void onTimerStart() {
    }

    /**
     * The position is recorded first, so that when there is no player, initPlayer's
     * playPausePlayer(true) starts from it.
     */
    private void seekPlayer(long playerPosition) {
        this.playerPosition = playerPosition;
        if (player != null) {
            player.seekTo(playerPosition);
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        } else {
            initPlayer();
        }
    }

    /**
     * -y overwrites the output. -ss and -t follow -i, so FFmpeg seeks within the decoded input,
     * and -t is a length. For example, a range from 00:00:10 to 00:00:25 gives -t 00:00:15.
     * Sub-second parts are dropped by getlongtoduration.
     */
    private void startSplitFfmpeg(long starttime, long endtime, String path) {

        List<String> command = new ArrayList<>();
        Log.i("min_Max", getlongtoduration(starttime) + " " + getlongtoduration(endtime));
        command.add("-y");
        command.add("-i");
        command.add(videoPath);
        command.add("-ss");
        command.add(getlongtoduration(starttime));
        command.add("-t");
        command.add(getlongtoduration(endtime - starttime));
        // The output format follows the file extension; only video_audio mode adds a bitrate.
        if (type.equals("video_audio")) {
            command.add("-b:a");
            command.add(binding.secondSpinner.getSelectedItem().toString());
        }
        command.add(path);
        Log.e("check_paths", "path :- " + path);
        String ffmpegCommand = String.join(" ", command);
        Log.e("check_paths", "ffmpegCommand :- " + ffmpegCommand);
        // Tapping the notification reopens this activity with the same extras. SINGLE_TOP together
        // with CLEAR_TOP reuses the running instance instead of stacking a new one.
        Intent intent = new Intent(this, getClass());
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1101 matches the notification id. On Android S and later, a PendingIntent
        // needs an explicit mutability flag.
        PendingIntent notificationIntent = PendingIntent.getActivity(this, 1101,
                intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManagerCompat = NotificationManagerCompat.from(this);
        notificationBuilder = createNotificationBuilder("downloader_channel");
        notificationBuilder.setContentIntent(notificationIntent);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(getResources().getColor(ColorIds.notification_accent));
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(DrawableIds.ic_notification_progress);
        notificationBuilder.setContentTitle("Spliting your video.....");
        notificationBuilder.setContentText("0%");
        // When the screen is paused and notification permission is missing, this returns before
        // FFmpeg is started. In the foreground, the notify call below runs with or without
        // permission.
        if (inBackground && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        notificationManagerCompat.notify(1101, notificationBuilder.build());
        binding.controlsInclude.circleProgress.setProgress(0);
        binding.rangeIcon.setVisibility(View.GONE);
        // From here until a completion callback clears it, the range seekbar and back press are
        // locked.
        splitting = true;
        playPausePlayer(false);
        // This is read before FFmpeg starts; if it comes back 0, onStatistics shows no progress
        // for the whole run.
        audioDuration = getAudioDuration(this, videoPath);
        binding.controlsInclude.footerLayout.setVisibility(View.VISIBLE);
        // Registers a global callback that writes each FFmpeg log line to Logcat.
        FFmpegKitConfig.enableLogCallback(log -> logSessionMessage(log));
        // arguments are passed one by one so that paths containing spaces stay intact
        ffmpegSession = FFmpegKit.executeWithArgumentsAsync(command.toArray(new String[0]), session -> onSessionComplete(session), log -> ignoreLog(log), statistics -> logStatistics(statistics));
    }

    private static void logSessionMessage(com.arthenica.ffmpegkit.Log log) {
        Log.e("FFmpegKitConfig", log.getMessage());
    }

    private static void ignoreLog(com.arthenica.ffmpegkit.Log log) {
        // NOP
    }

    /**
     * Statistics come from FFmpegKit's asynchronous session, so the progress UI and the
     * notification update are posted to the UI thread.
     */
    private void logStatistics(Statistics statistics) {
        int frame = statistics.getVideoFrameNumber();
        double time = statistics.getTime();
        Log.d("FFmpegKitConfig", String.format("frame: %d, time: %d", frame, (int) time));
        runOnUiThread(() -> onStatistics(statistics));
    }

    /**
     * If the "videoPath" extra is missing or its metadata can't be read, nothing below runs: no
     * player is built, the seekbar is not set up and no click listeners are attached.
     */
    private void initViews() {
        playerView = binding.playerView;
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        // Created on the thread running onCreate, the main thread, so PlaybackProgressRunnable
        // runs there too.
        handler = new Handler();
        videoPath = getIntent().getStringExtra("videoPath");
        if (videoPath != null) {
            video_uri = Uri.parse( videoPath);
            float[] videoMetadata = loadMetadata( videoPath);
            if (videoMetadata == null) {
                return;
            }
            initPlayer();
            endtime = getVideoDuration(video_uri);
            // The seekbar works in whole seconds; the range callbacks multiply its values by 1000
            // to get ms.
            binding.rangeSeekbar.setRangeMax(videoDurationSeconds);
            Log.e("setMaxValue", "MaxValue " + videoDurationSeconds);
            binding.rangeSeekbar.setRangeMin(0);
            binding.rangeSeekbar.setStartValue(0).setEndValue(videoDurationSeconds).apply();
            binding.rangeSeekbar.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            binding.labelOne.setText(getlongtoduration(0));
            binding.labelTwo.setText(getlongtoduration(duration));
            binding.filterLayout.setOnTouchListener((v, event) -> consumeTouch(v, event));

            binding.backImage.setOnClickListener(v -> onCloseClick(v));
            binding.saveButton.setOnClickListener(v -> onSplitClick(v));

            binding.rangeSeekbar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> onRangeChanging(minValue, maxValue));
            binding.rangeSeekbar.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> onRangeChanged(minValue, maxValue));
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so views beneath still receive it.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return false;
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    /**
     * While splitting, back opens the confirmation dialog. Otherwise it records a pending back and
     * goes through the ad path, which calls handleBackAction directly when no ad is shown.
     */
    @Override
    public void onBackPressed() {
        if (splitting) {
            showExitDialog();
        } else {
            pendingAction = "back";
            showInterstitialAd();
        }
    }

    /**
     * Acts only when a back press is waiting, so an ad dismissed for another reason doesn't close
     * the screen. Clearing pendingAction first keeps a second callback from repeating the back.
     */
    final void handleBackAction() {
        if (pendingAction.equalsIgnoreCase("back")) {
            pendingAction = "";
            super.onBackPressed();
        }
    }

    private void initPlayer() {
        if (player == null) {
            // buffer durations: min, max, for playback, after rebuffer (ms)
            com.google.android.exoplayer2.DefaultLoadControl.Builder loadControlBuilder = new com.google.android.exoplayer2.DefaultLoadControl.Builder();
            loadControlBuilder.setBufferDurationsMs(5000, 50000, 1000, 5000);
            com.google.android.exoplayer2.DefaultRenderersFactory renderersFactory = new com.google.android.exoplayer2.DefaultRenderersFactory(this);
            // Extension renderers are preferred over the platform ones when they are available.
            renderersFactory.setExtensionRendererMode(com.google.android.exoplayer2.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this, renderersFactory);
            builder.setLoadControl(loadControlBuilder.build());
            player = builder.build();
            playerView.setPlayer(player);
            playerView.setBackgroundColor(Color.BLACK);
            playerView.setUseController(false);
            binding.startLayout.setOnClickListener(v -> onClick(v));
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // At the end of the media, the position resets to 0 and playPausePlayer seeks
                    // there and plays, so the preview loops.
                    if (playbackState == Player.STATE_ENDED) {
                        binding.progressBar.setVisibility(View.GONE);
                        playerPosition = 0;
                        playPausePlayer(true);
                    }
                    else if (playbackState == Player.STATE_BUFFERING) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                    else if (playbackState == Player.STATE_READY) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.rangeIcon.setVisibility(View.GONE);
                        playerReady = true;
                        playerView.setBackgroundColor(Color.BLACK);
                        // Reaching ready while paused pauses again, because seekPlayer and
                        // playPausePlayer had set playWhenReady.
                        if (inBackground) {
                            playPausePlayer(false);
                        }
                    }
                    else if (playbackState == Player.STATE_IDLE) {
                        playerView.setBackgroundColor(Color.BLACK);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
            });
            // playWhenReady is set before the source is prepared in startPlayer below.
            playPausePlayer(true);
        }
        // Runs on every call, so calling initPlayer when a player already exists prepares the same
        // Uri again.
        startPlayer();
    }

    
    /**
     * Taps are ignored until the first ready state. At the end of the media a tap restarts from 0;
     * while playing it pauses and shows rangeIcon; otherwise it resumes. overlayHidden records
     * which of these happened.
     */
    private void onClick(View v) {
        if (playerReady && player != null) {
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                binding.rangeIcon.setVisibility(View.GONE);
                player.seekTo(0);
                overlayHidden = true;
            } else if (player.isPlaying()) {
                playPausePlayer(false);
                binding.rangeIcon.bringToFront();
                binding.rangeIcon.setVisibility(View.VISIBLE);
                overlayHidden = false;
            } else {
                playPausePlayer(true);
                binding.rangeIcon.setVisibility(View.GONE);
                overlayHidden = true;
            }
        }
    }

    /**
     * Starts the timer only once, and only when ads are enabled and not removed. The first tick
     * comes 500 ms after start, then one every 500 ms.
     */
    private void scheduleAdTimer() {
        if (LuvAppPreferences.isAdsEnabled(hostActivity) && !LuvAppPreferences.isAdsRemoved(hostActivity)) {
            onTimerStart();
            if (timer == null) {
                timer = new Timer("ShareActivity");
                timer.schedule(adTimerTask, 500, 500);
            }
        }
    }

    /**
     * Formats ms as HH:MM:SS and drops the milliseconds; for example, 3725999 gives 01:02:05.
     * Hours don't wrap, so 90000000 gives 25:00:00.
     */
    public String getlongtoduration(long millis) {
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Total length in ms, or 0 when there is no player.
     */
    public long getplayerduration() {
      
        return player != null ? player.getDuration() : 0;
    }

    /**
     * The percent is time × 100 / audioDuration, rounded half-up to 2 places. For example, time
     * 4500 with audioDuration 18000 gives "25.00", and the ring gets 25. A zero time or duration
     * is skipped.
     */
    private void onStatistics(Statistics statistics) {

        int completed = (int) statistics.getTime();
        if (completed > 0 && audioDuration != 0) {
            BigDecimal outputBigDecimal = (new BigDecimal(completed)).multiply(new BigDecimal(100));
            String prog = outputBigDecimal.divide(new BigDecimal(audioDuration), 2, RoundingMode.HALF_UP).toString();
            if (inBackground) {
                notificationBuilder.setContentText(prog + "%");
                notificationBuilder.setProgress(100, (int) Double.parseDouble(prog), false);

                // In the background without permission this returns before circleProgress is updated
                // as well.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                notificationManagerCompat.notify(1101, notificationBuilder.build());
            } else {

                // In the foreground, each update removes any notification, so the progress appears
                // only in the ring.
                notificationManagerCompat.cancelAll();
            }
            binding.controlsInclude.circleProgress.setProgress((int) Double.parseDouble(prog));
            Log.i("FFMPEG>>>", String.format("Encoding video: %% %s", prog));
        }
    }

    /**
     * Runs on FFmpegKit's thread when the session ends. On cancel or failure, splitting is cleared
     * here; on success it is cleared inside MediaScanTask.
     */
    private void onSessionComplete(FFmpegSession session) {

        ReturnCode returnCode = session.getReturnCode();
        if (ReturnCode.isSuccess(returnCode)) {
            runOnUiThread(new MediaScanTask(this));
        } else if (ReturnCode.isCancel(returnCode)) {
            splitting = false;
            Log.d("ffmpegcheck", "RETURN_CODE_CANCEL");
            runOnUiThread(() -> onSplitCancelled());
        } else {
            splitting = false;
            Log.d("ffmpegcheck", "failed : " + returnCode);
            runOnUiThread(() -> onSplitFailed());
        }
    }

    /**
     * Play seeks back to the saved position, so playback continues where it was paused or where
     * seekPlayer put it. When there is no player, a play request builds one, and a pause request
     * does nothing.
     */
    public void playPausePlayer(boolean play) {
        if (player != null) {
            if (play) {
                player.seekTo(playerPosition);
                player.setPlayWhenReady(true);
                player.getPlaybackState();
            } else {
                playerPosition = player.getCurrentPosition();
                player.setPlayWhenReady(false);
                player.getPlaybackState();
            }
        } else if (play) {
            initPlayer();
        }
    }

    /**
     * Only cardView cancels the split and leaves the screen; three of the other views just dismiss
     * the dialog. The dialog is cancelable, so back or a tap outside also dismisses it.
     */
    private void showExitDialog() {

        GridItemBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), LayoutRes.dialog_cancel_split, null, false);
        Dialog dialog = new Dialog(this, StyleRes.dialog_theme);
        dialog.setContentView(dialogBinding.getRoot());

        dialog.setCancelable(true);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialogBinding.thumbnailFrame.setOnClickListener(v -> dismissDialogOk(dialog, v));
        dialogBinding.iconView.setOnClickListener(v -> dismissDialogCancel(dialog, v));
        dialogBinding.secondCard.setOnClickListener(null);
        dialogBinding.headerLayout.setOnClickListener(v -> dismissDialogLater(dialog, v));
        dialogBinding.cardView.setOnClickListener(v -> exitAfterDialog(dialog, v));
    }

    /**
     * Cancel errors are swallowed so that the UI reset below still happens. The cancelled session
     * then completes through onSessionComplete.
     */
    private void cancelSplit() {
        try {
            if (ffmpegSession != null) {
                FFmpegKit.cancel(ffmpegSession.getSessionId());
            }
        } catch (Exception e) {
        }
        binding.controlsInclude.footerLayout.setVisibility(View.GONE);
        splitting = false;
        playPausePlayer(false);
    }

    /**
     * Restores the controls unless the activity is finishing. When paused, it posts a cancelled
     * state and then cancels all notifications.
     */
    private void onSplitCancelled() {
        if (!isFinishing()) {
            if (!overlayHidden) {
                binding.rangeIcon.setVisibility(View.VISIBLE);
            }
            binding.rangeSeekbar.setEnabled(true);
            binding.rangeSeekbar.setEnabled(true);
            binding.controlsInclude.circleProgress.setProgress(0);
            binding.controlsInclude.footerLayout.setVisibility(View.GONE);
        }
        if (inBackground) {
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentTitle("Spliting Cancel");
            notificationBuilder.setProgress(0, 0, false);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            notificationManagerCompat.notify(1101, notificationBuilder.build());
            notificationManagerCompat.cancelAll();
        }

    }

    /**
     * Marks the screen as backgrounded, which moves progress to notification 1101 and stops the ad
     * timer from requesting loads, then pauses the preview.
     */
    @Override
    public void onPause() {
        super.onPause();
        inBackground = true;
        playPausePlayer(false);

    }

    private void animateWarning(View v) {
        final Animation animshake = AnimationUtils.loadAnimation(this, AnimRes.shake);
        binding.controlsInclude.contentLayout.startAnimation(animshake);
    }

    /**
     * Restores the controls like onSplitCancelled. When paused, it leaves a dismissible failure
     * notification; in the foreground it removes all notifications.
     */
    private void onSplitFailed() {
        if (!isFinishing()) {
            if (!overlayHidden) {
                binding.rangeIcon.setVisibility(View.VISIBLE);
            }
            binding.rangeSeekbar.setEnabled(true);
            binding.rangeSeekbar.setEnabled(true);
            binding.controlsInclude.circleProgress.setProgress(0);
            binding.controlsInclude.footerLayout.setVisibility(View.GONE);
        }
        if (inBackground) {
            notificationBuilder.setSmallIcon(DrawableIds.ic_notification_failed);
            notificationBuilder.setColor(getResources().getColor(ColorIds.notification_accent));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentTitle("Failed to Split Video");
            notificationBuilder.setProgress(0, 0, false);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            notificationManagerCompat.notify(1101, notificationBuilder.build());
        } else {
            notificationManagerCompat.cancelAll();
        }

    }
    /**
     * This already runs on the UI thread, so runOnUiThread runs the loader immediately.
     */
    private void showAdOnUiThread() {
        runOnUiThread(new InterstitialAdLoader(this));
    }
    /**
     * Stops the ad timer and every pending handler callback before releasing the player. Errors
     * are logged, so destruction continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (timer != null) {
                timer.cancel();
            }
            handler.removeCallbacks(progressRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
            releasePlayer();
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * During a split, a tap only shakes the progress panel. Without a loaded video, it shows a
     * toast instead of starting FFmpeg.
     */
    private void onSplitClick(View v) {
        if (!splitting) {
            if (video_uri != null) {
                Log.i("min_Max", starttime + " " + this.endtime);
                splitvideo(this.starttime, this.endtime);
            } else {
                Toast.makeText(this, getResources().getString(StringRes.no_video_selected), Toast.LENGTH_SHORT).show();
            }
        } else {
            final Animation animshake = AnimationUtils.loadAnimation(this, AnimRes.shake);
            binding.controlsInclude.contentLayout.startAnimation(animshake);
        }
    }

    /**
     * Updates the labels while dragging; for example, 75 s becomes 75000 ms, shown as 00:01:15.
     * During a split the seekbar is disabled instead, and nothing else changes.
     */
    private void onRangeChanging(Number minValue, Number maxValue) {
        if (!splitting) {
            long mintime = minValue.longValue() * 1000;
            long maxtime = maxValue.longValue() * 1000;
            binding.labelOne.setText(getlongtoduration(mintime));
            binding.labelTwo.setText(getlongtoduration(maxtime));
        } else {
            binding.rangeSeekbar.setEnabled(false);
            binding.rangeSeekbar.setEnabled(false);
            final Animation animshake = AnimationUtils.loadAnimation(this, AnimRes.shake);
            binding.controlsInclude.contentLayout.startAnimation(animshake);
        }
    }

    /**
     * When the thumb is released, the values become the cut range, and the preview jumps to
     * starttime and loops until endtime.
     */
    private void onRangeChanged(Number minValue, Number maxValue) {
        if (!splitting) {
            starttime = minValue.longValue() * 1000;
            endtime = maxValue.longValue() * 1000;
            binding.labelOne.setText(getlongtoduration(starttime));
            binding.labelTwo.setText(getlongtoduration(endtime));
            binding.labelThree.setText(getlongtoduration(starttime) + "/" + getlongtoduration(endtime));

            if (player != null) {
                seekPlayer(starttime);
                sethandler(starttime, endtime);
            }
        } else {
            final Animation animshake = AnimationUtils.loadAnimation(this, AnimRes.shake);
            binding.controlsInclude.contentLayout.startAnimation(animshake);
        }
    }

    /**
     * Polls every 100 ms on handler. Once the position reaches end_play, it seeks back to
     * starttime and keeps polling, so the range plays in a loop.
     */
    class PlaybackProgressRunnable implements Runnable {
        final String endTime;

        PlaybackProgressRunnable(String endTime) {
            this.endTime = endTime;
        }

        @Override
        public void run() {
            long position = player != null ? player.getCurrentPosition() : 0;
            binding.labelThree.setText(getlongtoduration(position) + "/" + endTime);
            if (position < end_play) {
                handler.postDelayed(this, 100);
            } else {
                handler.postDelayed(this, 100);
                seekPlayer(starttime);
            }
        }
    }

    /**
     * The ad shows only if ads are on, one is loaded, and the time since the last ad exceeds the
     * stored interval minus 9500 ms; for an interval of 60000, that is 50500 ms. Otherwise a
     * pending back completes at once. Once shown, AdContentCallback completes the back when the ad
     * is dismissed.
     */
    public void showInterstitialAd() {
        if (LuvAppPreferences.isAdsEnabled(hostActivity) && !LuvAppPreferences.isAdsRemoved(hostActivity)) {
            long now = System.currentTimeMillis();
            long last = LuvAppPreferences.getLastAdTime(hostActivity);
            long interval = LuvAppPreferences.getAdInterval(hostActivity) - 9500;
            if (now - last > interval && interstitialAd != null) {
                interstitialAd.show(this);
                adPending = false;
                LuvAppPreferences.setLastAdTime(hostActivity, System.currentTimeMillis());
            } else {
                handleBackAction();
            }
        } else {
            handleBackAction();
        }
    }
    /**
     * On each tick of the timer thread, requests a load when the same time check passes, no load
     * is pending and the screen is in front. adPending then blocks repeats until the ad is shown
     * or fails to load.
     */
    private final TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (LuvAppPreferences.isAdsEnabled(hostActivity) && !LuvAppPreferences.isAdsRemoved(hostActivity)) {
                long now = System.currentTimeMillis();
                long last = LuvAppPreferences.getLastAdTime(hostActivity);
                long interval = LuvAppPreferences.getAdInterval(hostActivity) - 9500;
                if (now - last > interval && !adPending && !inBackground) {
                    adPending = true;
                    showAdDelayed();
                }
            }
        }
    };

  

    /**
     * Does nothing while splitting, so a deferred preview waits. Otherwise it clears
     * notifications, resumes playback when a video was given and opens a deferred preview once.
     */
    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
        if (!splitting) {
            if (notificationManagerCompat != null) {
                notificationManagerCompat.cancelAll();
            }
            if (videoPath != null) {
                playPausePlayer(true);
            }
            if (openPreviewOnResume) {
                openPreviewOnResume = false;
                Intent intent = new Intent(VideoToAudioActivity.this, LuvVideoPreviewActivity.class);
                intent.putExtra("WhichActivity", "split");
                intent.putExtra("FilePath", outputPath);
                startActivity(intent);
            }


        }
    }

    /**
     * Uses the system display density, not this context's. For example, 16 dp at density 2.75
     * gives 44 px, and fractions are truncated.
     */
    public static int dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * (metrics.density));
    }

    /**
     * Replaces the last extension of the video's file name; e.g. "clip.final.mov" becomes
     * "clip.final.mp3" when mp3 is chosen. A name without '.' makes lastIndexOf return -1, and substring throws. The
     * name is appended to getOutputPath's string with no separator added. An existing file of that
     * name is overwritten (-y).
     */
    public void splitvideo(final long startTime, final long endTime) {
        String videoName = new File(videoPath).getName();
        String fileName;
        if (type.equals("video_audio"))
            fileName =videoName.substring(0, videoName.lastIndexOf('.'))+"."+binding.firstSpinner.getSelectedItem();
        else
            fileName = videoName.substring(0, videoName.lastIndexOf('.'))+".mp4";
        // The output always lands in the shared output folder, whatever folder the input came
        // from.
        File filePath = new File(LuvGlobals.getOutputPath(hostActivity) + fileName);
            outputPath = filePath.getAbsolutePath();
            Log.e("check_paths", "Main path :- " + filePath.getAbsolutePath());
            startSplitFfmpeg(startTime, endTime, filePath.getAbsolutePath());
    }

}
