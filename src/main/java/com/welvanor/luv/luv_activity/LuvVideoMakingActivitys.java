package com.welvanor.luv.luv_activity;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import adapters.ImageListAdapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.welvanor.luv.LuvMyApplication;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvModelCommandImages;
import com.welvanor.luv.luv_model.LuvModelStaticInputs;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import app.databinding.FeedItemBindingBase;
import app.databinding.GridItemBinding;
import app.databinding.LottieLayoutBinding;
import app.databinding.ProgressCardBinding;
import app.databinding.SeekRangeBinding;
import app.databinding.TripleLayoutBinding;

import listeners.RecyclerItemClickListener;

import res.AnimIds;
import res.ColorIds;
import app.res.DrawableIds;
import res.LayoutIds;
import res.RawIds;
import res.StringIds;
import res.StyleIds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields here are shared across threads: the Timer task reads inBackground and writes adRequested,
 * the AsyncTask writes templateJson, textArray and audioGap, and FFmpegKit callbacks read
 * videoDurationMs, inBackground and isExporting, so each UI change from those threads goes through
 * runOnUiThread.
 */
public class LuvVideoMakingActivitys extends AppCompatActivity {

    FeedItemBindingBase binding;
    ProgressCardBinding watermarkBinding;
    Activity activity;
    Dialog rewardDialog, adDialog;
    private LottieLayoutBinding rewardBinding;
    private ImageListAdapter adapter;
    private Handler loopHandler;
    /**
     * Template zip name without its extension, e.g. "love.zip" gives "love"; it stays empty when
     * the name has no dot past index 0, and it prefixes every template asset path built in this
     * class.
     */
    private String templateFolder = "";
    private MediaPlayer songPlayer;
    private Handler seekHandler;
    private PlayerView playerView;
    private SimpleExoPlayer exoPlayer;
    private DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;
    /**
     * File ExoPlayer plays: the template's output.mp4 at first, the newest render after a
     * successful export, or a path sent with a watermark-removal broadcast.
     */
    String videoPath = "";
    private Bitmap thumbnail;
    /**
     * Latest successful render in the private app folder; empty means nothing rendered yet, and
     * onExportClick and the watermark dialog use its existence to choose between re-rendering and
     * copying.
     */
    String exportPath = "";
    boolean needsRefresh = false;
    private String audioPath = "";
    /**
     * Text entries from the template JSON, each carrying replace_key and replaced_value;
     * replaceTextTokens substitutes them into command arguments and the text picker receives them
     * as TextJSON.
     */
    private JSONArray textArray;
    /**
     * Denominator for export progress percentages, taken at export start from the first static
     * input; zero disables progress updates in onFfmpegStatistics.
     */
    private int videoDurationMs = 0;
    private BroadcastReceiver audioReceiver;
    private BroadcastReceiver templateReceiver;
    private JSONObject templateJson;
    /**
     * Start of the chosen audio window in milliseconds, used by the trim dialog's looping preview
     * and turned into audioCutValue on confirm.
     */
    private long audioStartPos = 0L;
    /**
     * Length of the selected audio file in milliseconds; the trim seek bar's upper bound.
     */
    private long audioDuration = 0L;
    /**
     * Template video length in whole seconds, parsed in TemplateJsonTask; multiplied by 1000
     * wherever it is used as a millisecond window or delay.
     */
    private long audioGap = 0L;
    private boolean inBackground = false;
    /**
     * Remembers which action ("change_music" or "change_image") asked for storage permission so
     * onRequestPermissionsResult can continue it.
     */
    private String pendingAction = "";
    /**
     * Formatted start offset passed to ffmpeg as -ss before the audio input; empty means the audio
     * starts at its beginning.
     */
    private String audioCutValue = "";
    private String firstStaticInputPath;
    /**
     * Audio position in milliseconds where previews start; set by the audio broadcast and by trim
     * choices.
     */
    private long seekPos = 0L;
    private long gapEnd = 0L;
    /**
     * Video position saved on pause or release and restored by playPausePlayer(true); reset to
     * zero when playback ends or a new render loads.
     */
    private long playerPosition = 0L;
    /**
     * Lets the first onResume after onCreate do nothing, since onCreate has already built the
     * player and started playback.
     */
    private boolean skipFirstResume = true;
    String outputFileName;
    private Template templates;
    private int selectedImagePos = 0;
    private ArrayList<LuvModelCommandImages> imageList = new ArrayList<>();
    private ArrayList<LuvModelStaticInputs> staticInputs = new ArrayList<>();
    private String watermarkOutputPath;
    /**
     * False after an explicit pause or an export start, so onResume leaves the video paused with
     * its thumbnail instead of playing it.
     */
    private boolean shouldResumePlayback = true;
    /**
     * True once images, texts or audio change after the last render; it makes preview and export
     * re-run ffmpeg instead of reusing exportPath.
     */
    public boolean flagChanges = false;
    /**
     * Action ("preview" or "export") waiting behind a watermark dialog or interstitial; the
     * interstitial dismissal hands it to handleNextScreen and then clears it.
     */
    String returnAction = "";
    /**
     * Argument list for the extra output written to watermarkOutputPath, filled by
     * buildFfmpegCommandList and passed to the preview screen when the watermark is still on.
     */
    private ArrayList<String> ffmpegCommandList = new ArrayList<>();
    /**
     * Pending destination: "back", "rewardedadshow", "VideoPreviewActivity" or "other";
     * handleNextScreen and onResume branch on it case-insensitively and reset it to empty when
     * consumed.
     */
    String nextScreen = "";
    private InterstitialAd interstitialAd;
    RewardedAd rewardedAd;
    /**
     * When true the watermark image input and the "i" argument array are left out of renders and
     * the "r" array is used instead.
     */
    boolean watermarkRemoved = false;
    boolean watermarkDialogOpen = false;
    private boolean rewardAdPending = false;
    /**
     * Set when the timer asks for an interstitial so no second load starts; continueAfterAd clears
     * it after showing the ad.
     */
    private boolean adRequested = false;
    /**
     * True when this activity was reopened from the export notification as the only activity in
     * its task, so going back opens the main screen instead of leaving the app.
     */
    private boolean openedFromNotification = false;
    String instaFileName;
    /**
     * True while an ffmpeg session runs; it blocks a second export, hides the paused overlay and
     * makes image, text and music changes ask to cancel first.
     */
    boolean isExporting = false;
    private Timer timer;
    /**
     * Runs on the Timer's own thread every 500 ms. For a non-premium user with ads on, it requests
     * an interstitial once the time since the last ad exceeds the ad interval minus 9500 ms, e.g.
     * after 50500 ms with a 60000 ms interval; adRequested blocks repeat loads and inBackground
     * stops loads while paused.
     */
    private TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            if (LuvAppPreferences.isAdsEnabled(activity)) {
                if (LuvAppPreferences.isPremium(activity)) {
                    return;
                }
                if ((System.currentTimeMillis() - LuvAppPreferences.getLastAdTime(activity)) > (LuvAppPreferences.getAdInterval(activity) - 9500L) && !adRequested && !inBackground) {
                    adRequested = true;
                    loadInterstitialAd();
                }
            }
        }
    };
    /**
     * Chooses in onResume whether a preview move deferred during background export goes through
     * continueAfterAd or straight to handleNextScreen.
     */
    private boolean resumeExport = false;
    NotificationManagerCompat notificationManager;
    NotificationCompat.Builder notificationBuilder;
    FFmpegSession ffmpegSession;

    /**
     * Wires the screen in order: layout and player, template parsing, watermark layout, receivers,
     * the ad timer and click routing. The template parse runs asynchronously, so templateJson and
     * the image list are filled only after TemplateJsonTask finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = LuvVideoMakingActivitys.this;
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.navigationBar));
        // Keeps the display awake while the screen is open, so long renders and previews are not
        // interrupted by sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(activity, LayoutIds.activityVideoMaking);
        dataSourceFactory = buildDataSourceFactory();
        playerView = binding.playerView;
        binding.imageAvatar.setOnClickListener(this::onBackButtonClick);
        songPlayer = new MediaPlayer();
        seekHandler = new Handler();
        loopHandler = new Handler();
        // The notification's PendingIntent carries isDownloadNotification; combined with being the
        // task root it marks a relaunch with nothing behind it, which handleNextScreen uses to
        // open the main screen on back.
        if (getIntent().hasExtra("isDownloadNotification") && isTaskRoot() && templates == null) {
            openedFromNotification = true;
        }
        // The template arrives as Gson JSON in video_object; the watermark and ratio code below
        // call methods on it, so this extra must be present.
        templates = new Gson().fromJson(getIntent().getStringExtra("video_object"), Template.class);
        adapter = new ImageListAdapter(activity, imageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerList.setLayoutManager(layoutManager);
        binding.recyclerList.setAdapter(adapter);
        binding.recyclerList.addOnItemTouchListener(new RecyclerItemClickListener(activity, (view, position) -> {
            onImageItemClick(view, position);
        }));
        // Premium users skip the watermark overlay entirely; everyone else gets it placed by the
        // template's watermark position string.
        if (LuvAppPreferences.isPremium(this)) {
            watermarkRemoved = true;
            binding.relativeMiddle.setVisibility(View.GONE);
        } else {
            // Each known position string adds alignment rules to the overlay's RelativeLayout
            // params; an unrecognised value adds none and leaves the layout's default placement.
            String position = templates.getWatermarkPosition();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.relativeMiddle.getLayoutParams();
            if (position.equals("RIGHT_TOP_TO_LEFT_BOTTOM")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else if (position.equals("LEFT_BOTTOM_TO_RIGHT_TOP")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
            } else if (position.equals("RIGHT_BOTTOM_TO_LEFT_TOP")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else if (position.equals("LEFT_TOP_TO_RIGHT_TOP")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else if (position.equals("LEFT_BOTTOM_TO_RIGHT_BOTTOM")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
            } else if (position.equals("RIGHT_TOP_TO_LEFT_TOP")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else if (position.equals("RIGHT_BOTTOM_TO_LEFT_BOTTOM")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else if (position.equals("TOP_LEFT")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
            } else if (position.equals("TOP_RIGHT")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else if (position.equals("BOTTOM_LEFT")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
            } else if (position.equals("BOTTOM_RIGHT")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
        }
        binding.linearFooter.setOnClickListener(v -> {
            onChangeMusicClick(v);
        });
        binding.includedToolbar.footerLayout.setOnClickListener(v -> {
            onPreviewShakeClick(v);
        });
        // Strips the extension from the zip name to get the unpacked folder name; the indexOf
        // check skips names with no dot or a dot only at index 0.
        if (templates != null && templates.getZip() != null && !templates.getZip().isEmpty()) {
            if (templates.getZip().indexOf(".") > 0) {
                templateFolder = templates.getZip().substring(0, templates.getZip().lastIndexOf("."));
            }
        }
        // Parses python.json from the template folder off the UI thread; both command builders
        // read templateJson, so an export started before this finishes fails inside their try
        // blocks.
        jsonTask = (TemplateJsonTask) new TemplateJsonTask().execute(getTemplateFolder(activity) + templateFolder + File.separator + "python.json");
        videoPath = getTemplateFolder(activity) + templateFolder + File.separator + "output.mp4";
        // Locks the secondary card to the template's aspect ratio, e.g. width 720 and height 1280
        // give "720:1280".
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.constraintRoot);
        constraintSet.setDimensionRatio(binding.cardSecondary.getId(), templates.getWidth() + ":" + templates.getHeight());
        constraintSet.applyTo(binding.constraintRoot);
        initPlayer();
        binding.dividerBottom.setOnClickListener(v -> {
            onPauseClick(v);
        });
        // Receives the trimmed song from the song list screen: path, -ss value, preview start and
        // title; it measures the song's length and marks the render as stale.
        audioReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                audioPath = intent.getStringExtra("audio_path");
                audioCutValue = intent.getStringExtra("audio_cut_value");
                seekPos = intent.getLongExtra("seek_pos", 0L);
                gapEnd = intent.getLongExtra("gap_end_value", 0L);
                String audioTitle = intent.getStringExtra("audio_title");
                binding.titleText.setText(audioTitle);
                audioDuration = LuvGlobals.getVideoDurationMs(activity, audioPath);
                flagChanges = true;
            }
        };
        // From API 33 the not-exported flag lets only this app deliver the broadcast; older
        // versions register without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(audioReceiver, new IntentFilter("com.welvanor.luv.luv_activity.BROADCAST_AUDIO_FILE"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(audioReceiver, new IntentFilter("com.welvanor.luv.luv_activity.BROADCAST_AUDIO_FILE"));
        }
        // Handles two actions: watermark removal, which hides both overlays and may switch the
        // played file, and content changes from the gallery or text picker, which mark the render
        // stale.
        templateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if (Objects.equals(intent.getAction(), "com.welvanor.luv.luv_activity.BR_REMOVE_WATERMARK")) {
                        watermarkRemoved = true;
                        // runOnUiThread keeps the view changes on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.relativeMiddle.setVisibility(View.GONE);
                                binding.relativeOverlay.setVisibility(View.GONE);
                            }
                        });
                        if (intent.hasExtra("filepath")) {
                            videoPath = intent.getStringExtra("filepath");
                        }
                    } else {
                        flagChanges = true;
                        // IsTextPicker separates text edits, which replace the whole textArray,
                        // from image edits, which arrive as a full image list JSON.
                        if (!intent.getBooleanExtra("IsTextPicker", false)) {
                            String imageList_json = intent.getStringExtra("ImageList");
                            // Only entries flagged isChanged are applied: an index already in
                            // imageList is replaced and notified, a higher index is appended. E.g.
                            // with 4 current items and a new list of 5 where items 1 and 4
                            // changed, item 1 is replaced and item 4 is added.
                            LuvModelCommandImages[] backupCmdArray = new Gson().fromJson(imageList_json, LuvModelCommandImages[].class);
                            ArrayList<LuvModelCommandImages> newList = new ArrayList<>(Arrays.asList(backupCmdArray));
                            if (!newList.isEmpty()) {
                                needsRefresh = false;
                                for (int i = 0; i < newList.size(); i++) {
                                    if (newList.get(i).isChanged()) {
                                        if (imageList.size() > i) {
                                            imageList.set(i, newList.get(i));
                                            adapter.notifyItemChanged(i);
                                        } else {
                                            imageList.add(newList.get(i));
                                            adapter.notifyItemInserted(i);
                                        }
                                    }
                                }
                            }
                        } else {
                            try {
                                textArray = new JSONArray(intent.getStringExtra("TextValues"));
                                needsRefresh = false;
                            } catch (JSONException ex) {
                                Log.e("textJson>>>", Log.getStackTraceString(ex));
                            }
                        }
                    }
                }
            }
        };
        // One receiver serves both the image-change and watermark-removal actions; onReceive tells
        // them apart by action name.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welvanor.luv.luv_activity.BR_NEW_IMAGE_CHANGE");
        intentFilter.addAction("com.welvanor.luv.luv_activity.BR_REMOVE_WATERMARK");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(templateReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            try {
                registerReceiver(templateReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Starts the interstitial preload timer only for non-premium users with ads enabled.
        startProgressTimer();
        // Thumbnail of the current video, shown over the player in onResume while a change is
        // pending or playback stays paused.
        thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        binding.includedLoading.layout.setOnClickListener(v -> {
            onPreviewClick(v);
        });
        binding.cardPrimary.setOnClickListener(v -> {
            onExportClick(v);
        });
        // Tapping the watermark badge opens the reward dialog when ads apply to this user;
        // otherwise showRewardedAdThenExport lifts the watermark directly. The pending
        // returnAction wins over the default "preview".
        binding.relativeMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LuvAppPreferences.isAdsEnabled(activity) && !LuvAppPreferences.isPremium(activity)) {
                    String actionType = "preview";
                    if (returnAction != null && !returnAction.isEmpty()) {
                        actionType = returnAction;
                    }
                    showWatermarkDialog(actionType, "Watch video to remove watermark");
                } else {
                    String actionType = "preview";
                    if (returnAction != null && !returnAction.isEmpty()) {
                        actionType = returnAction;
                    }
                    showRewardedAdThenExport(actionType);
                }
            }
        });
        binding.relativeOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LuvAppPreferences.isAdsEnabled(activity) && !LuvAppPreferences.isPremium(activity)) {
                    String actionType = "preview";
                    if (returnAction != null && !returnAction.isEmpty()) {
                        actionType = returnAction;
                    }
                    showWatermarkDialog(actionType, "Watch video to remove watermark");
                } else {
                    String actionType = "preview";
                    if (returnAction != null && !returnAction.isEmpty()) {
                        actionType = returnAction;
                    }
                    showRewardedAdThenExport(actionType);
                }
            }
        });
        if (!exportPath.isEmpty()) {
            videoDurationMs = getMediaDurationMs(exportPath);
        }
        // The watermark image is copied from assets into the template folder once; later renders
        // read it from there as an ffmpeg input.
        String robotPath = getTemplateFolder(activity) + getString(StringIds.robotImageName);
        if (!new File(robotPath).exists()) {
            try {
                copyRobotPng();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes the toolbar avatar tap through onBackPressed so the unsaved-changes check still
     * applies.
     */
    private void onBackButtonClick(View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        onBackPressed();
    }

    /**
     * Clearing shouldResumePlayback keeps the video paused when the screen returns from the
     * background.
     */
    private void onPauseClick(View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        shouldResumePlayback = false;
        playPausePlayer(false);
    }

    /**
     * Builds the ExoPlayer only when none exists (after onCreate, or after releasePlayer), then
     * always reloads videoPath. Playback starts unless a watermark or reward dialog is showing,
     * and reaching the end resets the position and plays again, so the preview loops.
     */
    private void initPlayer() {
        if (exoPlayer == null) {
            exoPlayer = new SimpleExoPlayer.Builder(activity).build();
            playerView.setPlayer(exoPlayer);
            playerView.setBackgroundColor(Color.BLACK);
            playerView.setUseController(false);
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // STATE_ENDED rewinds and replays; the other states only toggle the buffering
                    // spinner.
                    if (playbackState == Player.STATE_ENDED) {
                        binding.progressBar.setVisibility(View.GONE);
                        playerPosition = 0L;
                        playPausePlayer(true);
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY) {
                        binding.progressBar.setVisibility(View.GONE);
                    } else if (playbackState == Player.STATE_IDLE) {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
            });
            if (adDialog != null && adDialog.isShowing()) {
                playPausePlayer(false);
            } else if (rewardDialog != null && rewardDialog.isShowing()) {
                playPausePlayer(false);
            } else {
                playPausePlayer(true);
            }
        }
        attachVideoSource();
    }

    /**
     * Prepares a progressive source for videoPath on the existing player; with resetPosition true
     * the player does not keep the previous file's position.
     */
    private void attachVideoSource() {
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath)));
        exoPlayer.prepare(mediaSource, true, false);
    }

    /**
     * Plays from playerPosition or pauses and saves the position; it does nothing while exoPlayer
     * is null, which is the case between onPause and the next initPlayer.
     */
    final void playPausePlayer(boolean doPlay) {
        SimpleExoPlayer player = exoPlayer;
        if (player == null) return;
        int retryPending = 1;
        if (doPlay) {
            binding.imageThumb.setVisibility(View.GONE);
            try {
                // A failed seek is ignored so playback still starts.
                exoPlayer.seekTo(playerPosition);
            } catch (Exception ignored) {
            }
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.getPlaybackState();
            binding.includedLoading.layout.setVisibility(View.GONE);
        } else {
            // On IllegalStateException the song player is reset and the position read again, at
            // most twice, stopping once a position above zero is read; other exceptions are
            // swallowed.
            try {
                playerPosition = player.getCurrentPosition();
            } catch (Exception pauseEx) {
                if (pauseEx instanceof IllegalStateException) {
                    int recoveredCount = 0;
                    for (int pauseAttemptsCounter = 0; pauseAttemptsCounter < 2; pauseAttemptsCounter++) {
                        if (retryPending != 0) {
                            songPlayer.reset();
                            if ((playerPosition = exoPlayer.getCurrentPosition()) > 0L) {
                                recoveredCount++;
                                retryPending = 0;
                            }
                        } else if (recoveredCount == 0) {
                            throw pauseEx;
                        }
                    }
                }
            }
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
            // The paused overlay doubles as the preview button, so it is shown on pause except
            // while exporting, where the progress view takes its place.
            if (!isExporting) {
                binding.includedLoading.layout.setVisibility(View.VISIBLE);
            } else {
                binding.includedLoading.layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Saves the position, then releases and drops the player and its source so initPlayer builds
     * fresh ones; it is called on pause, after each render, on failure and on cancel.
     */
    private void releasePlayer() {
        SimpleExoPlayer player = exoPlayer;
        if (player == null) return;
        try {
            playerPosition = player.getCurrentPosition();
        } catch (Exception e) {
            if (e instanceof IllegalStateException) {
                int retryPending = 1;
                int recoveredCount = 0;
                for (int attemptsCounter = 0; attemptsCounter < 2; attemptsCounter++) {
                    if (retryPending != 0) {
                        songPlayer.reset();
                        if ((playerPosition = exoPlayer.getCurrentPosition()) > 0L) {
                            recoveredCount++;
                            retryPending = 0;
                        }
                    } else if (recoveredCount == 0) {
                        throw e;
                    }
                }
            }
        }
        exoPlayer.release();
        exoPlayer = null;
        mediaSource = null;
        Log.i("Player>>>", "Player released");
    }

    /**
     * Schedules progressTask every 500 ms after a 500 ms delay; onDestroy cancels the Timer.
     */
    private void startProgressTimer() {
        if (LuvAppPreferences.isAdsEnabled(activity) && !LuvAppPreferences.isPremium(activity)) {
            prepareAdTimer();
            timer = new Timer("VideoMakingActivity");
            timer.schedule(progressTask, 500L, 500L);
        }
    }

    /**
     * Shows the trim dialog for the chosen song with a fixed-width window equal to the template
     * length and starts a looping preview from seekPos.
     */
    private void showAudioRangeDialog() {
        SeekRangeBinding rangeBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.dialogAudioRange, null, false);
        Dialog rangeDialog = new Dialog(activity, StyleIds.dialogTheme);
        rangeDialog.setContentView(rangeBinding.getRoot());
        rangeDialog.setCancelable(false);
        if (!rangeDialog.isShowing()) rangeDialog.show();
        rangeBinding.icon.setColorFilter(ContextCompat.getColor(activity, ColorIds.accent));
        try {
            Glide.with(activity).load(DrawableIds.musicIcon).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(rangeBinding.icon);
        } catch (Exception ignored) {
        }
        rangeBinding.startLayout.setOnClickListener(v -> {
            onStopPlayerClick(rangeDialog, v);
        });
        // If the window already sits at the very end of the song, its end is pulled back 100 ms.
        // E.g. audioDuration 30000 and audioGap 10: seekPos 20000 gives end 29900, while seekPos
        // 5000 gives end 15000.
        long correctGapEnd = 0L;
        if (seekPos == audioDuration - audioGap * 1000L) {
            correctGapEnd = (seekPos - 100L) + audioGap * 1000L;
            audioStartPos = seekPos;
        } else {
            correctGapEnd = seekPos + audioGap * 1000L;
            audioStartPos = seekPos;
        }
        // Range 0 to the song length in milliseconds with the gap fixed at audioGap seconds, so
        // dragging moves the whole window.
        rangeBinding.rangeSeekBar.setRangeMin(0.0F).setRangeMax(audioDuration).setFixGap(audioGap * 1000L).setEndValue(correctGapEnd).setLeftThumbDrawable(DrawableIds.seekThumb).setRightThumbDrawable(DrawableIds.seekThumb).setLeftThumbHighlightDrawable(DrawableIds.seekThumbPressed).setRightThumbHighlightDrawable(DrawableIds.seekThumbPressed).setCornerRadius(2).apply();
        rangeBinding.labelFourth.setText(LuvGlobals.formatElapsedTime(0L));
        rangeBinding.labelFirst.setText(LuvGlobals.formatElapsedTime(audioDuration));
        rangeBinding.labelThird.setText(LuvGlobals.formatElapsedTime(seekPos));
        rangeBinding.labelSecond.setText(LuvGlobals.formatElapsedTime(gapEnd * 1000L));
        playSong(audioPath);
        rangeBinding.rangeSeekBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> updateRangeLabels(rangeBinding, minValue, maxValue));
        rangeBinding.rangeSeekBar.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> onRangeFinalValue(minValue, maxValue));
        rangeBinding.endLayout.setOnClickListener(v -> {
            onCutAudioClick(rangeDialog, v);
        });
    }

    /**
     * Commits the window start: dialog closed, preview stopped, -ss value formatted from
     * audioStartPos and seekPos moved there, marking the render stale.
     */
    private void onCutAudioClick(Dialog dialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        dialog.dismiss();
        songPlayer.stop();
        seekHandler.removeCallbacks(progressRunnable);
        audioCutValue = LuvGlobals.formatDuration(audioStartPos);
        seekPos = audioStartPos;
        flagChanges = true;
    }

    /**
     * Pauses the video and offers resume, trim, pick another song or remove audio; it is reached
     * only when a song is already chosen.
     */
    private void showMusicChoiceDialog() {
        playPausePlayer(false);
        binding.includedLoading.layout.setVisibility(View.VISIBLE);
        TripleLayoutBinding musicBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.dialogMusicOptions, null, false);
        Dialog musicDialog = new Dialog(activity, StyleIds.dialogTheme);
        musicDialog.setContentView(musicBinding.getRoot());
        musicDialog.setCancelable(false);
        if (!musicDialog.isShowing()) musicDialog.show();
        musicBinding.divider.setOnClickListener(v -> {
            onResumeDialogClick(musicDialog, v);
        });
        musicBinding.titleText.setOnClickListener(v -> {
            onContinueDialogClick(musicDialog, v);
        });
        musicBinding.secondLayout.setOnClickListener(v -> {
            onRefreshClick(musicDialog, v);
        });
        musicBinding.firstLayout.setOnClickListener(v -> {
            onPickSongClick(musicDialog, v);
        });
        musicBinding.thirdLayout.setOnClickListener(v -> {
            onRemoveAudioClick(musicDialog, v);
        });
    }

    /**
     * Closes the choice dialog and resumes the video without a click sound.
     */
    private void onResumeDialogClick(Dialog dialog, View v) {
        dialog.dismiss();
        playPausePlayer(true);
    }

    /**
     * Closes the choice dialog with a click sound and resumes the video.
     */
    private void onContinueDialogClick(Dialog musicDialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        musicDialog.dismiss();
        playPausePlayer(true);
    }

    /**
     * Opens the trim dialog for the current song.
     */
    private void onRefreshClick(Dialog musicDialog, View v) {
        musicDialog.dismiss();
        LuvGlobals.playSound(activity, RawIds.clickSound);
        showAudioRangeDialog();
    }

    /**
     * Opens the song list with the template length in seconds; nextScreen "other" is cleared on
     * the next onResume.
     */
    private void onPickSongClick(Dialog musicDialog, View v) {
        musicDialog.dismiss();
        LuvGlobals.playSound(activity, RawIds.clickSound);
        nextScreen = "other";
        Intent songListIntent = new Intent(activity, LuvSongListActivity.class);
        songListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        songListIntent.putExtra("audio_gap", audioGap);
        startActivity(songListIntent);
    }

    /**
     * Empty audioPath drops the -i audio input and the audio -map from the next render.
     */
    private void onRemoveAudioClick(Dialog musicDialog, View v) {
        audioPath = "";
        flagChanges = true;
        binding.titleText.setText(getString(StringIds.defaultMusicTitle));
        LuvGlobals.playSound(activity, RawIds.clickSound);
        musicDialog.dismiss();
    }

    /**
     * Closes the trim dialog and stops both the song and its loop without changing the chosen
     * window.
     */
    private void onStopPlayerClick(Dialog dialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        dialog.dismiss();
        songPlayer.stop();
        seekHandler.removeCallbacks(progressRunnable);
    }

    /**
     * Called when the user releases the seek bar; both values are cast to Long, so the seek bar
     * must report Long values. It restarts the song at the new window start and restarts the loop
     * timing.
     */
    private void onRangeFinalValue(Number minValue, Number maxValue) {
        Long startValue = (Long) minValue;
        audioStartPos = startValue;
        seekPos = (Long) maxValue;
        gapEnd = startValue;
        if (!songPlayer.isPlaying()) {
            songPlayer.start();
        }
        try {
            songPlayer.seekTo((int) audioStartPos);
        } catch (Exception ignored) {
        }
        seekHandler.removeCallbacks(progressRunnable);
        seekHandler.postDelayed(progressRunnable, audioGap * 1000L);
    }

    /**
     * Fires audioGap seconds after the song starts or seeks and schedules seekRunnable one second
     * later, so the preview plays the window plus one extra second before jumping back.
     */
    final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            loopHandler.removeCallbacks(seekRunnable);
            loopHandler.postDelayed(seekRunnable, 1000L);
        }
    };

    /**
     * Jumps the song back to audioStartPos and schedules progressRunnable again; with audioGap 10
     * the song returns to the start every 11 seconds until a dialog button removes the callbacks.
     */
    final Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                songPlayer.seekTo((int) audioStartPos);
            } catch (Exception ignored) {
            }
            seekHandler.removeCallbacks(progressRunnable);
            seekHandler.postDelayed(progressRunnable, audioGap * 1000L);
        }
    };

    /**
     * Updates the start and end labels while the thumbs move; values are cast to Long like in
     * onRangeFinalValue.
     */
    private static void updateRangeLabels(SeekRangeBinding rangeBinding, Number minValue, Number maxValue) {
        rangeBinding.labelThird.setText(LuvGlobals.formatElapsedTime(((Long) minValue).longValue()));
        rangeBinding.labelSecond.setText(LuvGlobals.formatElapsedTime(((Long) maxValue).longValue()));
    }

    /**
     * Resets the MediaPlayer before setDataSource, as MediaPlayer accepts a new source only after
     * reset, then plays from seekPos and starts the loop; any failure leaves the preview silent.
     */
    private void playSong(String path) {
        try {
            songPlayer.reset();
            songPlayer.setDataSource(path);
            songPlayer.prepare();
            try {
                songPlayer.seekTo((int) seekPos);
            } catch (Exception ignored) {
            }
            songPlayer.start();
            seekHandler.removeCallbacks(progressRunnable);
            seekHandler.postDelayed(progressRunnable, audioGap * 1000L);
        } catch (Exception ignored) {
        }
    }

    private void prepareAdTimer() {
    }

    /**
     * Starts loading a rewarded ad; the callback object is given this activity and the action to
     * continue.
     */
    private void loadRewardedAd(String action) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, activity.getResources().getString(StringIds.rewardedAdUnitId), adRequest, new RewardedAdLoadCallback(this, action));
    }

    /**
     * Opens the watermark dialog, pausing the video and loading a rewarded ad in parallel. Its
     * reward button, close button and badge either lead to the reward flow or skip it, and
     * skipping during an export request counts the skip and renders with the watermark.
     */
    private void showWatermarkDialog(final String action, String text) {
        rewardedAd = null;
        playPausePlayer(false);
        watermarkBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.dialogWatermark, null, false);
        watermarkBinding.subtitleText.setText(text);
        // The dialog offers "Cancel" for the watermark prompt and "Skip" for any other text.
        if (text.trim().equalsIgnoreCase("Watch video to remove watermark")) {
            watermarkBinding.durationText.setText("Cancel");
        } else {
            watermarkBinding.durationText.setText("Skip");
        }
        adDialog = new Dialog(activity, StyleIds.dialogTheme);
        adDialog.setContentView(watermarkBinding.getRoot());
        adDialog.setCancelable(false);
        loadRewardedAd(action);
        adDialog.setOnDismissListener(dialog -> onAdDialogDismissed(dialog));
        watermarkBinding.contentLayout.setOnClickListener(new RewardButtonClickListener(this, action));
        // Closing the dialog during an export: bumps the skip counter, then re-renders if there
        // are changes or no render, copies the existing render if unchanged, or shakes the toolbar
        // if an export is already running.
        watermarkBinding.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    adDialog.dismiss();
                }
                watermarkDialogOpen = false;
                if (action.equalsIgnoreCase("export")) {
                    int dialogCount = LuvAppPreferences.getWatermarkSkipCount(activity);
                    LuvAppPreferences.setWatermarkSkipCount(activity, dialogCount + 1);
                    binding.includedToolbar.labelText.setText("Crafting your video… Please wait a moment!");
                    if (!isExporting) {
                        if (!exportPath.equals("") && new File(exportPath).exists()) {
                            if (flagChanges) {
                                exportVideo(action);
                            } else {
                                saveAndExport(exportPath, "export");
                            }
                        } else {
                            exportVideo(action);
                        }
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(activity, AnimIds.shake);
                        binding.includedToolbar.contentLayout.startAnimation(animation);
                    }
                }
            }
        });
        // Same skip path as the close button, with the caller's action passed to saveAndExport.
        watermarkBinding.badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    adDialog.dismiss();
                }
                watermarkDialogOpen = false;
                if (action.equalsIgnoreCase("export")) {
                    int dialogCount = LuvAppPreferences.getWatermarkSkipCount(activity);
                    LuvAppPreferences.setWatermarkSkipCount(activity, dialogCount + 1);
                    binding.includedToolbar.labelText.setText("Crafting your video… Please wait a moment!");
                    if (!isExporting) {
                        if (!exportPath.equals("") && new File(exportPath).exists()) {
                            if (flagChanges) {
                                exportVideo(action);
                            } else {
                                saveAndExport(exportPath, action);
                            }
                        } else {
                            exportVideo(action);
                        }
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(activity, AnimIds.shake);
                        binding.includedToolbar.contentLayout.startAnimation(animation);
                    }
                }
            }
        });
        // Dialogs are shown only while the activity is not finishing, avoiding a window for a
        // closing activity.
        if (!isFinishing()) {
            playPausePlayer(false);
            adDialog.show();
        }
    }

    // Builds the command for the watermarked copy passed on to the preview screen.
    private void buildFfmpegCommandList() {
        // Output name has a trailing "1" before .mp4 so it sits beside the main export in
        // Downloads. The argument order matches startFfmpegExport but never adds the watermark
        // image input and always uses the "r" array.
        watermarkOutputPath = getExportFolder(activity) + "Luv_" + System.currentTimeMillis() + "1.mp4";
        ffmpegCommandList.clear();
        try {
            JSONArray inputArray = templateJson.getJSONArray("e");
            if (inputArray.length() != 0) {
                for (int inputIndex = 0; inputIndex < inputArray.length(); inputIndex++) {
                    ffmpegCommandList.add(replaceWatermarkTokens(inputArray.getString(inputIndex)));
                }
            }
            // Text items carry no file and are skipped; each image contributes its prefix
            // arguments, its file (the user's choice or the template's default), then its quoted
            // postfix arguments.
            for (int outer = 0; outer < imageList.size(); outer++) {
                if (!imageList.get(outer).getName().equals("text")) {
                    if (imageList.get(outer).getPrefix().length() != 0) {
                        for (int inner = 0; inner < imageList.get(outer).getPrefix().length(); inner++) {
                            String preProcessed = replaceWatermarkTokens(imageList.get(outer).getPrefix().getString(inner));
                            ffmpegCommandList.add(preProcessed);
                        }
                    }
                    if (imageList.get(outer).getSelectedPath() == null) {
                        ffmpegCommandList.add("\"" + imageList.get(outer).getPath() + "\"");
                    } else {
                        ffmpegCommandList.add("\"" + imageList.get(outer).getSelectedPath() + "\"");
                    }
                    if (imageList.get(outer).getPostfix().length() != 0) {
                        for (int inner = 0; inner < imageList.get(outer).getPostfix().length(); inner++) {
                            String preProcessed = replaceWatermarkTokens(imageList.get(outer).getPostfix().getString(inner));
                            ffmpegCommandList.add("\"" + preProcessed + "\"");
                        }
                    }
                }
            }
            // Static inputs live in the template folder; firstStaticInputPath is taken from index
            // 0 of staticInputs.
            JSONArray staticArray = templateJson.getJSONArray("static_inputs");
            for (int staticIndex = 0; staticIndex < staticArray.length(); staticIndex++) {
                JSONObject staticObj = staticArray.getJSONObject(staticIndex);
                String staticPath = getTemplateFolder(activity) + templateFolder + File.separator + staticObj.getString("name");
                staticInputs.add(new LuvModelStaticInputs(staticObj.getString("name"), staticPath, staticObj.getJSONArray("prefix"), staticObj.getJSONArray("postfix")));
                firstStaticInputPath = staticInputs.get(0).getPath();
                if (staticInputs.get(staticIndex).getPrefix().length() != 0) {
                    for (int inner = 0; inner < staticInputs.get(staticIndex).getPrefix().length(); inner++) {
                        String preProcessed = replaceWatermarkTokens(staticInputs.get(staticIndex).getPrefix().getString(inner));
                        ffmpegCommandList.add(preProcessed);
                    }
                }
                ffmpegCommandList.add(staticInputs.get(staticIndex).getPath());
                if (staticInputs.get(staticIndex).getPostfix().length() != 0) {
                    for (int inner = 0; inner < staticInputs.get(staticIndex).getPostfix().length(); inner++) {
                        String preProcessed = replaceWatermarkTokens(staticInputs.get(staticIndex).getPostfix().getString(inner));
                        ffmpegCommandList.add(preProcessed);
                    }
                }
            }
            // Placing -ss before -i makes it an input seek on the song, so the render starts at
            // the trimmed point.
            if (!audioPath.isEmpty()) {
                if (!audioCutValue.isEmpty()) {
                    ffmpegCommandList.add("-ss");
                    ffmpegCommandList.add(audioCutValue);
                }
                ffmpegCommandList.add("-i");
                ffmpegCommandList.add("\"" + audioPath + "\"");
            }
            JSONArray mArray = templateJson.getJSONArray("m");
            if (mArray.length() != 0) {
                for (int mIndex = 0; mIndex < mArray.length(); mIndex++) {
                    String preProcessed = replaceWatermarkTokens(mArray.getString(mIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            JSONArray rArray = templateJson.getJSONArray("r");
            if (rArray.length() != 0) {
                for (int rIndex = 0; rIndex < rArray.length(); rIndex++) {
                    String preProcessed = replaceTextTokens(rArray.getString(rIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            JSONArray nArray = templateJson.getJSONArray("n");
            if (nArray.length() != 0) {
                for (int nIndex = 0; nIndex < nArray.length(); nIndex++) {
                    String preProcessed = replaceWatermarkTokens(nArray.getString(nIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            JSONArray gArray = templateJson.getJSONArray("g");
            if (gArray.length() != 0) {
                for (int gIndex = 0; gIndex < gArray.length(); gIndex++) {
                    String preProcessed = replaceWatermarkTokens(gArray.getString(gIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            JSONArray cArray = templateJson.getJSONArray("c");
            if (cArray.length() != 0) {
                for (int cIndex = 0; cIndex < cArray.length(); cIndex++) {
                    String preProcessed = replaceWatermarkTokens(cArray.getString(cIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            JSONArray dArray = templateJson.getJSONArray("d");
            if (dArray.length() != 0) {
                for (int dIndex = 0; dIndex < dArray.length(); dIndex++) {
                    String preProcessed = replaceWatermarkTokens(dArray.getString(dIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            JSONArray sArray = templateJson.getJSONArray("s");
            if (sArray.length() != 0) {
                for (int sIndex = 0; sIndex < sArray.length(); sIndex++) {
                    String preProcessed = replaceWatermarkTokens(sArray.getString(sIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            // Maps video from input 0 and audio from the song, whose input index equals the number
            // of images plus static inputs, e.g. 3 images and 1 static input give "4:a:0?"; the
            // "?" lets ffmpeg continue if the song has no audio stream.
            if (!audioPath.isEmpty()) {
                int inputCount = 0;
                JSONArray imagesArray = templateJson.getJSONArray("images");
                JSONArray staticInputsArray = templateJson.getJSONArray("static_inputs");
                inputCount += imagesArray.length();
                inputCount += staticInputsArray.length();
                Log.e("ffmpeg", "input_count :==> " + inputCount);
                ffmpegCommandList.add("-map");
                ffmpegCommandList.add("0:v:0");
                ffmpegCommandList.add("-map");
                ffmpegCommandList.add(inputCount + ":a:0?");
            }
            // Global header flag and video quality scale 3 close every command, followed by the
            // output path.
            ffmpegCommandList.add("-flags");
            ffmpegCommandList.add("+global_header");
            ffmpegCommandList.add("-qscale:v");
            ffmpegCommandList.add("3");
            ffmpegCommandList.add(watermarkOutputPath);
        } catch (Exception e) {
            Log.e("FFMPEG>>>", Log.getStackTraceString(e));
        }
    }

    /**
     * Gives the main and Insta files the same timestamp, starts the render, then fills the
     * watermark copy's arguments for the preview screen; handleNextScreen reads those arguments
     * and watermarkOutputPath when opening the preview.
     */
    final void exportVideo(String action) {
        long timestamp = System.currentTimeMillis();
        outputFileName = "Luv_" + timestamp + ".mp4";
        instaFileName = "Luv_Insta" + timestamp + ".mp4";
        String outputPath = getFilesFolder(activity) + outputFileName;
        File outputFile = new File(outputPath);
        startFfmpegExport(outputPath, action);
        buildFfmpegCommandList();
    }

    /**
     * Sets up notification 1101 and the progress UI, builds the argument list from templateJson
     * and the user's inputs, then runs it with FFmpegKit; session completion, logs and statistics
     * arrive on callbacks.
     */
    private void startFfmpegExport(String outputPath, String action) {
        Intent mainIntent = new Intent(this, getClass());
        mainIntent.putExtra("video_object", new Gson().toJson(templates));
        mainIntent.putExtra("isDownloadNotification", true);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added there;
        // SINGLE_TOP with CLEAR_TOP brings an existing instance forward through onNewIntent.
        int pendingFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1101, mainIntent, pendingFlag);
        notificationManager = NotificationManagerCompat.from(this);
        notificationBuilder = createNotificationChannel("downloader_channel");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(getResources().getColor(ColorIds.accent));
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(DrawableIds.notificationIcon);
        notificationBuilder.setContentTitle("Crafting your video.....");
        notificationBuilder.setContentText("0%");
        notificationBuilder.setProgress(100, 0, false);
        // The notification appears only while the screen is in the background and notifications
        // are permitted; in the foreground the circular bar shows progress instead.
        if (inBackground && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(1101, notificationBuilder.build());
        }
        binding.relativeOverlay.setEnabled(true);
        binding.includedToolbar.circleProgress.setProgress(0);
        // A local list shadows the field of the same name; this one feeds the main render only.
        List<String> ffmpegCommandList = new ArrayList<>();
        try {
            JSONArray inputArray = templateJson.getJSONArray("e");
            if (inputArray.length() != 0) {
                for (int inputIndex = 0; inputIndex < inputArray.length(); inputIndex++) {
                    ffmpegCommandList.add(replaceWatermarkTokens(inputArray.getString(inputIndex)));
                }
            }
            for (int outer = 0; outer < imageList.size(); outer++) {
                if (!imageList.get(outer).getName().equals("text")) {
                    if (imageList.get(outer).getPrefix().length() != 0) {
                        for (int inner = 0; inner < imageList.get(outer).getPrefix().length(); inner++) {
                            String preProcessed = replaceWatermarkTokens(imageList.get(outer).getPrefix().getString(inner));
                            ffmpegCommandList.add(preProcessed);
                        }
                    }
                    if (imageList.get(outer).getSelectedPath() == null) {
                        ffmpegCommandList.add("\"" + imageList.get(outer).getPath() + "\"");
                    } else {
                        ffmpegCommandList.add("\"" + imageList.get(outer).getSelectedPath() + "\"");
                    }
                    if (imageList.get(outer).getPostfix().length() != 0) {
                        for (int inner = 0; inner < imageList.get(outer).getPostfix().length(); inner++) {
                            String preProcessed = replaceWatermarkTokens(imageList.get(outer).getPostfix().getString(inner));
                            ffmpegCommandList.add("\"" + preProcessed + "\"");
                        }
                    }
                }
            }
            JSONArray staticArray = templateJson.getJSONArray("static_inputs");
            for (int staticIndex = 0; staticIndex < staticArray.length(); staticIndex++) {
                JSONObject staticObj = staticArray.getJSONObject(staticIndex);
                String staticPath = getTemplateFolder(activity) + templateFolder + File.separator + staticObj.getString("name");
                staticInputs.add(new LuvModelStaticInputs(staticObj.getString("name"), staticPath, staticObj.getJSONArray("prefix"), staticObj.getJSONArray("postfix")));
                firstStaticInputPath = staticInputs.get(0).getPath();
                if (staticInputs.get(staticIndex).getPrefix().length() != 0) {
                    for (int inner = 0; inner < staticInputs.get(staticIndex).getPrefix().length(); inner++) {
                        String preProcessed = replaceWatermarkTokens(staticInputs.get(staticIndex).getPrefix().getString(inner));
                        ffmpegCommandList.add(preProcessed);
                    }
                }
                ffmpegCommandList.add(staticInputs.get(staticIndex).getPath());
                if (staticInputs.get(staticIndex).getPostfix().length() != 0) {
                    for (int inner = 0; inner < staticInputs.get(staticIndex).getPostfix().length(); inner++) {
                        String preProcessed = replaceWatermarkTokens(staticInputs.get(staticIndex).getPostfix().getString(inner));
                        ffmpegCommandList.add(preProcessed);
                    }
                }
            }
            // Without watermark removal the watermark image is added as one more input after the
            // static inputs; -ignore_loop 0 applies to that input.
            if (!watermarkRemoved) {
                ffmpegCommandList.add("-ignore_loop");
                ffmpegCommandList.add("0");
                ffmpegCommandList.add("-i");
                ffmpegCommandList.add(getTemplateFolder(activity) + getString(StringIds.robotImageName));
            }
            if (!audioPath.equals("")) {
                if (!audioCutValue.equals("")) {
                    ffmpegCommandList.add("-ss");
                    ffmpegCommandList.add(audioCutValue);
                }
                ffmpegCommandList.add("-i");
                ffmpegCommandList.add("\"" + audioPath + "\"");
            }
            JSONArray mArray = templateJson.getJSONArray("m");
            if (mArray.length() != 0) {
                for (int mIndex = 0; mIndex < mArray.length(); mIndex++) {
                    String preProcessed = replaceWatermarkTokens(mArray.getString(mIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            // The "i" arrays carry the watermark variant of the filter arguments and the "r"
            // arrays the one without it; both go through text-token replacement.
            if (!watermarkRemoved) {
                JSONArray iArray = templateJson.getJSONArray("i");
                if (iArray.length() != 0) {
                    for (int iIndex = 0; iIndex < iArray.length(); iIndex++) {
                        String preProcessed = replaceTextTokens(iArray.getString(iIndex));
                        ffmpegCommandList.add(preProcessed);
                    }
                }
            } else {
                JSONArray rArray = templateJson.getJSONArray("r");
                if (rArray.length() != 0) {
                    for (int rIndex = 0; rIndex < rArray.length(); rIndex++) {
                        String preProcessed = replaceTextTokens(rArray.getString(rIndex));
                        ffmpegCommandList.add(preProcessed);
                    }
                }
            }
            JSONArray nArray = templateJson.getJSONArray("n");
            if (nArray.length() != 0) {
                for (int nIndex = 0; nIndex < nArray.length(); nIndex++) {
                    String preProcessed = replaceWatermarkTokens(nArray.getString(nIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            JSONArray gArray = templateJson.getJSONArray("g");
            if (gArray.length() != 0) {
                for (int gIndex = 0; gIndex < gArray.length(); gIndex++) {
                    String preProcessed = replaceWatermarkTokens(gArray.getString(gIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            JSONArray cArray = templateJson.getJSONArray("c");
            if (cArray.length() != 0) {
                for (int cIndex = 0; cIndex < cArray.length(); cIndex++) {
                    String preProcessed = replaceWatermarkTokens(cArray.getString(cIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            JSONArray dArray = templateJson.getJSONArray("d");
            if (dArray.length() != 0) {
                for (int dIndex = 0; dIndex < dArray.length(); dIndex++) {
                    String preProcessed = replaceWatermarkTokens(dArray.getString(dIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            JSONArray sArray = templateJson.getJSONArray("s");
            if (sArray.length() != 0) {
                for (int sIndex = 0; sIndex < sArray.length(); sIndex++) {
                    String preProcessed = replaceWatermarkTokens(sArray.getString(sIndex));
                    ffmpegCommandList.add(preProcessed);
                }
            }
            // With the watermark input present the audio index moves up by one, e.g. 3 images, 1
            // static input and the watermark give "5:a:0?".
            if (!audioPath.isEmpty()) {
                int inputCount = 0;
                if (!watermarkRemoved) {
                    inputCount += 1;
                }
                JSONArray imagesArray = templateJson.getJSONArray("images");
                JSONArray staticInputsArray = templateJson.getJSONArray("static_inputs");
                inputCount += imagesArray.length();
                inputCount += staticInputsArray.length();
                Log.e("ffmpeg", "input_count :==> " + inputCount);
                ffmpegCommandList.add("-map");
                ffmpegCommandList.add("0:v:0");
                ffmpegCommandList.add("-map");
                ffmpegCommandList.add(inputCount + ":a:0?");
            }
            ffmpegCommandList.add("-flags");
            ffmpegCommandList.add("+global_header");
            ffmpegCommandList.add("-qscale:v");
            ffmpegCommandList.add("3");
            ffmpegCommandList.add(outputPath);
        } catch (Exception e) {
            Log.e("FFMPEG>>>", Log.getStackTraceString(e));
            notificationManager.cancel(1101);
            LuvGlobals.showToast(activity, "Something went wrong!");
            return;
        }
        try {
            // Progress percentages divide encoded time by this duration, so the first static
            // input's length stands for the output length.
            videoDurationMs = LuvGlobals.getVideoDurationMs(activity, firstStaticInputPath);
            needsRefresh = true;
            playPausePlayer(false);
            FFmpegKitConfig.enableLogCallback(log -> logFfmpegLog(log));
            shouldResumePlayback = false;
            isExporting = true;
            // The second pause runs after isExporting is set, which hides the paused overlay
            // instead of showing it.
            playPausePlayer(false);
            binding.includedLoading.layout.setVisibility(View.GONE);
            binding.includedToolbar.circleProgress.setProgress(1);
            // The bar shows 1% at once and 5% after half a second, before real statistics arrive.
            new android.os.Handler().postDelayed(() -> setProgressFive(), 500L);
            binding.includedToolbar.footerLayout.setVisibility(View.VISIBLE);
            // Arguments are joined with spaces into one string; the double quotes added around
            // paths and filters keep each as one argument when FFmpegKit splits the string.
            String commandString = String.join(" ", ffmpegCommandList);
            Log.e("command_lists", commandString);
            ffmpegSession = FFmpegKit.executeAsync(commandString, session -> onSessionComplete(commandString, outputPath, action, session), log -> ignoreFfmpegLog(log), stats -> onFfmpegStatistics(stats));
        } catch (Exception e) {
            Log.e("FFMPEG>>>", Log.getStackTraceString(e));
        }
    }

    private static void logFfmpegLog(com.arthenica.ffmpegkit.Log log) {
        Log.e("FFmpegKitConfig", log.getMessage());
    }

    /**
     * Runs on an FFmpegKit thread. Success and failure are handed to the UI thread; a cancel only
     * touches the notification, and only when paused with no export marked running, building a
     * cancelled state and then removing notification 1101.
     */
    private void onSessionComplete(String commandString, String outputPath, String action, FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        if (ReturnCode.isSuccess(returnCode)) {
            runOnUiThread(() -> onExportSuccess(commandString, outputPath, action));
        } else if (ReturnCode.isCancel(returnCode)) {
            if (inBackground && !isExporting) {
                notificationBuilder.setOngoing(false);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentTitle("Downloading Cancel");
                notificationBuilder.setContentText(templates.getTitle());
                notificationBuilder.setProgress(0, 0, false);
                notificationManager.notify(1101, notificationBuilder.build());
                notificationManager.cancel(1101);
            }
        } else {
            runOnUiThread(() -> onExportFailed());
        }
    }

    private static void ignoreFfmpegLog(com.arthenica.ffmpegkit.Log log) {
    }

    /**
     * Percent is encoded time over videoDurationMs, e.g. 4500 ms of 15000 ms gives 30; it is
     * skipped while the duration is zero or no time has been reported.
     */
    private void onFfmpegStatistics(Statistics stats) {
        if (videoDurationMs != 0) {
            double timeInMilliseconds = stats.getTime();
            if (timeInMilliseconds > 0.0) {
                int percentage = (int) (timeInMilliseconds / videoDurationMs * 100.0);
                runOnUiThread(() -> updateExportProgress(percentage));
                Log.e("FFmpegKitConfig", String.format("Encoding video: %% %d", percentage));
            }
        }
    }

    /**
     * Hides the buffering spinner, then sends the percentage to the notification while paused or
     * removes the notification in the foreground, and always updates the circular bar.
     */
    private void updateExportProgress(int percentage) {
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            binding.progressBar.setVisibility(View.GONE);
        }
        if (inBackground) {
            notificationBuilder.setContentText(percentage + "%");
            notificationBuilder.setProgress(100, percentage, false);
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(1101, notificationBuilder.build());
            }
        } else {
            notificationManager.cancel(1101);
        }
        binding.includedToolbar.circleProgress.setProgress(percentage);
    }

    private void setProgressFive() {
        binding.includedToolbar.circleProgress.setProgress(5);
    }

    /**
     * Switches the screen to the new render: overlay state, fresh thumbnail, previous render
     * deleted, player rebuilt on the new file and stale outputs removed. Preview just plays the
     * file; export copies it to Downloads now, or while paused sets nextScreen so onResume opens
     * the preview later.
     */
    private void onExportSuccess(String commandString, String outputPath, String action) {
        Log.d("FFmpegKitConfig", "Finished command : ffmpeg " + commandString);
        binding.relativeMiddle.setEnabled(true);
        binding.relativeMiddle.setVisibility(View.GONE);
        if (!watermarkRemoved) {
            binding.relativeOverlay.setVisibility(View.VISIBLE);
            binding.relativeOverlay.setEnabled(true);
        } else {
            binding.relativeOverlay.setVisibility(View.GONE);
        }
        // Removes any Insta copy with this render's name left in the Downloads folder.
        File instaFile = new File(getExportFolder(activity) + instaFileName);
        if (instaFile.exists()) {
            instaFile.delete();
        }
        binding.includedToolbar.footerLayout.setVisibility(View.GONE);
        binding.includedToolbar.circleProgress.setProgress(0);
        thumbnail = ThumbnailUtils.createVideoThumbnail(outputPath, MediaStore.Video.Thumbnails.MINI_KIND);
        // The previous render is deleted before exportPath moves to the new one, so only the
        // latest stays in the private folder.
        if (exportPath != null && new File(exportPath).exists()) {
            new File(exportPath).delete();
        }
        exportPath = outputPath;
        videoPath = outputPath;
        playerPosition = 0L;
        releasePlayer();
        initPlayer();
        clearOtherFiles();
        flagChanges = false;
        isExporting = false;
        // The ready notification is posted 20 ms later.
        new android.os.Handler().postDelayed(() -> refreshAfterExport(), 20L);
        if (action.equalsIgnoreCase("preview")) {
            if (inBackground) {
                playPausePlayer(false);
            } else {
                playPausePlayer(true);
                shouldResumePlayback = true;
            }
        } else if (inBackground) {
            nextScreen = "VideoPreviewActivity";
            playPausePlayer(false);
        } else {
            shouldResumePlayback = true;
            saveAndExport(outputPath, action);
        }
    }

    // Removes every file in the private output folder except the latest export.
    private void clearOtherFiles() {
        // Only direct children are checked, and the kept name is compared without regard to case.
        File folder = new File(getFilesFolder(activity));
        if (folder.isDirectory()) {
            for (String name : folder.list()) {
                File child = new File(folder, name);
                if (!outputFileName.equalsIgnoreCase(child.getName())) {
                    child.delete();
                }
            }
        }
    }

    /**
     * Posts the ready or cancel notification step back to the UI thread.
     */
    private void refreshAfterExport() {
        runOnUiThread(() -> showExportReadyNotification());
    }

    /**
     * While paused the progress notification becomes a dismissible "ready" notice whose tap
     * reopens the screen; in the foreground it is removed.
     */
    private void showExportReadyNotification() {
        if (inBackground) {
            notificationBuilder.setSmallIcon(DrawableIds.notificationDoneIcon);
            notificationBuilder.setColor(getResources().getColor(ColorIds.success));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentTitle("Wow, your video is Ready!");
            notificationBuilder.setContentText("Tap here to watch.");
            notificationBuilder.setProgress(0, 0, false);
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(1101, notificationBuilder.build());
            }
        } else {
            notificationManager.cancel(1101);
        }
    }

    /**
     * Puts the template's output.mp4 back in the player, clears the failed render and resets the
     * progress UI, then reports the failure in the notification if paused.
     */
    private void onExportFailed() {
        LuvGlobals.showToast(activity, "Something went wrong!");
        videoPath = getTemplateFolder(activity) + templateFolder + File.separator + "output.mp4";
        releasePlayer();
        initPlayer();
        isExporting = false;
        File exportFile = new File(exportPath);
        exportFile.delete();
        exportPath = "";
        binding.includedToolbar.footerLayout.setVisibility(View.GONE);
        binding.includedToolbar.circleProgress.setProgress(0);
        if (inBackground) {
            notificationBuilder.setSmallIcon(DrawableIds.notificationErrorIcon);
            notificationBuilder.setColor(getResources().getColor(ColorIds.accent));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentTitle("Failed to Craft Video");
            notificationBuilder.setContentText(templates.getTitle());
            notificationBuilder.setProgress(0, 0, false);
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(1101, notificationBuilder.build());
            }
        } else {
            notificationManager.cancel(1101);
        }
    }

    /**
     * Copies the render to Downloads and asks the media scanner to index it; copy errors are
     * handled inside copyFileAndNotify and anything else is ignored.
     */
    private void copyExportedFile(String sourcePath, String destinationPath, String action) {
        File sourceFile = new File(sourcePath);
        File destinationFile = new File(destinationPath);
        try {
            copyFileAndNotify(sourceFile, destinationFile, action);
            scanMediaFile(activity, destinationFile);
        } catch (Exception ignored) {
        }
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the file so it appears in media apps.
     */
    private void scanMediaFile(Activity activity, File file) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        activity.sendBroadcast(scanIntent);
    }

    /**
     * Copies the whole file channel to channel; on error the partial destination is deleted and a
     * toast shown. For an export it then reports the template to the server and moves on to the
     * preview through continueAfterAd.
     */
    private void copyFileAndNotify(File sourceFile, File destinationFile, String action) {
        try (FileChannel sourceChannel = new FileInputStream(sourceFile).getChannel();
             FileChannel destinationChannel = new FileOutputStream(destinationFile).getChannel()) {
            sourceChannel.transferTo(0L, sourceChannel.size(), destinationChannel);
        } catch (Exception e) {
            Log.e("FFMPEG>>>", Log.getStackTraceString(e));
            destinationFile.delete();
            LuvGlobals.showToast(activity, "Something went wrong!");
            return;
        }
        if (action.equalsIgnoreCase("export")) {
            incrementCreatedCount(templates.getId());
            nextScreen = "VideoPreviewActivity";
            continueAfterAd(action);
        }
    }

    /**
     * Reuses the application's shared data source factory for ExoPlayer sources.
     */
    private DataSource.Factory buildDataSourceFactory() {
        return LuvMyApplication.getInstance().buildDataSourceFactory(null);
    }

    /**
     * Returns the templates folder under the app's internal files directory with a trailing
     * separator, creating it when missing.
     */
    private String getTemplateFolder(Context context) {
        String mediaFolder = context.getFilesDir().getAbsolutePath() + File.separator + context.getResources().getString(StringIds.templatesFolderName);
        File mediaFile = new File(mediaFolder);
        if (!mediaFile.exists()) {
            mediaFile.mkdirs();
        }
        return mediaFile.getAbsolutePath() + File.separator;
    }

    /**
     * Replaces the filter placeholders with ffmpeg filter names and wraps the result in double
     * quotes, e.g. "{pythono}" inside an argument becomes "overlay", giving one quoted argument.
     */
    private String replaceWatermarkTokens(String value) {
        value = value.replace("{pythoncomplex}", "filter_complex");
        value = value.replace("{pythonmerge}", "alphamerge");
        value = value.replace("{pythono}", "overlay");
        value = value.replace("{pythonz}", "zoom");
        value = value.replace("{pythonf}", "fade");
        return "\"" + value + "\"";
    }

    /**
     * Like replaceWatermarkTokens, but each text entry's replace_key is swapped for its
     * replaced_value and {folder_path} for the template folder path. The {folder_path} swap
     * happens inside the loop, so it takes place only when textArray has at least one entry;
     * {pythonf} is replaced after the text values.
     */
    private String replaceTextTokens(String value) {
        value = value.replace("{pythoncomplex}", "filter_complex");
        value = value.replace("{pythonmerge}", "alphamerge");
        value = value.replace("{pythono}", "overlay");
        value = value.replace("{pythonz}", "zoom");
        if (textArray != null) {
            for (int index = 0; index < textArray.length(); index++) {
                try {
                    JSONObject textObj = textArray.getJSONObject(index);
                    value = value.replace(textObj.getString("replace_key"), textObj.getString("replaced_value"));
                    value = value.replace("{folder_path}", getTemplateFolder(activity) + templateFolder + File.separator);
                } catch (JSONException ex) {
                    Log.e("textJson>>>", Log.getStackTraceString(ex));
                }
            }
        }
        value = value.replace("{pythonf}", "fade");
        return "\"" + value + "\"";
    }

    /**
     * Private output folder under internal files, named by appFolderName; clearOtherFiles empties
     * it down to the newest render.
     */
    private String getFilesFolder(Activity context) {
        String mediaFolder = context.getFilesDir().getAbsolutePath() + File.separator + context.getResources().getString(StringIds.appFolderName);
        File mediaFile = new File(mediaFolder);
        if (!mediaFile.exists()) {
            mediaFile.mkdirs();
        }
        return mediaFile.getAbsolutePath() + File.separator;
    }

    /**
     * Public Downloads subfolder named by appFolderName, created when missing; saved videos and
     * the watermark copy go here.
     */
    final String getExportFolder(Context context) {
        String mediaFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + context.getResources().getString(StringIds.appFolderName);
        File mediaFile = new File(mediaFolder);
        if (!mediaFile.exists()) {
            mediaFile.mkdirs();
        }
        return mediaFile.getAbsolutePath() + File.separator;
    }

    /**
     * Streams the asset to the template folder in 1024-byte chunks; both streams close through
     * try-with-resources and any IO error is rethrown with a message.
     */
    private void copyRobotPng() throws IOException {
        String outputFileName = getTemplateFolder(activity) + getString(StringIds.robotImageName);
        try (InputStream inputStream = getAssets().open(getString(StringIds.robotImageName));
             FileOutputStream outputStream = new FileOutputStream(outputFileName)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            throw new IOException("Could not open robot png", e);
        }
    }

    /**
     * With a network connection, posts the template id as the video_id form field to the
     * created-count endpoint under the base URL from preferences; responses and errors are
     * ignored.
     */
    private void incrementCreatedCount(int videoId) {
        if (LuvGlobals.hasNetworkConnection(activity)) {
            StringRequest countRequest = new StringRequest(Request.Method.POST, LuvAppPreferences.getBaseUrl(activity) + "/api/v1/increment-created-count",
                    response -> onCountIncremented(response), error -> onVolleyError(error)) {
                @Override
                protected Map getParams() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("video_id", "" + videoId);
                    return params;
                }
            };
            Volley.newRequestQueue(activity).add(countRequest);
        }
    }

    private static void onCountIncremented(String response) {
    }

    private static void onVolleyError(VolleyError error) {
    }

    /**
     * Opens the gallery for an image item or the text picker for the text item. Image changes need
     * storage permission first and resume after the grant through pendingAction; during an export
     * a confirm dialog offers to cancel the render first.
     */
    private void onImageItemClick(View view, int position) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        // -1 is the position reported for a touch outside any item.
        if (position != -1) {
            if (position < imageList.size()) {
                if (!imageList.get(position).getName().equals("text")) {
                    selectedImagePos = position;
                    pendingAction = "change_image";
                    if (!hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
                        ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredStoragePermissions(), 1234);
                    } else {
                        if (isExporting) {
                            GridItemBinding contentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.dialogConfirm, null, false);
                            Dialog contentDialog = new Dialog(activity, StyleIds.dialogTheme);
                            contentDialog.setCancelable(true);
                            contentDialog.setContentView(contentBinding.getRoot());
                            contentDialog.show();
                            contentBinding.dateText.setText("Changing an image will stop current progress.");
                            contentBinding.thumbnailFrame.setOnClickListener(v -> {
                                onDismissImageDialog(contentDialog, v);
                            });
                            contentBinding.secondCard.setOnClickListener(null);
                            contentBinding.iconView.setOnClickListener(v -> {
                                onKeepEditingClick(contentDialog, v);
                            });
                            contentBinding.subtitleText.setOnClickListener(v -> {
                                onDismissDialogClick(contentDialog, v);
                            });
                            contentBinding.countText.setOnClickListener(v -> {
                                onOpenGalleryClick(contentDialog, position, v);
                            });
                        } else {
                            Intent galleryIntent = new Intent(activity, LuvGalleryAlbumActivity.class);
                            galleryIntent.putExtra("ImageList", new Gson().toJson(imageList));
                            galleryIntent.putExtra("ImagePos", position);
                            galleryIntent.putExtra("TemplateVideo", videoPath);
                            galleryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(galleryIntent);
                        }
                    }
                } else {
                    // The text item opens the editor only after textArray has been parsed.
                    if (textArray != null) {
                        if (isExporting) {
                            GridItemBinding contentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.dialogConfirm, null, false);
                            Dialog contentDialog = new Dialog(activity, StyleIds.dialogTheme);
                            contentDialog.setCancelable(true);
                            contentDialog.setContentView(contentBinding.getRoot());
                            contentDialog.show();
                            contentBinding.dateText.setText("Editing text will stop current progress.");
                            contentBinding.thumbnailFrame.setOnClickListener(v -> {
                                onDismissOnlyClick(contentDialog, v);
                            });
                            contentBinding.secondCard.setOnClickListener(null);
                            contentBinding.iconView.setOnClickListener(v -> {
                                onCloseImageDialog(contentDialog, v);
                            });
                            contentBinding.subtitleText.setOnClickListener(v -> {
                                onCloseTextDialog(contentDialog, v);
                            });
                            contentBinding.countText.setOnClickListener(v -> {
                                onEditTextClick(contentDialog, v);
                            });
                        } else {
                            playPausePlayer(false);
                            Intent textIntent = new Intent(activity, LuvTextPickerActivity.class);
                            textIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            textIntent.putExtra("TextJSON", textArray.toString());
                            startActivity(textIntent);
                        }
                    }
                }
            }
        }
    }

    private static void onDismissOnlyClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onCloseImageDialog(Dialog dialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        dialog.dismiss();
    }

    private void onCloseTextDialog(Dialog dialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        dialog.dismiss();
    }

    /**
     * Cancels a running render before opening the text editor, since a text edit invalidates it.
     */
    private void onEditTextClick(Dialog dialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        if (!isFinishing()) {
            dialog.dismiss();
        }
        if (isExporting) {
            cancelExport();
        }
        playPausePlayer(false);
        Intent textIntent = new Intent(activity, LuvTextPickerActivity.class);
        textIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        textIntent.putExtra("TextJSON", textArray.toString());
        startActivity(textIntent);
    }

    private static void onDismissImageDialog(Dialog contentDialog, View v) {
        contentDialog.dismiss();
    }

    private void onKeepEditingClick(Dialog contentDialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        contentDialog.dismiss();
    }

    private void onDismissDialogClick(Dialog contentDialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        contentDialog.dismiss();
    }

    /**
     * Cancels a running render, then opens the gallery for the same position with the whole list
     * and the playing video.
     */
    private void onOpenGalleryClick(Dialog contentDialog, int position, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        contentDialog.dismiss();
        if (isExporting) {
            cancelExport();
        }
        Intent galleryAlbumIntent = new Intent(activity, LuvGalleryAlbumActivity.class);
        galleryAlbumIntent.putExtra("ImageList", new Gson().toJson(imageList));
        galleryAlbumIntent.putExtra("ImagePos", position);
        galleryAlbumIntent.putExtra("TemplateVideo", videoPath);
        galleryAlbumIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(galleryAlbumIntent);
    }

    /**
     * Reads a file into one string with line breaks dropped, which is harmless for JSON; on any
     * error it returns what was read before, empty at worst.
     */
    private String readFileText(String path) {
        String text = "";
        try {
            InputStream is = new FileInputStream(new File(path));
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            is.close();
            text = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private TemplateJsonTask jsonTask;

    /**
     * Loads the template description in the background and adds its items to the list on the UI
     * thread. Templates with no texts array still load; a bad file or missing images or video key
     * leaves the list empty.
     */
    private class TemplateJsonTask extends AsyncTask<String, Void, String> {

        /**
         * Collected off the UI thread and handed to imageList only in onPostExecute, so the
         * adapter's list is never changed from the background thread.
         */
        private final ArrayList<LuvModelCommandImages> loadedImages = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String jsonString = readFileText(params[0]);
                Log.e("JsonParser : response", jsonString);
                templateJson = new JSONObject(jsonString);
                JSONArray imagesArray = templateJson.getJSONArray("images");
                for (int index = 0; index < imagesArray.length(); index++) {
                    JSONObject imageObj = imagesArray.getJSONObject(index);
                    String imagePath = getTemplateFolder(activity) + templateFolder + File.separator + imageObj.getString("name");
                    loadedImages.add(new LuvModelCommandImages(imageObj.getString("name"), imageObj.getInt("w"), imageObj.getInt("h"), imagePath, imageObj.getJSONArray("prefix"), imageObj.getJSONArray("postfix")));
                }
                JSONObject videoObj = templateJson.getJSONObject("video");
                // Duration is kept in whole seconds, e.g. "12.75" becomes 12.
                audioGap = (long) Double.parseDouble(videoObj.getString("duration"));
            } catch (Exception e) {
                Log.e("JSONParser>>>", Log.getStackTraceString(e));
                return null;
            }
            // A single "text" item stands for all texts in the list; every entry's replaced_value
            // and date fields are reset to empty and zero before the user edits them.
            try {
                textArray = templateJson.getJSONArray("texts");
                if (textArray != null && textArray.length() > 0) {
                    LuvModelCommandImages textModel = new LuvModelCommandImages("text", textArray);
                    loadedImages.add(textModel);
                    for (int textIndex = 0; textIndex < textArray.length(); textIndex++) {
                        textArray.getJSONObject(textIndex).put("replaced_value", "");
                        textArray.getJSONObject(textIndex).put("date", 0);
                        textArray.getJSONObject(textIndex).put("month", 0);
                        textArray.getJSONObject(textIndex).put("year", 0);
                        textArray.getJSONObject(textIndex).put("hour", 0);
                        textArray.getJSONObject(textIndex).put("minutes", 0);
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            refreshAdapter(result);
        }

        protected void refreshAdapter(String result) {
            imageList.addAll(loadedImages);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-renders with action "preview" when something changed, recording returnAction while the
     * watermark is on; otherwise just resumes playback.
     */
    private void onPreviewClick(View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        if (flagChanges) {
            binding.includedToolbar.labelText.setText("Crafting your video… Please wait a moment!");
            if (!watermarkRemoved) {
                returnAction = "preview";
            }
            exportVideo("preview");
        } else {
            shouldResumePlayback = true;
            playPausePlayer(true);
        }
    }

    /**
     * Reuses or re-renders: an existing render is copied if unchanged and re-rendered if changed;
     * with no render, a watermark-free unchanged template copies its output.mp4 straight to
     * Downloads; anything else renders. A second tap while exporting only shakes the toolbar.
     */
    private void onExportClick(View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        if (!isExporting) {
            binding.includedToolbar.labelText.setText("Crafting your video… Please wait a moment!");
            if (!exportPath.equals("") && new File(exportPath).exists()) {
                if (flagChanges) {
                    exportVideo("export");
                } else {
                    saveAndExport(exportPath, "export");
                }
            } else if (watermarkRemoved && !flagChanges) {
                if (exportPath.equals("") || !new File(exportPath).exists()) {
                    long timestamp = System.currentTimeMillis();
                    outputFileName = "Luv_" + timestamp + ".mp4";
                    instaFileName = "Luv_Insta" + timestamp + ".mp4";
                    exportPath = new File(getExportFolder(activity) + outputFileName).getAbsolutePath();
                }
                saveAndExport(videoPath, "export");
            } else {
                exportVideo("export");
            }
        } else {
            Animation shakeAnim = AnimationUtils.loadAnimation(activity, AnimIds.shake);
            binding.includedToolbar.contentLayout.startAnimation(shakeAnim);
        }
    }

    /**
     * Needs storage permission first; then opens the music menu when a song is set, the song list
     * when none is, or a confirm dialog while exporting.
     */
    private void onChangeMusicClick(View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        pendingAction = "change_music";
        if (!hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
            ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredStoragePermissions(), 1234);
        } else {
            if (!audioPath.equals("") && !isExporting) {
                showMusicChoiceDialog();
            } else {
                if (!isExporting) {
                    nextScreen = "other";
                    Intent songListIntent = new Intent(activity, LuvSongListActivity.class);
                    songListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    songListIntent.putExtra("audio_gap", audioGap);
                    startActivity(songListIntent);
                } else {
                    GridItemBinding contentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.dialogConfirm, null, false);
                    Dialog contentDialog = new Dialog(activity, StyleIds.dialogTheme);
                    contentDialog.setCancelable(true);
                    contentDialog.setContentView(contentBinding.getRoot());
                    contentDialog.show();
                    contentBinding.dateText.setText("Changing music will stop current progress.");
                    contentBinding.thumbnailFrame.setOnClickListener(dismissView -> {
                        onDismissChangeDialog(contentDialog, dismissView);
                    });
                    contentBinding.secondCard.setOnClickListener(null);
                    contentBinding.iconView.setOnClickListener(cancelView -> {
                        onCancelMusicClick(contentDialog, cancelView);
                    });
                    contentBinding.subtitleText.setOnClickListener(closeView -> {
                        onCloseMusicDialog(contentDialog, closeView);
                    });
                    contentBinding.countText.setOnClickListener(pickView -> {
                        onSongPickConfirmed(contentDialog, pickView);
                    });
                }
            }
        }
    }

    /**
     * The export progress footer only shakes when tapped.
     */
    private void onPreviewShakeClick(View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        Animation shakeAnim = AnimationUtils.loadAnimation(activity, AnimIds.shake);
        binding.includedToolbar.contentLayout.startAnimation(shakeAnim);
    }

    private static void onDismissChangeDialog(Dialog contentDialog, View v) {
        contentDialog.dismiss();
    }

    private void onCancelMusicClick(Dialog contentDialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        contentDialog.dismiss();
    }

    private void onCloseMusicDialog(Dialog contentDialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        contentDialog.dismiss();
    }

    /**
     * Cancels the render before changing music, then continues as in onChangeMusicClick.
     */
    private void onSongPickConfirmed(Dialog contentDialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        contentDialog.dismiss();
        if (isExporting) {
            cancelExport();
        }
        if (!audioPath.equals("")) {
            showMusicChoiceDialog();
        } else {
            nextScreen = "other";
            Intent songListIntent = new Intent(activity, LuvSongListActivity.class);
            songListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            songListIntent.putExtra("audio_gap", audioGap);
            startActivity(songListIntent);
        }
    }

    /**
     * Cancels the FFmpegKit session by id, resets the progress UI, rebuilds the player on
     * videoPath and removes the notification. Because isExporting is cleared here, the later
     * cancel completion leaves the notification alone unless paused.
     */
    final void cancelExport() {
        try {
            Log.d("killExportProg", "id " + ffmpegSession);
            FFmpegSession session = ffmpegSession;
            if (session != null) {
                FFmpegKit.cancel(session.getSessionId());
            }
        } catch (Exception ignored) {
        }
        binding.includedToolbar.circleProgress.setProgress(0);
        binding.includedToolbar.footerLayout.setVisibility(View.GONE);
        binding.includedLoading.layout.setVisibility(View.VISIBLE);
        releasePlayer();
        initPlayer();
        returnAction = "";
        isExporting = false;
        if (notificationManager != null) {
            notificationManager.cancel(1101);
        }
    }

    /**
     * Confirm dialog for leaving with pending changes or a running render; only the leave button
     * discards work.
     */
    private void showBackConfirmDialog() {
        GridItemBinding contentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.dialogConfirm, null, false);
        Dialog contentDialog = new Dialog(activity, StyleIds.dialogTheme);
        contentDialog.setContentView(contentBinding.getRoot());
        contentDialog.setCancelable(true);
        if (!contentDialog.isShowing() && !isFinishing()) contentDialog.show();
        contentBinding.thumbnailFrame.setOnClickListener(v -> {
            onDismissBackDialog(contentDialog, v);
        });
        contentBinding.iconView.setOnClickListener(v -> {
            onCancelBackClick(contentDialog, v);
        });
        contentBinding.secondCard.setOnClickListener(null);
        contentBinding.headerLayout.setOnClickListener(v -> {
            onStayClick(contentDialog, v);
        });
        contentBinding.cardView.setOnClickListener(v -> {
            onLeaveClick(contentDialog, v);
        });
    }

    private static void onDismissBackDialog(Dialog contentDialog, View v) {
        contentDialog.dismiss();
    }

    private void onCancelBackClick(Dialog contentDialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        contentDialog.dismiss();
    }

    private void onStayClick(Dialog contentDialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        contentDialog.dismiss();
    }

    /**
     * Cancels the render, deletes the latest render file, and uses the superclass back handling to
     * skip this class's own check.
     */
    private void onLeaveClick(Dialog contentDialog, View v) {
        LuvGlobals.playSound(activity, RawIds.clickSound);
        contentDialog.dismiss();
        cancelExport();
        File exportFile = new File(exportPath);
        exportFile.delete();
        exportPath = "";
        super.onBackPressed();
    }

    /**
     * When ads are off and the user is not premium the watermark is lifted without an ad. With it
     * lifted the overlays hide and the reward dialog shows; otherwise only the watermark dialog
     * closes.
     */
    final void showRewardedAdThenExport(String action) {
        rewardedAd = null;
        if (!watermarkRemoved && !LuvAppPreferences.isAdsEnabled(activity) && !LuvAppPreferences.isPremium(activity)) {
            watermarkRemoved = true;
        }
        if (watermarkRemoved) {
            binding.relativeMiddle.setVisibility(View.GONE);
            binding.relativeOverlay.setVisibility(View.GONE);
            binding.cardPrimary.setEnabled(true);
            returnAction = "";
            nextScreen = "rewardedadshow";
            handleNextScreen(action);
        } else {
            if (adDialog != null && adDialog.isShowing() && !isFinishing()) {
                adDialog.dismiss();
            }
        }
    }

    /**
     * The interstitial is loaded on the UI thread because progressTask calls this from the Timer
     * thread. A loaded ad clears itself once shown, and on dismissal routes to handleNextScreen
     * with the stored returnAction.
     */
    private void loadInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, activity.getResources().getString(StringIds.interstitialAdUnitId), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onInterstitialLoaded(ad);
                    }

                    public void onInterstitialLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (adDialog != null && adDialog.isShowing() && !isFinishing()) {
                                    adDialog.dismiss();
                                }
                                handleNextScreen(returnAction);
                                returnAction = "";
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;
                            }
                        });
                    }
                });
            }
        });
    }

    private static void onAdDialogDismissed(DialogInterface dialog) {
    }

    /**
     * Returns true only when every permission is granted; a null activity or list also counts as
     * granted.
     */
    private boolean hasPermissions(String... permissions) {
        if (activity != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Media duration in milliseconds, or zero for an empty path or when the file cannot be opened.
     */
    private int getMediaDurationMs(String path) {
        try {
            if (!path.isEmpty()) {
                MediaPlayer tempPlayer = MediaPlayer.create(activity, Uri.fromFile(new File(path)));
                return tempPlayer.getDuration();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Stops a template parse still running. With pending changes or a render running it asks
     * first; otherwise it leaves through continueAfterAd so an interstitial can show before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        if (jsonTask != null) {
            jsonTask.cancel(true);
        }
        if (flagChanges || isExporting) {
            showBackConfirmDialog();
        } else {
            nextScreen = "back";
            continueAfterAd("preview");
        }
    }

    /**
     * Performs the move stored in nextScreen: finish, show the reward dialog, or open the preview
     * with the render and, with the watermark on, the watermark copy's arguments. A preview move
     * while paused is kept in nextScreen for onResume.
     */
    private void handleNextScreen(String action) {
        returnAction = "";
        if (nextScreen.equalsIgnoreCase("back")) {
            nextScreen = "";
            // When reopened from the notification as the only activity, the main screen is started
            // so back does not exit the app.
            if (openedFromNotification && isTaskRoot()) {
                Intent mainIntent = new Intent(activity, LuvMainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
            } else {
                finish();
            }
        } else if (nextScreen.equalsIgnoreCase("rewardedadshow")) {
            if (adDialog != null && adDialog.isShowing() && !isFinishing()) {
                adDialog.dismiss();
            }
            playPausePlayer(false);
            rewardBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.dialogReward, null, false);
            rewardDialog = new Dialog(activity, StyleIds.dialogTheme);
            rewardDialog.setContentView(rewardBinding.getRoot());
            rewardDialog.setCancelable(true);
            rewardBinding.contentLayout.setOnClickListener(null);
            rewardBinding.animationView.setAnimation(RawIds.rewardAnimation);
            // A repeat count of 2 plays the reward animation three times in all.
            rewardBinding.animationView.setRepeatCount(2);
            rewardBinding.messageText.setVisibility(View.VISIBLE);
            rewardBinding.messageText.setText("Awesome, you did it!");
            rewardBinding.animationView.addAnimatorListener(new AnimationStateListener(this, action));
            if (!rewardDialog.isShowing()) {
                playPausePlayer(false);
                if (!isFinishing()) {
                    rewardDialog.show();
                }
            }
        } else if (nextScreen.equalsIgnoreCase("VideoPreviewActivity")) {
            if (!inBackground) {
                // The export counter only grows when counting is enabled in preferences.
                if (!LuvAppPreferences.isExportCountDisabled(this)) {
                    LuvAppPreferences.setExportCount(this, LuvAppPreferences.getExportCount(this) + 1);
                }
                if (adDialog != null && adDialog.isShowing() && !isFinishing()) {
                    adDialog.dismiss();
                }
                nextScreen = "";
                if (notificationManager != null) {
                    notificationManager.cancel(1101);
                }
                LuvGlobals.logFirebaseEvent(activity, "video_exported");
                Intent previewIntent = new Intent(activity, LuvVideoPreviewActivity.class);
                previewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                previewIntent.putExtra("FilePath", exportPath);
                previewIntent.putExtra("video_object", new Gson().toJson(templates));
                previewIntent.putExtra("FileName", instaFileName);
                if (!watermarkRemoved) {
                    previewIntent.putExtra("FileNameWaterMark", watermarkOutputPath);
                    previewIntent.putExtra("duration", videoDurationMs);
                    previewIntent.putExtra("commnadwatermark", ffmpegCommandList);
                }
                startActivity(previewIntent);
            } else {
                nextScreen = "VideoPreviewActivity";
            }
        } else if (!nextScreen.equalsIgnoreCase("back")) {
            nextScreen = "";
        }
    }

    /**
     * Decides whether an interstitial shows first: only for non-premium users with ads on, when
     * the interval is nearly over (e.g. 55000 ms since the last ad with a 60000 ms interval passes
     * the 50500 ms mark) or a reward move is pending. A loaded ad shows and its dismissal routes
     * on; without one the move happens now. Reward moves go ahead only while the watermark dialog
     * is showing.
     */
    final void continueAfterAd(String action) {
        long logoCheckTime = System.currentTimeMillis() - LuvAppPreferences.getLastAdTime(activity);
        if ((LuvAppPreferences.isAdsEnabled(activity) && !LuvAppPreferences.isPremium(activity) && logoCheckTime > (LuvAppPreferences.getAdInterval(activity) - 9500L)) || (LuvAppPreferences.isAdsEnabled(activity) && !LuvAppPreferences.isPremium(activity) && nextScreen.equalsIgnoreCase("rewardedadshow"))) {
            if (interstitialAd != null) {
                if (nextScreen.equalsIgnoreCase("rewardedadshow")) {
                    if (adDialog != null && adDialog.isShowing()) {
                        returnAction = action;
                        interstitialAd.show(this);
                    }
                } else {
                    interstitialAd.show(this);
                    adRequested = false;
                    LuvAppPreferences.setLastAdTime(activity, System.currentTimeMillis());
                }
            } else {
                if (nextScreen.equalsIgnoreCase("rewardedadshow")) {
                    rewardAdPending = false;
                    if (adDialog != null && adDialog.isShowing()) {
                        if (!isFinishing()) {
                            adDialog.dismiss();
                        }
                        handleNextScreen(action);
                    }
                } else {
                    handleNextScreen(action);
                }
            }
        } else {
            if (nextScreen.equalsIgnoreCase("rewardedadshow")) {
                rewardAdPending = false;
                if (adDialog != null && adDialog.isShowing()) {
                    if (!isFinishing()) {
                        adDialog.dismiss();
                    }
                    handleNextScreen(action);
                }
            } else {
                handleNextScreen(action);
            }
        }
    }

    /**
     * Copies a finished file to Downloads under outputFileName; the copy path triggers the next
     * step itself, while an existing copy goes straight to the preview for an export. The
     * videoPath parameter shadows the field.
     */
    final void saveAndExport(String videoPath, String action) {
        File saveFile = new File(getExportFolder(activity) + outputFileName);
        if (!saveFile.exists()) {
            copyExportedFile(videoPath, saveFile.getPath(), action);
            if (saveFile.exists()) {
                LuvAppPreferences.setVideoSaved(activity, true);
            }
        } else {
            if (action.equalsIgnoreCase("export")) {
                nextScreen = "VideoPreviewActivity";
                continueAfterAd(action);
            }
        }
    }

    /**
     * Registers a low-importance channel with lock-screen privacy and returns a builder bound to
     * it.
     */
    private NotificationCompat.Builder createNotificationChannel(String channelId) {
        String channelName = getString(StringIds.notificationChannelName);
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return new NotificationCompat.Builder(this, channelId);
    }

    /**
     * Reads the flag and template from getIntent(), the intent the activity was started with,
     * while the presence check for video_object uses the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getIntent().hasExtra("isDownloadNotification") && isTaskRoot() && templates == null) {
            openedFromNotification = true;
            if (intent.hasExtra("video_object")) {
                templates = new Gson().fromJson(getIntent().getStringExtra("video_object"), Template.class);
            }
        }
    }

    /**
     * Marks the screen as backgrounded, which routes progress to the notification, and frees the
     * player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        inBackground = true;
        playPausePlayer(false);
        releasePlayer();
    }

    /**
     * Skips the first call after onCreate. Later, a pending change shows the thumbnail and paused
     * overlay; with no change the player is rebuilt and playback resumes if allowed, and the play
     * or pause calls before initPlayer return early because onPause left exoPlayer null. A preview
     * move deferred during background export is completed here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            if (flagChanges) {
                binding.imageThumb.setVisibility(View.VISIBLE);
                binding.imageThumb.setImageBitmap(thumbnail);
                if (!isExporting) {
                    if (notificationManager != null) {
                        notificationManager.cancel(1101);
                    }
                    binding.includedLoading.layout.setVisibility(View.VISIBLE);
                }
                Log.i("VideoPlayer>>>", "flagChanges");
            } else {
                Log.i("VideoPlayer>>>", "not flagChanges");
                if (!shouldResumePlayback) {
                    binding.imageThumb.setVisibility(View.VISIBLE);
                    binding.imageThumb.setImageBitmap(thumbnail);
                    playPausePlayer(false);
                } else {
                    playPausePlayer(true);
                }
                if (!isExporting) {
                    if (notificationManager != null) {
                        notificationManager.cancel(1101);
                    }
                    initPlayer();
                }
            }
            if (nextScreen.equalsIgnoreCase("VideoPreviewActivity")) {
                if (!resumeExport) {
                    if (!isExporting) {
                        handleNextScreen("nothing");
                    }
                } else {
                    if (!isExporting) {
                        continueAfterAd("export");
                    }
                }
            } else if (!nextScreen.equalsIgnoreCase("back")) {
                nextScreen = "";
            }
        }
    }

    /**
     * Releases the song player, stops the ad timer and parse task, removes notification 1101 and
     * unregisters both receivers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (songPlayer != null) {
            songPlayer.release();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (jsonTask != null) {
            jsonTask.cancel(true);
        }
        try {
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.cancel(1101);
            unregisterReceiver(audioReceiver);
            unregisterReceiver(templateReceiver);
        } catch (Exception ignored) {
        }
        // Runs again on its own because an error in the block above can stop it before
        // templateReceiver is unregistered.
        try {
            unregisterReceiver(templateReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Request 1234 continues the stored action once permission is granted; it reads the first two
     * results, so the request must contain at least two permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1234) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && !pendingAction.equals("")) {
                switch (pendingAction) {
                    case "change_music":
                        nextScreen = "other";
                        Intent songListIntent = new Intent(activity, LuvSongListActivity.class);
                        songListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        songListIntent.putExtra("audio_gap", audioGap);
                        startActivity(songListIntent);
                        pendingAction = "";
                        break;
                    case "change_image":
                        Intent galleryIntent = new Intent(activity, LuvGalleryAlbumActivity.class);
                        galleryIntent.putExtra("ImageList", new Gson().toJson(imageList));
                        galleryIntent.putExtra("ImagePos", selectedImagePos);
                        galleryIntent.putExtra("TemplateVideo", videoPath);
                        galleryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(galleryIntent);
                        pendingAction = "";
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
