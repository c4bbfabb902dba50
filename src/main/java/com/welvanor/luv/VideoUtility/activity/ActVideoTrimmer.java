/*
 * Lets the user pick a time range of a video, writes that range to a new file with FFmpeg, then
 * opens a preview of the result. onCreate builds the player and parses the video path on a
 * background thread. initViews then reads the duration, prepares playback, loads the thumbnail
 * strip and sets up the range and position seek bars. Positions are kept in whole seconds and
 * converted to milliseconds only when seeking. startTrimming runs FFmpeg asynchronously, and its
 * completion callback restores the controls. On success it also media-scans the output folder, so
 * ScanCompletedListener can open the preview at once or, when paused, on the next onResume.
 */
package com.welvanor.luv.VideoUtility.activity;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.bumptech.glide.Glide;
import com.welvanor.luv.luv_activity.LuvVideoPreviewActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;

import com.bumptech.glide.request.RequestOptions;

import app.res.AnimRes;
import app.res.IdRes;
import app.res.StyleRes;

import app.databinding.MainScreenBinding;

import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ActVideoTrimmer extends AppCompatActivity {
    private MainScreenBinding binding;
    FFmpegSession ffmpegSession;
    private ImageView[] thumbnailViews;
    private ExoPlayer player;
    private Handler handler;
    /**
     * Duration in whole seconds, truncated by getDuration; it is 0 if the metadata can't be read.
     */
    private long videoDuration;
    /**
     * Last playback position in whole seconds, refreshed once a second by progressUpdater and read
     * by togglePlayback.
     */
    private long currentPosition;
    /**
     * Range bounds in seconds, assigned only in onRangeChanged; trimEnd minus trimStart is the
     * length passed to FFmpeg.
     */
    private long trimStart = 0;
    private long trimEnd = 0;
    private boolean playbackEnded;
    private Uri videoUri;
    private String videoPath;
    /**
     * True from startTrimming until the FFmpeg session completes. While it is set, the start
     * button only plays a warning animation, and onResume neither resumes playback nor opens a
     * deferred preview.
     */
    private boolean isProcessing = false;
    /**
     * Set in onPause and cleared in onResume. ScanCompletedListener reads it to choose between
     * opening the preview at once and deferring it through openPreviewOnResume.
     */
    boolean isInBackground = false;
    /**
     * mediaType comes from the "type" extra and picks the output extension. outputPath is the
     * absolute path of the file that the latest trim writes.
     */
    String mediaType, outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ActVideoTrimmer.this, IdRes.resLowA);
        mediaType = getIntent().getStringExtra("type");
        videoPath = getIntent().getStringExtra("videoPath");
        // Eight image views serve as thumbnail slots; this count matches the divisor of 8 in
        // generateThumbnails.
        thumbnailViews = new ImageView[]{
                binding.rotateButton,
                binding.iconButton,
                binding.previewImage,
                binding.muteButton,
                binding.downloadButton,
                binding.menuButton,
                binding.replayButton,
                binding.favoriteButton
        };
        handler = new Handler();
        // The player is built before parsing starts, so it already exists when initViews calls
        // prepareMedia on the UI thread.
        createPlayer();
        parseVideoInBackground();
        // Set up click listeners
        binding.topCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A trim starts only when none is running and a path was passed. A tap during
                // encoding plays the warning animation on the controls instead.
                if (!isProcessing) {
                    if (videoPath != null) {
                        startTrimming();
                    } else {
                        Toast.makeText(ActVideoTrimmer.this, getResources().getString(StyleRes.resStyleLowK), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Animation warningAnimation = AnimationUtils.loadAnimation(ActVideoTrimmer.this, AnimRes.warning);
                    binding.controlsInclude.contentLayout.startAnimation(warningAnimation);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, stops the once-a-second position loop so it no longer reads the
        // released player, and cancels any FFmpeg sessions still running.
        try {
            if (player != null) {
                player.release();
            }
            stopProgressUpdates();
            FFmpegKit.cancel();
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isInBackground = true;
        playPausePlayer(false);
    }

    boolean openPreviewOnResume = false;

    @Override
    public void onResume() {
        super.onResume();
        isInBackground = false;

        if (!isProcessing) {
            if (videoPath != null) {
                playPausePlayer(true);
            }

            // Opens a preview that ScanCompletedListener deferred while the activity was paused.
            // The flag is cleared first, so a later resume does not open the preview again.
            if (openPreviewOnResume) {
                openPreviewOnResume = false;
                Intent intent = new Intent(this, LuvVideoPreviewActivity.class);
                intent.putExtra("WhichActivity", "split");
                intent.putExtra("FilePath", outputPath);
                startActivity(intent);
            }
        }
    }

    /**
     * Parses the path on a new single-thread executor and posts initViews back to the UI thread.
     */
    private void parseVideoInBackground() {
        try {
            Runnable parseTask = () -> parseVideoUri();
            java.util.concurrent.ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(parseTask);
        } catch (Exception e) {
        }
    }

    private void parseVideoUri() {
        videoUri = Uri.parse(videoPath);
        runOnUiThread(() -> initViews());
    }

    private void createPlayer() {
        try {
            player = new ExoPlayer.Builder(this).build();
            binding.styledPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            binding.styledPlayerView.setPlayer(player);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .build();

            // The true flag lets ExoPlayer handle audio focus, so playback reacts to other apps
            // taking audio.
            player.setAudioAttributes(audioAttributes, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void prepareMedia() {
        try {
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoUri));
            // Set the media source to the player
            player.setMediaSource(mediaSource);
            // Prepare the player
            player.prepare();
            // Automatically start playing the video
            player.setPlayWhenReady(true);
            // Each time the player becomes ready, playbackEnded is cleared and the position loop
            // starts through updateProgress. Reaching the end sets playbackEnded, so the next
            // toggle restarts from trimStart. The close button is shown when playback ends or
            // playWhenReady turns false, and hidden otherwise.
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY) {
                        playbackEnded = false;
                        binding.closeButton.setVisibility(View.GONE);
                        updateProgress();
                    } else if (state == Player.STATE_ENDED) {
                        binding.closeButton.setVisibility(View.VISIBLE);
                        playbackEnded = true;
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    binding.closeButton.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
                }
            });
        } catch (Exception e) {
        }
    }

    private void initViews() {
        binding.progressBar.setVisibility(View.GONE);
        // The duration is read first because prepareMedia, generateThumbnails and
        // setupRangeSeekbars rely on videoUri and videoDuration being set.
        videoDuration = getDuration(videoUri);
        binding.bottomCard.setOnClickListener(this::onPlayButtonClicked);
        Objects.requireNonNull(binding.styledPlayerView.getVideoSurfaceView()).setOnClickListener(this::onSurfaceClicked);
        prepareMedia();
        generateThumbnails();
        setupRangeSeekbars();
    }

    private void onPlayButtonClicked(View v) {
        togglePlayback();
    }

    private void onSurfaceClicked(View v) {
        togglePlayback();
    }

    /**
     * After the video has ended, playback restarts from trimStart. Otherwise a position past
     * trimEnd is first moved back to trimStart, and then play and pause are swapped. With trimEnd
     * 20 and currentPosition 25, the paused player seeks to trimStart and resumes.
     */
    private void togglePlayback() {
        try {
            if (playbackEnded) {
                seekPlayerTo(trimStart);
                player.setPlayWhenReady(true);
            } else {
                if (currentPosition - trimEnd > 0) {
                    seekPlayerTo(trimStart);
                }
                player.setPlayWhenReady(!player.isPlaying());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Takes seconds, not milliseconds: a value of 12 seeks to 12000 ms.
     */
    private void seekPlayerTo(long seconds) {
        if (player != null) {
            long positionMillis = seconds * 1000;
            player.seekTo(positionMillis);
        }
    }

    /**
     * Reads the container duration in milliseconds and truncates it to whole seconds, so 61999 ms
     * gives 61. Any failure, including a missing duration, returns 0, and the retriever is
     * released in every case.
     */
    public long getDuration(Uri videoUri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationMillis = Long.parseLong(duration);
            return durationMillis / 1000;
        } catch (Exception ex) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void setupRangeSeekbars() {
        binding.rangeSeekBar.setVisibility(View.VISIBLE);
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        // Both bars span 0 to videoDuration seconds, and the selected range starts out covering
        // the whole video.
        binding.seekBar.setRangeMax(videoDuration).apply();
        binding.rangeSeekBar.setRangeMax(videoDuration).apply();
        binding.rangeSeekBar.setEndValue(videoDuration).apply();
        binding.rangeSeekBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> onRangeChanged(minValue, maxValue));
        binding.seekBar.setOnSeekbarFinalValueListener(value -> onSeekFinished(value));

    }

    /**
     * Values arrive as Number and are cast to Long. Playback jumps only when the start handle
     * moved, so dragging just the end handle leaves the current position alone.
     */
    private void onRangeChanged(Number minValue, Number maxValue) {
        long currentTrimStart = (Long) minValue;
        long currentTrimEnd = (Long) maxValue;

        if (trimStart != currentTrimStart) {
            seekPlayerTo(currentTrimStart);
        }

        trimStart = currentTrimStart;
        trimEnd = currentTrimEnd;

        binding.subtitleText.setText(AppUtils.formatDuration(trimStart));
        binding.titleText.setText(AppUtils.formatDuration(trimEnd));
    }

    /**
     * The released position is used only when it lies strictly between the range bounds. Beyond
     * trimEnd the thumb snaps back to trimEnd. Below trimStart it snaps to trimStart, and a
     * playing video seeks there. A position exactly equal to either bound changes nothing.
     */
    private void onSeekFinished(Number value) {
        long currentPosition = (Long) value;
        if (currentPosition < trimEnd && currentPosition > trimStart) {
            seekPlayerTo(currentPosition);
        } else if (currentPosition > trimEnd) {
            binding.seekBar.setValue((int) trimEnd).apply();
        } else if (currentPosition < trimStart) {
            binding.seekBar.setValue((int) trimStart).apply();
            if (player.isPlaying()) {
                seekPlayerTo(trimStart);
            }
        }
    }

    private void generateThumbnails() {
        try {
            // Thumbnails are spaced at one eighth of the duration; for 80 s the frames are taken
            // at 10, 20, up to 80 s. Glide's frame option expects microseconds, hence the factor
            // of 1000000 on a value in seconds.
            long interval = videoDuration / 8;
            File videoFile = new File(videoUri.toString());
            int index = 1;
            for (ImageView thumbnailView : thumbnailViews) {
                long time = interval * index * 1000000;
                RequestOptions options = new RequestOptions().frame(time);
                Glide.with(this)
                        .load(videoFile)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(thumbnailView);
                // The cap on index only takes effect for durations under 8 s. There interval is
                // already 0, so every slot requests the frame at time 0.
                if (index < videoDuration) {
                    index++;
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Splits whole seconds into zero-padded hours, minutes and seconds for FFmpeg, so 3725 becomes
     * 01:02:05. Hours of 100 or more are written in full.
     */
    public static String formatCSeconds(long timeInSeconds) {
        long hours = timeInSeconds / 3600, remainder = timeInSeconds - hours * 3600, mins = remainder / 60,
                secs = remainder - mins * 60;
        String ret = "";
        ret += (hours < 10 ? "" + 0 : "") + hours + ":";
        ret += (mins < 10 ? "" + 0 : "") + mins + ":";
        ret += (secs < 10 ? "" + 0 : "") + secs + "";
        return ret;
    }

    /**
     * The output name keeps the input's base name and appends the current time in milliseconds. It
     * uses .mp3 for the video_audio type and .mp4 otherwise, so clip.mov becomes clip<millis>.mp4
     * in the video utility folder.
     */
    private void startTrimming() {
        String originalName = new File(videoPath).getName();
        String newName = "";
        if (mediaType.equals("video_audio")) {
            // Remove extension and add ".mp3"
            int lastDotIndex = originalName.lastIndexOf('.');
            if (lastDotIndex >= 0) {
                originalName = originalName.substring(0, lastDotIndex);
            }
            newName = originalName + System.currentTimeMillis() + ".mp3";
        } else {
            // Remove extension and add ".mp4"
            int lastDotIndex = originalName.lastIndexOf('.');
            if (lastDotIndex >= 0) {
                originalName = originalName.substring(0, lastDotIndex);
            }
            newName = originalName + System.currentTimeMillis() + ".mp4";
        }
        File tempFile = new File(LuvGlobals.getVideoUtilityFolderPath(ActVideoTrimmer.this) + newName);
        outputPath = tempFile.getAbsolutePath();
        // Construct the FFmpeg command
        List<String> command = new ArrayList<>();
        // -y overwrites an existing output, and -ss after -i makes FFmpeg decode and discard input
        // up to the start. -t gives the length, not the end time; a range of 5 to 65 s gives -ss
        // 00:00:05 -t 00:01:00.
        command.add("-y");
        command.add("-i");
        command.add(videoPath);
        command.add("-ss");
        command.add(formatCSeconds(trimStart));
        command.add("-t");
        command.add(formatCSeconds(trimEnd - trimStart));
        command.add(outputPath);
        // Log the path of the temporary file
        Log.e("check_paths", "path :- " + outputPath);
        String ffmpegCommand = String.join(" ", command);
        Log.e("check_paths", "ffmpegCommand :- " + ffmpegCommand);
        binding.controlsInclude.circleProgress.setProgress(0);
        binding.closeButton.setVisibility(View.GONE);
        // isProcessing is set and the bars are disabled before the session starts. This keeps
        // trimStart and trimEnd fixed while the progress percentage is computed from them.
        isProcessing = true;
        playPausePlayer(false);
        binding.controlsInclude.footerLayout.setVisibility(View.VISIBLE);
        FFmpegKitConfig.enableLogCallback(ActVideoTrimmer::logFFmpegMessage);
        // disable edit controls
        binding.rangeSeekBar.setEnabled(false);
        binding.seekBar.setEnabled(false);
        // Runs asynchronously, with completion and statistics arriving off the UI thread, so both
        // callbacks hand their view work to runOnUiThread.
        ffmpegSession = FFmpegKit.executeWithArgumentsAsync(command.toArray(new String[0]), this::onFFmpegSessionComplete, ActVideoTrimmer::ignoreFFmpegLog,
                this::postEncodingProgress);
    }

    private void postEncodingProgress(Statistics ffmpegStatistics) {
        runOnUiThread(() -> updateEncodingProgress(ffmpegStatistics));
    }

    /**
     * The percentage is elapsed encode time over the trimmed length; for a 30 s range, a time
     * of 15000 gives 50. The update is skipped when the range is empty.
     */
    private void updateEncodingProgress(Statistics ffmpegStatistics) {
        if (trimEnd > trimStart) {
            long totalVideoDuration = (trimEnd - trimStart) * 1000; // Convert to milliseconds
            double encodingTime = ffmpegStatistics.getTime();
            if (encodingTime > 0) {
                int encodingProgressPercent = (int) ((encodingTime / totalVideoDuration) * 100);
                binding.controlsInclude.circleProgress.setProgress(encodingProgressPercent);
                Log.e("FFmpegKitConfig", String.format("Encoding video: %% %d", encodingProgressPercent));
            }
        }
    }

    private static void ignoreFFmpegLog(com.arthenica.ffmpegkit.Log log) {

    }

    private static void logFFmpegMessage(com.arthenica.ffmpegkit.Log message) {
        Log.e("FFmpegKitConfig", message.getMessage());
    }

    private void onFFmpegSessionComplete(FFmpegSession session) {
        // For failures, isProcessing is cleared here on the callback thread; for success,
        // onProcessSucceeded clears it on the UI thread.
        ReturnCode returnCode = session.getReturnCode();
        // When ReturnCode.isSuccess holds, the output is scanned and the preview opened. Any other code
        // re-enables the edit controls without showing a preview.
        if (ReturnCode.isSuccess(returnCode)) {
            runOnUiThread(this::onProcessSucceeded);
        } else if (!ReturnCode.isSuccess(returnCode)) {
            isProcessing = false;
            Log.d("ffmpegcheck", "RETURN_CODE_CANCEL");
            runOnUiThread(this::onProcessAborted);
        } else {
            isProcessing = false;
            Log.d("ffmpegcheck", "failed : " + returnCode);
            runOnUiThread(this::onProcessFailed);
        }
    }

    /**
     * Scans every file in the output folder, and each listener carries that file's index; only the
     * listener for the new output file opens the preview. An empty folder, or a null listing, opens
     * nothing.
     */
    private void onProcessSucceeded() {
        // Controls are restored only while the activity is not finishing; the scan below runs
        // either way.
        isProcessing = false;
        if (!this.isFinishing()) {
            binding.rangeSeekBar.setEnabled(true);
            binding.seekBar.setEnabled(true);
            binding.controlsInclude.circleProgress.setProgress(0);
            binding.controlsInclude.footerLayout.setVisibility(View.GONE);
        }
        // The whole output folder is scanned, not only the new file, and each scan gets its own
        // ScanCompletedListener.
        File folder = new File(LuvGlobals.getVideoUtilityFolderPath(ActVideoTrimmer.this));
        if (folder.isDirectory()) {
            // Get all files in the folder
            File[] files = folder.listFiles();
            if (files != null && files.length > 0) {
                // Iterate through all files
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    try {
                        // Scan the media file for each iteration
                        MediaScannerConnection.scanFile(getApplicationContext(),
                                new String[]{file.getPath()}, null,
                                new ScanCompletedListener(this, i, files)
                        );
                    } catch (Exception ex) {

                    }
                }
            }
        }
    }

    private void onProcessAborted() {
        if (!this.isFinishing()) {
            binding.rangeSeekBar.setEnabled(true);
            binding.seekBar.setEnabled(true);
            binding.controlsInclude.circleProgress.setProgress(0);
            binding.controlsInclude.footerLayout.setVisibility(View.GONE);
        }
    }

    private void onProcessFailed() {
        if (!this.isFinishing()) {
            binding.rangeSeekBar.setEnabled(true);
            binding.seekBar.setEnabled(true);
            binding.controlsInclude.circleProgress.setProgress(0);
            binding.controlsInclude.footerLayout.setVisibility(View.GONE);
        }
    }

    void updateProgress() {
        progressUpdater.run();
    }

    /**
     * Runs once a second. It stores the position in seconds, moves the position bar while playing
     * inside the range, and pauses once playback passes trimEnd; with trimEnd 30, reaching second
     * 31 pauses the player. The finally block reposts it even after the early return, so the loop
     * runs until stopProgressUpdates removes it.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                currentPosition = player.getCurrentPosition() / 1000;
                if (!player.isPlaying()) {
                    return;
                }
                if (currentPosition <= trimEnd) {
                    binding.seekBar.setValue((int) currentPosition).apply();
                } else {
                    player.setPlayWhenReady(false);
                }
            } finally {
                handler.postDelayed(progressUpdater, 1000);
            }
        }
    };

    void stopProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Only sets playWhenReady; playback actually starts once the player is ready.
     */
    public void playPausePlayer(boolean play) {
        if (play) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        } else {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }
}
