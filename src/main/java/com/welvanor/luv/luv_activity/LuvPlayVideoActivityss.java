/*
 * Plays a template's preview video and, when the user asks to create from it, unlocks premium
 * templates through a rewarded ad, an interstitial fallback or a subscription. It then downloads
 * and unzips the template files before starting LuvVideoMakingActivitys. ExoPlayer streams the
 * preview through a shared cache, or plays output.mp4 from the unzipped folder once that file
 * exists. Requests flow from the button handlers through handleCreateVideo, tryStartDownload and
 * startDownload. Ad dismissals and the progress dialog's Next button end in handlePendingAction,
 * which reads the shared pendingAction and selectedAction strings. A background timer preloads
 * interstitials, and while the screen is paused, download progress goes to notification 1101 and
 * any create step waits for onResume.
 */
package com.welvanor.luv.luv_activity;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.welvanor.luv.LuvMyApplication;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;
import com.welvanor.luv.luv_utils.LuvZipFileManager;

import res.Colors;
import res.Drawables;
import res.Layouts;
import res.Raw;
import res.Strings;
import res.Styles;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import bindings.ActivityPlayVideoBinding;
import bindings.DialogDownloadProgressBinding;
import bindings.DialogLottieBinding;
import bindings.DialogPremiumBinding;
import bindings.DialogSubscriptionBinding;

import helpers.BillingHelper;
import app.util.VideoCacheHolder;

/**
 * adTimerTask reads isPaused and adRequested from the Timer's own thread, while the other flags
 * are set from UI clicks, ad callbacks and player listeners.
 */
public class LuvPlayVideoActivityss extends AppCompatActivity {

    /**
     * Created in onCreate; showSubscriptionDialog does nothing while it is null, and its
     * monthlyPrice and yearlyPrice fields fill the plan price labels.
     */
    BillingHelper billingManager;
    // Views & bindings
    ActivityPlayVideoBinding binding;
    /**
     * Inflated afresh by handleCreateVideo each time a locked premium template is requested; the
     * Watch Ad handler reaches the ad-loading overlay through it.
     */
    private DialogPremiumBinding premiumDialogBinding;
    private DialogDownloadProgressBinding progressDialogBinding;
    /**
     * progressDialog is built once in onCreate and reused for every download, while premiumDialog
     * is rebuilt per create request and stays null until the first one, which is why callers
     * null-check it before isShowing.
     */
    private Dialog premiumDialog, progressDialog;
    private PlayerView playerView;
    // Data
    private String outputFilePath = "";
    /**
     * Full path of the downloaded archive, set before the download starts and handed to
     * extractZip; onExtractionDone deletes that file once unzipping finishes.
     */
    private String zipFilePath;
    /**
     * Zip name without its last extension, for example party.zip gives party; it names the
     * extraction folder and the directory where checkVideoDownloaded looks for output.mp4.
     */
    private String videoFolderName = "";

    /**
     * Parsed from the video_object extra as JSON and passed on again as JSON to the notification
     * intent, the relaunch in retryConnection and LuvVideoMakingActivitys.
     */
    private Template template;
    /**
     * Released and set to null in onPause; initPlayer builds a new one whenever it is null, and
     * playPausePlayer(true) calls initPlayer when it finds none.
     */
    private SimpleExoPlayer player ;
    /**
     * Taken from the application in onCreate; it is the upstream of the cache for remote previews
     * and is used directly for the local output file.
     */
    private DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;

    /**
     * rewardedInterstitialAd holds the interstitial preloaded by loadInterstitialAd and is cleared
     * as soon as it appears, so each loaded ad shows once; interstitialAd is read in
     * onActivityResult.
     */
    private InterstitialAd interstitialAd, rewardedInterstitialAd ;
    private RewardedAd rewardedVideoAd;

    /**
     * isPaused is true between onPause and onResume and decides whether progress goes to the
     * notification and whether create is deferred through pendingCreate; isDownloaded means
     * output.mp4 exists, so tryStartDownload skips the network.
     */
    private boolean isDownloading = false, pendingCreate = false, isPaused = false, isDownloaded = false;
    /**
     * skipFirstResume stops the onResume that follows onCreate from rebuilding the player onCreate
     * just built; isPlayerReady gates tap-to-toggle until the current player reports STATE_READY.
     */
    private boolean isPlaying = true, skipFirstResume = true, isPlayerReady = false;
    /**
     * Set when a rewarded ad pays out, a reward fallback or purchase animation ends, or ads are
     * off; handleCreateVideo then skips the premium dialog for this template.
     */
    boolean rewardEarned = false;
    /**
     * Keeps the timer from loading a second interstitial while one is pending; it is reset only
     * when showInterstitialAd actually shows the loaded ad.
     */
    private boolean adRequested = false;

    /**
     * What to do after the next ad closes: back finishes the screen, rewardedadshow grants the
     * premium unlock, and an empty value lets handlePendingAction fall through to selectedAction.
     */
    String pendingAction = "";
    /**
     * Which bottom button started the flow, create, share or save; handlePendingAction acts only
     * on create, and onResume checks for create and share.
     */
    private String selectedAction = "";
    /**
     * True when the public Downloads subfolder already holds the template's video file; onCreate
     * then shows the saved icon and onResume may continue a share.
     */
    boolean isAlreadyDownloaded = false;
    boolean resumeHandled = false;
    boolean isShareRequested = false;

    /**
     * Saved on every pause and on release and sought back to on the next play request, so a
     * rebuilt player resumes where the old one stopped; STATE_ENDED resets it to 0.
     */
    private long playbackPosition = 0;
    private Activity activity;

    private Timer pollTimer;

    /**
     * rewardPending joins the rewarded-ad load and the Watch Ad tap: whichever of the two comes
     * first sets it, and the second then acts on the ad or its absence. openedFromNotification
     * changes the back target and logged event names.
     */
    boolean rewardPending = false, openedFromNotification = false;
    private boolean interstitialPending = false, rewardAdShowing = false;
    /**
     * Created by startDownload and reused by the progress, completion, failure and cancel updates,
     * all of which post under id 1101.
     */
    NotificationCompat.Builder notificationBuilder;
    NotificationManagerCompat notificationManagerCompat;

    /**
     * Runs every 500 ms on the pollTimer thread. Example: with an ad interval of 30000 and the
     * last ad 21000 ago, 21000 > 30000 - 9500 = 20500, so a load starts; adRequested then blocks
     * further loads until that ad is shown, and nothing loads while paused.
     */
    private TimerTask adTimerTask = new TimerTask() {

        public void run() {
            if (LuvAppPreferences.isAdsEnabled(activity) && !LuvAppPreferences.isPremium(activity) && ((System.currentTimeMillis() - LuvAppPreferences.getLastAdTime(activity)) > (LuvAppPreferences.getAdInterval(activity) - 9500))
                    && !adRequested && !isPaused) {
                adRequested = true;
                loadInterstitialAd();
            }
        }
    };

    // Utility method to start download
    private void startDownload(String videoUrl, final String videoName) {

        // Tapping the notification brings this activity back with the same template; SINGLE_TOP
        // plus CLEAR_TOP deliver it to an existing instance through onNewIntent instead of
        // stacking a new one.
        Intent notificationIntent = new Intent(this, getClass());
        String templateJson = new Gson().toJson(template);
        notificationIntent.putExtra("video_object", templateJson);
        notificationIntent.putExtra("isDownloadNotification", true);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android 12 and later need an explicit mutability flag on a PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras of an earlier intent with the same request
        // code.
        PendingIntent contentIntent =
                PendingIntent.getActivity(this, 1101 , notificationIntent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                                : PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManagerCompat = NotificationManagerCompat.from(this);
        notificationBuilder = createNotificationChannel("downloader_channel");
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(getResources().getColor(Colors.notificationColor));
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
        notificationBuilder.setContentTitle("Downloading - "+ template.getTitle());
        notificationBuilder.setContentText("0%");
        notificationBuilder.setProgress(100, 0, false);
        // The notification is posted only while the screen is in the background; in the foreground
        // the progress dialog carries the progress instead.
        if(isPaused){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManagerCompat.notify(1101 , notificationBuilder.build());
            }
        }
        // Playback stays paused for the whole download, because playPausePlayer(true) turns into a
        // pause while isDownloading is set.
        playPausePlayer(false);

        // Show initial 5% progress after 1 sec
        progressDialogBinding.layoutTip.setVisibility(View.GONE);
        progressDialogBinding.tvTitle.setText(template.getTitle());
        if (!isFinishing()) {
            progressDialog.show();
        }
        // The 5% mark is only a placeholder; updateDownloadProgress overwrites it once real
        // progress passes 5%.
        new Handler().postDelayed(() -> {
            setInitialProgress();
        }, 1000);

        // The archive lands in the private template folder under its own zip name, so zipFilePath
        // is the exact file that extractZip later reads.
        zipFilePath  = getAppFilesFolderPath(activity) + videoName;
        PRDownloader.download(videoUrl, getAppFilesFolderPath(activity), videoName)
                .build()
                .setOnProgressListener(this::updateDownloadProgress)
                .start(new OnDownloadListener() {
                    // Extraction only runs when the target folder does not exist yet, so an
                    // existing folder leaves the zip in place and the progress dialog as it is.
                    @Override
                    public void onDownloadComplete() {
                        isDownloading = false;
                        try {
                             String destinationPath = getAppFilesFolderPath(activity);
                            // Example: party.zip yields party. A name with no dot makes
                            // substring(0, -1) throw, which the outer catch absorbs, so nothing is
                            // extracted.
                            videoFolderName = template.getZipName().substring(0, template.getZipName().lastIndexOf("."));
                             File directory = new File(destinationPath, videoFolderName);
                            // Check if directory does not exist
                            if (!directory.isDirectory()) {
                                try {
                                    Files.createDirectories(Paths.get(directory.getAbsolutePath()));
                                    Log.e("check_zip", "Directory created successfully: " + directory.getAbsolutePath());

                                    // Extraction is handed to a background executor, so this
                                    // callback returns at once and onExtractionDone follows later
                                    // on the main thread.
                                    extractZip(zipFilePath);

                                } catch (IOException e) {
                                    Log.e("check_zip", "Error creating directory: " + e.getMessage());
                                    e.printStackTrace();
                                }
                            } else {
                                Log.e("check_zip", "Directory either already exists or zipFileName is null");
                            }

                        }catch (Exception ignore){}

                    }

                    // Switches to the UI thread before touching the dialog and the notification.
                    // In the background the ongoing progress notification becomes a dismissible
                    // failure notice; in the foreground it is removed.
                    @Override
                    public void onError(com.downloader.Error error) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if(isPaused){
                                    notificationBuilder.setSmallIcon(Drawables.icDownloadFailed);
                                    notificationBuilder.setColor(getResources().getColor(Colors.notificationColor));
                                    notificationBuilder.setOngoing(false);
                                    notificationBuilder.setAutoCancel(true);
                                    notificationBuilder.setContentTitle("Failed to Download");
                                    notificationBuilder.setContentText(template.getTitle());
                                    notificationBuilder.setProgress(0, 0, false);
                                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                                        notificationManagerCompat.notify(1101 , notificationBuilder.build());
                                    }
                                }else{
                                    notificationManagerCompat.cancel(1101);
                                }

                                playPausePlayer(true);
                                // The event name gains the _in_notification suffix when the screen
                                // was opened from a notification.
                                LuvGlobals.logEvent(activity, "failed_to_download" + (openedFromNotification?"_in_notification":""));
                                Toast.makeText(activity, getString(Strings.downloadFailed), Toast.LENGTH_SHORT).show();
                                isDownloading = false;
                                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });


                    }
                });


        // The one action button means Cancel while downloading and Next once extraction has
        // finished; cancelDownload tells the two apart by isDownloaded.
        progressDialogBinding.btnAction.setOnClickListener(this::cancelDownload);
    }

    /**
     * Public Downloads subfolder named by a string resource, created on demand; the trailing
     * separator lets callers append a file name directly, as onCreate does to test for a saved
     * video.
     */
    private String getDownloadsFolderPath(Context context) {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                + File.separator + context.getResources().getString(Strings.downloadFolderName) + File.separator);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath() + File.separator;
     }

    /**
     * Private files-dir folder for templates, created on first use; archives are downloaded here
     * and unzip into subfolders of it named by videoFolderName.
     */
    private String getAppFilesFolderPath(Context context){
        File directory = new File(context.getFilesDir().getAbsolutePath() + File.separator + context.getResources().getString(Strings.templateFolderName));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath() + File.separator;
    }

    /**
     * Runs after an ad closes or is skipped. pendingAction is checked first, so back and the
     * reward unlock take precedence over a selected create; the create branch needs isPaused false
     * and otherwise sets pendingCreate for onResume to retry.
     */
    private void handlePendingAction() {
        if (pendingAction.equalsIgnoreCase("back")) {
            pendingAction = "";
            // When a notification launched this screen as the only activity of its task, finishing
            // would leave nothing behind it, so LuvMainActivity is started first.
            if (openedFromNotification && isTaskRoot()) {
                Intent mainIntent = new Intent(activity, LuvMainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
            } else {
                finish();
            }
        } else if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
            LuvGlobals.logEvent(activity, "party_reward_premium_unlocked");
            if (premiumDialog != null && premiumDialog.isShowing() && !isFinishing()) {
                premiumDialog.dismiss();
            }

            // Same success animation as showPurchaseSuccessDialog; a repeat count of 2 plays it
            // three times, and the download only starts from onAnimationEnd.
            DialogLottieBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), Layouts.dialogLottie, null, false);
            Dialog dialog = new Dialog(activity, Styles.dialogTheme);
            dialog.setContentView(dialogBinding.getRoot());
            dialog.setCancelable(true);
            dialogBinding.layoutRoot.setOnClickListener(null);
            dialogBinding.lottieView.setAnimation(Raw.successAnimation);
            dialogBinding.lottieView.setRepeatCount(2);

            dialogBinding.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                    Log.e("Animation:", "start");
                    playPausePlayer(false);
                }

                // Clears pendingAction so a later ad close cannot grant the unlock again, then
                // asks for the permissions from LuvGlobals.getRequiredPermissions, with
                // onRequestPermissionsResult continuing, or starts the download unless one is
                // running.
                @Override public void onAnimationEnd(Animator animation) {
                    Log.e("Animation:", "end");
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                pendingAction = "";
                                rewardEarned = true;
                                if (!hasPermissions(LuvGlobals.getRequiredPermissions())) {
                                    ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions() , 1234);
                                } else {
                                    if (!isDownloading) {
                                        tryStartDownload();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.toString();
                    }
                }

                @Override public void onAnimationCancel(Animator animation) {
                    Log.e("Animation:", "cancel");

                }

                @Override public void onAnimationRepeat(Animator animation) {
                    Log.e("Animation:", "repeat");
                }
            });

            if (!dialog.isShowing() && !isFinishing()) {
                playPausePlayer(false);
                dialog.show();
            }
        } else if (selectedAction.equals("create")) {
            if (!isPaused) {
                pendingAction = "";
                selectedAction = "";
                // Removes the download-complete notification, because the template is now being
                // opened.
                if (notificationManagerCompat != null){
                    notificationManagerCompat.cancel(1101);
                }
                Intent intent = new Intent(activity, LuvVideoMakingActivitys.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("fromBackground", true);
                intent.putExtra("video_object", new Gson().toJson(template));
                startActivity(intent);
                pendingCreate = false;
            } else {
                // Deferred: onResume sees pendingCreate together with selectedAction create and
                // calls back into this method.
                pendingCreate = true;
            }
        }
    }

    /**
     * Called once permissions are in place. Without output.mp4 it checks the network and the
     * template fields and starts the download; with the file it skips the network and continues
     * through the reward unlock or the interstitial gate, both ending in handlePendingAction.
     */
    private void tryStartDownload() {
        if (!isDownloaded) {
            if (LuvGlobals.isNetworkAvailable(activity)) {
                isDownloading = true;
                if (template != null) {
                    if (template.getZipUrl() != null && template.getZipName() != null) {

                        startDownload(template.getZipUrl(), template.getZipName());
                    } else {
                        Log.e("videourl ", "null");
                        Toast.makeText(activity, "Failed to download", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    LuvGlobals.logEvent(activity, "null_data_video");
                    Toast.makeText(activity, "Failed to download", Toast.LENGTH_SHORT).show();

                }
            } else {
                LuvGlobals.showToast(activity, "No internet connection!");
            }
        } else {
            // A pending reward unlock goes straight to handlePendingAction instead of through the
            // interstitial gate.
            if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                handlePendingAction();
            } else {
                showInterstitialAd();
            }
        }
    }

    /**
     * Returns false at the first permission that is not granted; a null activity, a null array and
     * an empty array all count as granted.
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
     * Builds the player only when none exists but reloads the media source on every call, so a
     * resume after a release gets a fresh player with a prepared source, while an existing player
     * keeps its play state.
     */
    private void initPlayer() {
        if (player == null) {
            // Configure load control with custom buffer settings
            DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
            // Playback may begin after 1 s of buffered media, or 5 s after a rebuffer, and the
            // buffer is kept between 5 s and 50 s ahead.
            loadControlBuilder.setBufferDurationsMs(
                    5000,  // minBufferMs
                    50000, // maxBufferMs
                    1000,  // bufferForPlaybackMs
                    5000   // bufferForPlaybackAfterRebufferMs
            );

            // Configure renderers factory
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(activity);
            // PREFER lets extension decoders, when present, be tried ahead of the platform
            // decoders.
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            // Initialize ExoPlayer directly
            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(activity, renderersFactory);
            playerBuilder.setLoadControl(loadControlBuilder.build());
            player = playerBuilder.build();

            // Connect to PlayerView
            playerView.setPlayer(player);
            playerView.setBackgroundColor(Color.BLACK);
            // The built-in controller is off; taps on layoutVideoTouch toggle playback through
            // togglePlayPause instead.
            playerView.setUseController(false);

            // UI listeners
            binding.layoutVideoTouch.setOnClickListener(this::togglePlayPause);

            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_ENDED) {
                        binding.progressLoading.setVisibility(View.GONE);
                        // With the position reset to 0, playPausePlayer(true) seeks to the start
                        // and plays, so the preview loops unless a download is running.
                        playbackPosition = 0;
                        playPausePlayer(true);
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        binding.progressLoading.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY) {
                        binding.layoutNoInternet.containerNoInternet.setVisibility(View.GONE);
                        binding.progressLoading.setVisibility(View.GONE);
                        binding.imgPlay.setVisibility(View.GONE);
                        isPlayerReady = true;
                        playerView.setBackgroundColor(Color.BLACK);

                        // A player that becomes ready while the screen is paused or a download
                        // runs is paused again, so playback stays off in those states.
                        if (isPaused) {
                            playPausePlayer(false);
                        } else if (isDownloading) {
                            playPausePlayer(false);
                        }
                    } else if (playbackState == Player.STATE_IDLE) {
                        playerView.setBackgroundColor(Color.BLACK);
                        binding.progressLoading.setVisibility(View.GONE);
                        showRetryOverlay();
                    }
                }
            });

            // Start playback
            if (!pendingAction.equalsIgnoreCase("rewardedadshow")) {
                playPausePlayer(true);
            }
        }


        // Outside the null check, so a later call re-prepares the source and picks up output.mp4
        // once isDownloaded has become true.
        loadMediaSource();
    }

    /**
     * Also records outputFilePath, which loadMediaSource plays when isDownloaded is true. Example:
     * party.zip gives the templates folder plus party/output.mp4. A name with no dot or a leading
     * dot leaves videoFolderName as it was.
     */
    private boolean checkVideoDownloaded() {
        if (template == null || template.getZipName() == null || template.getZipName().isEmpty()) {
            return false;
        }

        if (template.getZipName().indexOf(".") > 0) {
            videoFolderName = template.getZipName().substring(0, template.getZipName().lastIndexOf("."));
        }
        String filePath = getAppFilesFolderPath(activity) +  videoFolderName + File.separator  + "output.mp4";
        File downloadedFile = new File(filePath);
        outputFilePath = filePath;
        return downloadedFile.exists();
    }
    /**
     * Acts only when the network is back: it restarts this activity with the template re-encoded,
     * or with the original extras if parsing failed, and CLEAR_TOP replaces the running instance.
     * While still offline, the panel is shown again.
     */
    private void retryConnection(View view) {
        LuvGlobals.playSound(activity, Raw.clickSound);
        binding.layoutNoInternet.containerNoInternet.setVisibility(View.GONE);

        if (LuvGlobals.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, LuvPlayVideoActivityss.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            template = new Gson().fromJson(getIntent().getStringExtra("video_object"), Template.class);
            if(template!=null) {
                String templateJson = new Gson().toJson(template);
                intent.putExtra("video_object", templateJson);
            }else{
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        } else {
            binding.layoutNoInternet.containerNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismiss listener of the premium dialog, so closing it by any path resumes playback, which
     * stays paused if a download has started.
     */
    private void resumePlayerOnDismiss(DialogInterface dialog) {
        playPausePlayer(true);
    }

    private void setInitialProgress() {

        progressDialogBinding.progressBar.setProgress(5);
    }

    /**
     * Example: 3,000,000 of 12,000,000 bytes gives 25. Values up to 5 leave the 5% placeholder in
     * place. The notification is refreshed only while paused, and each update in the foreground
     * removes it.
     */
    private void updateDownloadProgress(Progress progress) {
        long progressPercent = (progress.currentBytes * 100) / progress.totalBytes;
        if (progressPercent > 5) {
            progressDialogBinding.progressBar.setProgress((int) progressPercent);

        }

        if (isPaused) {
            notificationBuilder.setContentText(progressPercent + "%");
            notificationBuilder.setProgress(100, (int) progressPercent, false);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManagerCompat.notify(1101 , notificationBuilder.build());
            }
        }else{
            notificationManagerCompat.cancel(1101);
        }
    }

    /**
     * Bound to the progress dialog's action button. After extraction it acts as Next and goes
     * through the interstitial gate to handlePendingAction; before that it stops every
     * PRDownloader request, resumes playback and clears notification 1101.
     */
    private void cancelDownload(View view) {
        if (progressDialogBinding != null) {
            progressDialogBinding.progressBar.setProgress(0);
        }
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if(isDownloaded){
            showInterstitialAd();
        }else{
            isDownloading = false;
            Toast.makeText(activity, getString(Strings.downloadCancelled), Toast.LENGTH_SHORT).show();
            playPausePlayer(true);

            PRDownloader.cancelAll();
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentTitle("Downloading Cancel");
            notificationBuilder.setContentText(template.getTitle());
            notificationBuilder.setProgress(0, 0, false);
            notificationManagerCompat.notify(1101 , notificationBuilder.build());
            notificationManagerCompat.cancel(1101);
        }
    }

    /**
     * Ignored until the current player has reported ready. An ended video restarts by seeking to
     * 0; otherwise taps alternate between pause and play and show or hide the play icon to match.
     */
    private void togglePlayPause(View view) {
        if (isPlayerReady && player != null) {
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                binding.imgPlay.setVisibility(View.GONE);
                player.seekTo(0);
                isPlaying = true;
            } else if (player.isPlaying()) {
                playPausePlayer(false);
                binding.imgPlay.setVisibility(View.VISIBLE);
                isPlaying = false;
            } else {
                playPausePlayer(true);
                binding.imgPlay.setVisibility(View.GONE);
                isPlaying = true;
            }
        }
    }

    /**
     * In the background the progress notification becomes a dismissible completion notice; in the
     * foreground the notification is removed, because the dialog already shows completion.
     */
    private void showDownloadComplete() {

        if (isPaused) {
            notificationBuilder.setSmallIcon(Drawables.icDownloadDone);
            notificationBuilder.setColor(getResources().getColor(Colors.notificationSuccessColor));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentTitle("Download Complete");
            notificationBuilder.setContentText(template.getTitle());
            notificationBuilder.setProgress(0, 0, false);
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManagerCompat.notify(1101, notificationBuilder.build());
            }
        } else{
            notificationManagerCompat.cancel(1101);
        }
    }

    // Button click handlers
    private void onBackClicked(View view) {
        LuvGlobals.playSound(activity, Raw.clickSound);
        pendingAction = "back";
        showInterstitialAd();
    }

    /**
     * onCreateVideoClicked and onCreateButtonClicked serve btnCreate and btnCreatePremium and take
     * the same path.
     */
    private void onCreateVideoClicked(View view) {
        selectedAction = "create";
        handleCreateVideo();
    }

    private void onCreateButtonClicked(View view) {
        selectedAction = "create";
        handleCreateVideo();
    }

    /**
     * Share and save run the same unlock and download path; only the stored selectedAction
     * differs, and handlePendingAction acts on create alone.
     */
    private void onShareClicked(View view) {
        selectedAction = "share";
        handleCreateVideo();
    }

    private void onSaveClicked(View view) {
        selectedAction = "save";
        handleCreateVideo();
    }

    private void onPremiumClicked(View view) {
        LuvGlobals.playSound(activity, Raw.clickSound);
        showSubscriptionDialog();
    }

    private void dismissDialogAndClose(Dialog dialog, View view) {
        LuvGlobals.playSound(activity, Raw.clickSound);
        dialog.dismiss();
    }

    /**
     * The plan dialog is dismissed before the purchase flow starts; on success the listener hides
     * layoutPremium and shows the success dialog.
     */
    private void onSubscribeMonthly(Dialog dialog, View view) {
        LuvGlobals.playSound(activity, Raw.clickSound);
        dialog.dismiss();
        billingManager.purchaseMonthly(new SubscriptionOkListener(this));
    }

    private void onSubscribeYearly(Dialog dialog, View view) {
        LuvGlobals.playSound(activity, Raw.clickSound);
        dialog.dismiss();
        billingManager.purchaseYearly(new SubscriptionAltListener(this));
    }

    /**
     * Runs on the executor thread. An unzip failure is only logged, and onExtractionDone is still
     * posted to the main thread, so the flow continues either way.
     */
    private void extractZipInBackground(String zipPath, Handler mainHandler) {
        // Run zip extraction on background thread
        try {
            LuvZipFileManager.unzip(zipPath, getAppFilesFolderPath(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainHandler.post(() -> onExtractionDone(zipPath));
    }

    /**
     * Deletes the archive, posts the completion notification and marks the template as downloaded.
     * In the foreground the progress dialog switches to its Next state; in the background
     * pendingCreate lets onResume carry on the create flow.
     */
    private void onExtractionDone(String zipPath) {
        isDownloading = false;
        File zipFile = new File(zipPath);
        zipFile.delete();

        postDownloadCompleteUpdate();
        isDownloaded = true;


        if (!isPaused) {
            pendingCreate = false;

                progressDialogBinding.progressBar.setProgress(100);
                progressDialogBinding.tvAction.setText("Next");
                progressDialogBinding.tvStatus.setText("Downloading done...");
                progressDialogBinding.tvTitle.setText("Downloaded");


        } else {
            pendingCreate = true;
        }
    }

    /**
     * A zero delay still defers showDownloadComplete to a later pass of the current looper, after
     * onExtractionDone has returned.
     */
    private void postDownloadCompleteUpdate() {
        // Post the completion notification update
        new Handler().postDelayed(this::showDownloadComplete, 0);
    }
    /**
     * Builds a new dialog on each call, with a three-image slider, the HTML description and terms,
     * and the two plan buttons; the terms link opens a browser, and a toast covers the case where
     * no app can handle it.
     */
    private void showSubscriptionDialog() {
        if (billingManager == null) {
            return;
        }

        DialogSubscriptionBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                Layouts.dialogSubscription,
                null,
                false
        );

        Dialog dialog = new Dialog(activity, Styles.dialogTheme);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.show();

        ArrayList<SlideModel> slideModels = new ArrayList<>();
        slideModels.add(new SlideModel(Drawables.premiumSlide1, ScaleTypes.FIT));
        slideModels.add(new SlideModel(Drawables.premiumSlide2, ScaleTypes.FIT));
        slideModels.add(new SlideModel(Drawables.premiumSlide3, ScaleTypes.FIT));

        dialogBinding.imageSlider.setImageList(slideModels);

        // Html.fromHtml with flags needs API 24 or higher.
        dialogBinding.tvDescription.setText(Html.fromHtml(getResources().getString(Strings.subscriptionDescription), Html.FROM_HTML_MODE_LEGACY));

        dialogBinding.tvTerms.setText(Html.fromHtml(getResources().getString(Strings.termsText), Html.FROM_HTML_MODE_LEGACY));
        dialogBinding.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuvGlobals.playSound(activity, Raw.clickSound);
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(Strings.termsUrl)));
                    startActivity(browserIntent);
                } catch (Exception ex) {
                    Toast.makeText(activity, "No Application Found to Open", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Prices come straight from the billing helper's fields and show whatever those hold when
        // the dialog opens.
        dialogBinding.layoutMonthly.tvPrice.setText(billingManager.monthlyPrice + " / Month");
        dialogBinding.layoutYearly.tvPrice.setText(billingManager.yearlyPrice + " / Year");

        dialogBinding.btnClose.setOnClickListener(view -> dismissDialogAndClose(dialog, view));
        dialogBinding.layoutMonthly.btnSubscribe.setOnClickListener(view -> onSubscribeMonthly(dialog, view));
        dialogBinding.layoutYearly.btnSubscribe.setOnClickListener(view -> onSubscribeYearly(dialog, view));
    }
    /**
     * Needs template.getVideoUrl() to be non-null even when playing the local file. prepare with
     * resetPosition true starts at 0, and playPausePlayer later seeks to the saved position;
     * unsupported types thrown by the builders are logged here.
     */
    private void loadMediaSource() {
        try {
            if (template!=null && template.getVideoUrl()!=null) {

                if (isDownloaded) {
                    mediaSource = buildLocalMediaSource(Uri.parse(outputFilePath));
                } else {
                    mediaSource = buildMediaSourceFromUri(Uri.parse(template.getVideoUrl()));
                }
                player.prepare(mediaSource, true, false);
            }
        }catch (Exception e){
            Log.d( "checkerror", ""+e.getMessage());
            e.printStackTrace();
        }

    }
    /**
     * Called by both subscription listeners after a purchase. It closes the premium dialog and
     * plays the success animation; when the animation ends, the template counts as unlocked and
     * the download starts or permissions are requested.
     */
    final void showPurchaseSuccessDialog() {
        if (premiumDialog != null && premiumDialog.isShowing() && !isFinishing()) {
            premiumDialog.dismiss();
        }

        DialogLottieBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), Layouts.dialogLottie, null, false);
        Dialog dialogview = new Dialog(activity, Styles.dialogTheme);
        dialogview.setContentView(dialogBinding.getRoot());
        dialogview.setCancelable(true);
        dialogBinding.tvMessage.setText("Successfully Purchased!");
        dialogBinding.layoutRoot.setOnClickListener(null);
        dialogBinding.lottieView.setAnimation(Raw.successAnimation);
        dialogBinding.lottieView.setRepeatCount(2);

        dialogBinding.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                Log.e("Animation:", "start");
                playPausePlayer(false);
            }

            @Override public void onAnimationEnd(Animator animation) {
                Log.e("Animation:", "end");
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                dialogview.dismiss();
                            }
                            pendingAction = "";
                            rewardEarned = true;
                            if (!hasPermissions(LuvGlobals.getRequiredPermissions())) {
                                ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions() , 1234);
                            } else {
                                if (!isDownloading) {
                                    tryStartDownload();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                        e.toString();

                }
            }

            @Override public void onAnimationCancel(Animator animation) {
                Log.e("Animation:", "cancel");

            }

            @Override public void onAnimationRepeat(Animator animation) {
                Log.e("Animation:", "repeat");
            }
        });



        if (!dialogview.isShowing() && !isFinishing()) {
            playPausePlayer(false);
            dialogview.show();
        }
    }
    /**
     * Can be called from the timer thread, so the load is posted to the UI thread. The ad is kept
     * in rewardedInterstitialAd; closing it runs handlePendingAction, and a failed load leaves the
     * field null so showInterstitialAd skips it.
     */
    private void loadInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity,
                        getResources().getString(Strings.interstitialAdUnitId),
                        adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                rewardedInterstitialAd = interstitialAd;
                                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        if (premiumDialog!=null) {
                                            if (premiumDialog.isShowing() && !isFinishing()) {
                                                premiumDialog.dismiss();
                                            }
                                        }
                                        handlePendingAction();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Cleared as soon as the ad appears, so the same ad object
                                        // is never shown twice.
                                        rewardedInterstitialAd = null;
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                rewardedInterstitialAd = null;
                            }
                        });
            }
        });


    }

    /**
     * Started when the premium dialog opens, before any tap. On a failure after the user has
     * tapped, the interstitial fallback runs with pendingAction rewardedadshow; on a failure
     * before a tap, rewardPending is set so that the tap takes the fallback.
     */
    private void loadRewardedVideoAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, activity.getResources().getString(Strings.rewardedAdUnitId), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardedVideoAd = null;
                        if (rewardPending) {
                            rewardPending = false;
                            binding.progressLoading.setVisibility(View.GONE);
                            pendingAction = "rewardedadshow";
                            showInterstitialAd();
                        } else {
                            rewardPending = true;
                        }
                    }
                });

            }

            @Override
            public void onAdLoaded(RewardedAd rewardedVideoAd) {
                onRewardedAdReady(rewardedVideoAd);
            }
            // If the user already tapped Watch Ad, the ad is shown at once, and its dismissal
            // grants the unlock only when the reward callback has fired.
            public void onRewardedAdReady(RewardedAd rewardedVideoAd) {
                LuvPlayVideoActivityss.this.rewardedVideoAd = rewardedVideoAd;
                binding.progressLoading.setVisibility(View.GONE);
                if (rewardedVideoAd != null && rewardPending) {
                    if(premiumDialog!=null) {
                        if (premiumDialog.isShowing() && !isFinishing()) {
                            premiumDialog.dismiss();
                        }
                    }
                    rewardPending = false;
                    if (LuvPlayVideoActivityss.this.rewardedVideoAd != null) {
                        LuvPlayVideoActivityss.this.rewardedVideoAd.show(LuvPlayVideoActivityss.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem reward) {
                                rewardEarned = true;
                            }
                        });
                    }
                    LuvPlayVideoActivityss.this.rewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (rewardEarned){
                                        pendingAction = "rewardedadshow";
                                        handlePendingAction();
                                    }
                                }
                            });

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                }

            }

        });
    }

    /**
     * Only non-premium users with ads enabled get the timer, which first runs after 500 ms and
     * then every 500 ms until onDestroy cancels it.
     */
    private void startProgressTimer() {
        if (LuvAppPreferences.isAdsEnabled(activity) && !LuvAppPreferences.isPremium(activity)) {
            pollTimer = new Timer("PlayVideoActivityss");
            pollTimer.schedule(adTimerTask, 500, 500);
        }
    }

    /**
     * Hands the work to a new single-thread executor along with a main-looper Handler, so the
     * result is delivered on the UI thread.
     */
    private void extractZip(final String zipFilePath) {
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> extractZipInBackground(zipFilePath, handler));
    }

    /**
     * Saves the position before release so the rebuilt player resumes there; nulling player and
     * mediaSource lets initPlayer build everything afresh.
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

    // Interstitial Ad management
    private void showInterstitialAd() {
        // && binds tighter than ||, so this reads: ads on and not premium, and either the interval
        // has passed or a reward fallback is pending. Example: interval 30000 with the last ad
        // 25000 ago gives 25000 > 20500, so the gate is open.
        if (LuvAppPreferences.isAdsEnabled(activity) && !LuvAppPreferences.isPremium(activity) && ((System.currentTimeMillis() - LuvAppPreferences.getLastAdTime(activity)) > (LuvAppPreferences.getAdInterval(activity) - 9500)) ||
                LuvAppPreferences.isAdsEnabled(activity) && !LuvAppPreferences.isPremium(activity) && pendingAction.equalsIgnoreCase("rewardedadshow")) {

            // For a reward fallback the interstitial shows only while the premium dialog is up,
            // and the last-ad time is left unchanged; a normal show records the time.
            if (rewardedInterstitialAd != null) {
                if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                    if (premiumDialog != null) {
                        if (premiumDialog.isShowing()) {
                            rewardedInterstitialAd.show(this);
                            adRequested = false;
                        }
                    }
                } else {
                    rewardedInterstitialAd.show(this);
                    adRequested = false;
                    LuvAppPreferences.setLastAdTime(activity, System.currentTimeMillis());
                }
            } else {
                Log.e("onRewardedAdFailed","request fb reward");
                // No ad is loaded, so the action runs at once; a reward fallback grants the unlock
                // without any ad, but only while the premium dialog is showing.
                if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardAdShowing = false;
                            if (premiumDialog != null) {
                                if (premiumDialog.isShowing()) {
                                    if (!isFinishing()) {
                                        premiumDialog.dismiss();
                                    }
                                    pendingAction = "rewardedadshow";
                                    handlePendingAction();
                                }
                            }
                        }
                    });
                } else {

                    handlePendingAction();
                }
            }
        } else {
            // Closed gate: no ad is shown, and the pending action or the reward unlock proceeds
            // exactly as in the no-ad case above.
            if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardAdShowing = false;
                        if (premiumDialog != null) {
                            if (premiumDialog.isShowing()) {
                                if (!isFinishing()) {
                                    premiumDialog.dismiss();
                                }
                                pendingAction = "rewardedadshow";
                                handlePendingAction();
                            }
                        }
                    }
                });
            } else {

                handlePendingAction();
            }
        }
    }

    private DataSource.Factory createDataSourceFactory() {
        return LuvMyApplication.getInstance().buildDataSourceFactory(null);
    }

    /**
     * Remote previews are read through the shared cache from VideoCacheHolder, with
     * dataSourceFactory fetching anything the cache lacks; after a cache-related error, later
     * reads bypass the cache. Example: a URL ending in .m3u8 is HLS, while an .mp4 URL is
     * TYPE_OTHER and plays progressively.
     */
    private MediaSource buildMediaSourceFromUri(Uri videoUri) {
        SimpleCache cache = VideoCacheHolder.getCache(activity);
        CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        // Any other content type throws, and loadMediaSource catches it.
        int type = Util.inferContentType(videoUri, null);
        switch (type) {
            case C.TYPE_HLS:
                // Chunkless preparation builds the tracks from the playlist alone, without first
                // fetching media segments.
                return new HlsMediaSource.Factory(cacheDataSourceFactory)
                        .setAllowChunklessPreparation(true)
                        .createMediaSource(MediaItem.fromUri(videoUri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(videoUri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Same type dispatch without the cache, used for the unzipped file; a path ending in
     * output.mp4 infers TYPE_OTHER and plays progressively.
     */
    private MediaSource buildLocalMediaSource(Uri videoUri) {
        int type = Util.inferContentType(videoUri, null);
        switch (type) {
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .setAllowChunklessPreparation(true)
                        .createMediaSource(MediaItem.fromUri(videoUri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(videoUri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Shown only when there is no network; the retry button is rebound on each show.
     */
    private void showRetryOverlay() {
        if (!LuvGlobals.isNetworkAvailable(activity)) {
            binding.layoutNoInternet.containerNoInternet.setVisibility(View.VISIBLE);
            binding.layoutNoInternet.btnRetry.setOnClickListener(this::retryConnection);
        }
    }
    /**
     * Registers the channel each time a download starts; registering an existing id does not reset
     * its importance or the user's settings. Low importance keeps the progress updates silent.
     */
    private NotificationCompat.Builder createNotificationChannel(String channelId) {
        CharSequence channelName = this.getString(Strings.downloadChannelName);
        NotificationChannel notificationChannel = new NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
        );
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(notificationChannel);
        }
        return new NotificationCompat.Builder(this, channelId);
    }

    /**
     * A premium template that is not yet unlocked, requested while online, shows the premium
     * dialog to non-premium users with ads on and unlocks directly otherwise. Free templates,
     * offline requests and unlocked templates go straight to the permission check and
     * tryStartDownload.
     */
    private void handleCreateVideo() {
        LuvGlobals.logEvent(activity, "cv_create_video" );
        if (template.getPremium() == 1 && !rewardEarned && LuvGlobals.isNetworkAvailable(activity)) {
            if (LuvAppPreferences.isAdsEnabled(activity) && !LuvAppPreferences.isPremium(activity)) {
                // Drops the previous rewarded ad and any half-finished load handshake before a new
                // load starts for this dialog.
                rewardedVideoAd = null;
                rewardPending = false;

                playPausePlayer(false);

                premiumDialogBinding  = DataBindingUtil.inflate(
                        LayoutInflater.from(activity),
                        Layouts.dialogPremium,
                        null,
                        false
                );

                premiumDialog = new Dialog(activity, Styles.dialogTheme);
                premiumDialog.setContentView(premiumDialogBinding.getRoot());
                // Not cancelable, so only its buttons or an ad close it, and every dismissal
                // resumes playback through resumePlayerOnDismiss.
                premiumDialog.setCancelable(false);
                premiumDialog.setOnDismissListener(dialog -> resumePlayerOnDismiss(dialog));
                loadRewardedVideoAd();

                premiumDialogBinding.btnWatchAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (LuvGlobals.isNetworkAvailable(activity)) {
                            // Disabled after the first online tap, so the ad cannot be requested
                            // twice from one dialog.
                            premiumDialogBinding.btnWatchAd.setEnabled(false);
                            if (rewardedVideoAd != null) {
                                if (!isFinishing()) {
                                    premiumDialog.dismiss();
                                }
                                rewardPending = false;
                                rewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                rewardedVideoAd = null;
                                                if (rewardEarned) {
                                                    pendingAction = "rewardedadshow";
                                                    handlePendingAction();
                                                }
                                            }
                                        });

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError error) {
                                        // If the ad cannot be shown, the interstitial path with
                                        // rewardedadshow stands in for it.
                                        super.onAdFailedToShowFullScreenContent(error);
                                        rewardedVideoAd = null;
                                        pendingAction = "rewardedadshow";
                                        showInterstitialAd();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });
                                rewardedVideoAd.show(activity, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem reward) {
                                        rewardEarned = true;
                                    }
                                });
                            } else {
                                // No ad yet: if the load has already failed, rewardPending is true
                                // and the interstitial fallback runs; otherwise the loading
                                // overlay waits for onRewardedAdReady to show the ad.
                                if (rewardPending) {
                                    rewardPending = false;
                                    premiumDialogBinding.layoutAdLoading.bringToFront();
                                    premiumDialogBinding.layoutAdLoading.setVisibility(View.VISIBLE);
                                    binding.progressLoading.setVisibility(View.GONE);
                                    pendingAction = "rewardedadshow";
                                    showInterstitialAd();
                                } else {
                                    rewardPending = true;
                                    premiumDialogBinding.layoutAdLoading.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {

                                Toast.makeText(activity, "No internet connection!", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
                premiumDialogBinding.btnGetPremium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.progressLoading.setVisibility(View.GONE);
                        showSubscriptionDialog();
                        // Clearing pendingAction means a later ad close will not grant the unlock.
                        pendingAction = "";
                    }
                });
                premiumDialogBinding.btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.progressLoading.setVisibility(View.GONE);
                        rewardPending = false;
                        if (!isFinishing()) {
                            premiumDialog.dismiss();
                        }
                        pendingAction = "";
                    }
                });

                // show dialog
                if (!isFinishing()) {
                    premiumDialog.show();
                }

            } else {
                // Ads off or a premium user: the unlock is granted without any dialog.
                LuvGlobals.playSound(activity, Raw.clickSound);
                rewardEarned = true;
                if (!hasPermissions(LuvGlobals.getRequiredPermissions())) {
                    ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions() , 1234);
                } else {
                    tryStartDownload();
                }
            }
        } else {
            // Free template, offline or already unlocked; an offline request still reaches
            // tryStartDownload, which reports the missing connection unless the file is already
            // there.
            LuvGlobals.playSound(activity, Raw.clickSound);
            if (!hasPermissions(LuvGlobals.getRequiredPermissions())) {
                ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions() , 1234);
            } else {
                tryStartDownload();
            }
        }

    }

    // activity lifecycle
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100, a non-premium user is shown the interstitialAd field if it is set,
        // and the ad time is recorded.
        if (requestCode == 100) {
            if (!LuvAppPreferences.isPremium(activity) && interstitialAd != null) {
                interstitialAd.show(this);
                LuvAppPreferences.setLastAdTime(activity, System.currentTimeMillis());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and dataSourceFactory must be set before anything else here, because the
        // helpers and initPlayer read them.
        activity = this;
        dataSourceFactory = createDataSourceFactory();
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, Colors.navigationBarColor));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, Layouts.activityPlayVideo);
        // System back takes the same interstitial-then-finish path as the back button, without the
        // click sound.
        getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        pendingAction = "back";
                        showInterstitialAd();
                    }
                });
        billingManager = new BillingHelper(activity);
        if (getIntent().hasExtra("isDownloadNotification") && isTaskRoot()) {
            // template is still null here, since it is parsed just below, so this reduces to the
            // extra being present on a task-root launch.
            if (template == null) {
                openedFromNotification = true;
            }
        }
        template = new Gson().fromJson(getIntent().getStringExtra("video_object"), Template.class);

        playerView = binding.playerView;

        // isNotification is a separate extra whose boolean value overrides the flag set above, and
        // a true value logs an analytics event.
        if (getIntent().hasExtra("isNotification")) {
            openedFromNotification = getIntent().getBooleanExtra("isNotification", false);
            if (openedFromNotification) {
                Bundle bundleShare = new Bundle();
                bundleShare.putString("smily_notification_click", "smily_notification_click");
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("smily_notification_click", bundleShare);
            }
        }

        // getDownloadsFolderPath also creates the Downloads subfolder if it is missing.
        if (new File(getDownloadsFolderPath(activity)+template.getVideoFileName()).exists()) {
            isAlreadyDownloaded = true;
            binding.btnSave.setImageResource(Drawables.icSaved);
        }

        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnCreate.setOnClickListener(this::onCreateVideoClicked);
        binding.btnCreatePremium.setOnClickListener(this::onCreateButtonClicked);
        binding.btnShare.setOnClickListener(this::onShareClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        binding.layoutPremium.setOnClickListener(this::onPremiumClicked);

        // Must run before initPlayer, which uses isDownloaded and outputFilePath to choose between
        // the local and the remote source.
        isDownloaded = checkVideoDownloaded();

        androidx.constraintlayout.widget.ConstraintSet set = new androidx.constraintlayout.widget.ConstraintSet();
        set.clone(binding.constraintLayout);
        // Example: width 1080 and height 1920 give 1080:1920, so videoFrame takes the template's
        // portrait shape.
        String dimensionRatio = template.getWidth() + ":" + template.getHeight();
        set.setDimensionRatio(binding.videoFrame.getId(), dimensionRatio);
        set.applyTo(binding.constraintLayout);

        initPlayer();

        // Built before any download can start, because startDownload and the extraction callbacks
        // write into this binding.
        progressDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), Layouts.dialogDownloadProgress, null, false);
        progressDialog = new Dialog(activity, Styles.progressDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(progressDialogBinding.getRoot());

        startProgressTimer();

        if(template!=null) {
            if (template.getPremium() == 1) {
                binding.btnCreatePremium.setVisibility(View.VISIBLE);
            } else {
                binding.btnCreatePremium.setVisibility(View.GONE);
            }
        }else{
            binding.btnCreatePremium.setVisibility(View.GONE);
        }

        // The favourite button is always visible; only its icon follows the stored state, and each
        // tap flips both the state and the icon.
        if(LuvGlobals.isFavorite(this, template.getId())){
            binding.btnFavorite.setVisibility(View.VISIBLE);
            binding.btnFavorite.setImageResource(Drawables.icFavoriteFilled);
        }else {
            binding.btnFavorite.setVisibility(View.VISIBLE);
            binding.btnFavorite.setImageResource(Drawables.icFavoriteBorder);
        }
        binding.btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuvGlobals.playSound(LuvPlayVideoActivityss.this, Raw.favoriteSound);
                if(LuvGlobals.isFavorite(LuvPlayVideoActivityss.this, template.getId())){
                    LuvAppPreferences.removeFavorite(activity, template.getId());
                    binding.btnFavorite.setImageResource(Drawables.icFavoriteBorder);
                }else{
                    LuvAppPreferences.addFavorite(activity, template.getId());
                    binding.btnFavorite.setImageResource(Drawables.icFavoriteFilled);
                }
            }
        });
    }

    /**
     * Stops any download, the player, the ad timer and notification 1101, so none of them outlives
     * the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("Player>>>", "onDestroy");
        PRDownloader.cancelAll();
        releasePlayer();
        if (pollTimer != null) {
            pollTimer.cancel();
        }

        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(1101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached when the notification's SINGLE_TOP and CLEAR_TOP intent targets the running
     * instance; the template is only reloaded when none has been parsed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (getIntent().hasExtra("isDownloadNotification") && isTaskRoot()) {
            if (template == null) {
                openedFromNotification = true;
                if (intent.hasExtra("video_object")) {
                    template = new Gson().fromJson(getIntent().getStringExtra("video_object"), Template.class);
                }
            }
        }
    }

    /**
     * Releasing the player frees its resources in the background; isPaused then routes download
     * progress to the notification and defers create until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        releasePlayer();
        isPaused = true;
        isPlayerReady = false;

        Log.i("Player>>>", "onPause");
    }

    /**
     * The request code and grant results are ignored; every required permission is checked again,
     * and the download starts if they now hold and none is running.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hasPermissions(LuvGlobals.getRequiredPermissions()) && !isDownloading) {
            tryStartDownload();
        }
    }

    /**
     * Finishes a create that was deferred while paused and continues a share when the file is
     * already in Downloads. It then rebuilds the player, unless this is the first resume or a
     * progress or premium dialog is showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        
        isPaused = false;
        binding.imgPlay.setVisibility(View.GONE);

        if (selectedAction.equals("create")) {
            if (pendingCreate) {
                if (notificationManagerCompat != null){
                    notificationManagerCompat.cancel(1101);
                }
                pendingAction = "";
                if (!interstitialPending) {
                    handlePendingAction();
                } else {
                    showInterstitialAd();
                }
            } else if (!isPlaying) {
                binding.imgPlay.setVisibility(View.GONE);
            }
        } else if (isAlreadyDownloaded && !resumeHandled) {
            if (notificationManagerCompat != null){
                notificationManagerCompat.cancel(1101);
            }
            if (!interstitialPending && selectedAction.equals("share")) {
                tryStartDownload();
            }
        } else if (!isPlaying) {
            binding.imgPlay.setVisibility(View.GONE);
        }

        Log.d("strDownloadType", "resumed");
        // The first resume follows onCreate, which already built the player, so it only clears the
        // flag.
        if(skipFirstResume){
            skipFirstResume = false;

        }else {
            // Returning early while a dialog is up keeps the player released; a later
            // playPausePlayer(true), for example from the premium dialog's dismissal, rebuilds it.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    return;
                } else {
                    if (premiumDialog != null) {
                        if (premiumDialog.isShowing()) {
                            return;
                        } else {
                            initPlayer();
                        }
                    } else {
                        initPlayer();
                    }
                }
            } else {
                if (premiumDialog != null) {
                    if (premiumDialog.isShowing()) {
                        return;
                    } else {
                        initPlayer();
                    }
                } else {
                    initPlayer();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Central play switch: during a download a play request pauses instead, play first seeks back
     * to playbackPosition, and pause records the position. With no player, a play request builds
     * one through initPlayer, which autoplays it.
     */
    public void playPausePlayer(boolean isPlay) {
        if (player != null) {
            if (isPlay) {
                if(isDownloading){
                    playbackPosition = player.getCurrentPosition();
                    player.setPlayWhenReady(false);
                    player.getPlaybackState();
                }else {
                    player.seekTo(playbackPosition);
                    player.setPlayWhenReady(true);
                    player.getPlaybackState();
                }
            } else {
                playbackPosition = player.getCurrentPosition();
                player.setPlayWhenReady(false);
                player.getPlaybackState();
            }
        } else if (isPlay) {
            initPlayer();
        }
    }

}
