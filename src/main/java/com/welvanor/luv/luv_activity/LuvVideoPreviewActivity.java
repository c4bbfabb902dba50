/*
 * Shows a finished video or audio file in a looping ExoPlayer preview with share buttons, and can
 * run a stored FFmpeg command list that writes a copy without the watermark once the user has
 * watched an ad. onCreate reads the file paths and a Gson-encoded Template from the launching
 * Intent, builds the player through preparePlayer, and starts a 500 ms timer that preloads an
 * interstitial ad. Back, home and the reward flow store an action string in mClickButton and go
 * through showInterstitialAd, whose dismiss callback or fallback branch then runs continueAfterAd
 * or starts the FFmpeg run. While isProcessing is true, share taps shake the progress card and
 * navigation first asks whether to cancel the FFmpeg session. FFmpeg progress and results go to
 * the on-screen card, or to notifications while the activity is in the background.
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
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.databinding.GridItemBinding;
import app.databinding.LottieLayoutBinding;
import app.databinding.ProgressCardBinding;
import app.databinding.RatingBinding;
import app.databinding.VideoPlayerBinding4;

import res.AnimRes;
import app.res.ColorRes;
import res.DrawableRes;
import res.LayoutIds;
import res.LayoutRes;
import res.RawRes;
import app.res.StringRes;
import app.res.StyleRes;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.welvanor.luv.LuvMyApplication;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class LuvVideoPreviewActivity extends AppCompatActivity {

    /**
     * Binding for the video_player_4 layout, set in onCreate before any other view access.
     */
    VideoPlayerBinding4 binding;
    /**
     * Set to this in onCreate and used as the Context in every callback, including those on the
     * Timer and FFmpeg threads.
     */
    Activity hostActivity;
    /**
     * True between onPause and onResume; it decides whether FFmpeg progress and results go to
     * notifications, and it stops the timer from loading ads and a READY player from playing.
     */
    boolean inBackground = false;
    /**
     * Read from the "video_object" extra, so it stays null when the activity is opened with
     * "WhichActivity"; its id is used as the notification id and PendingIntent request code, and
     * its width and height pick the portrait path.
     */
    Template template;
    /**
     * Name of the file inside getOutputDirectory(); that folder path ends with a separator, so the
     * two are simply concatenated.
     */
    private String videoFileName;
    /**
     * Remembers which share button was tapped across the storage permission request 1234, so
     * onRequestPermissionsResult can repeat the same share and then reset it to "".
     */
    private String shareTarget = "";
    private boolean adPending = false;
    /**
     * Lets onResume skip the pending Instagram share replay on the very first resume after
     * onCreate.
     */
    private boolean firstResume = true;
    private ExoPlayer player;
    private MediaSource mediaSource;
    private PlayerView playerView;
    /**
     * Saved whenever playback is paused or the player is released, and restored with seekTo on the
     * next play, so pausing and rebuilding the player keep the spot.
     */
    private long playbackPosition = 0;
    private Timer previewTimer;
    private Dialog awesomeDialog;
    private LottieLayoutBinding previewBinding;
    /**
     * Pending action string compared without case: "home", "back" and "resume" in continueAfterAd,
     * "rewardedadshow" in showInterstitialAd, and "shareToStory" or "shareToFeeds" in onResume; ""
     * means nothing is pending.
     */
    public String mClickButton = "";
    boolean pausedFlag = false;
    /**
     * Becomes true the first time the player reaches STATE_READY; taps on the preview are ignored
     * before that.
     */
    private boolean playerReady = false;
    /**
     * When true, the next onResume leaves playback alone and clears the flag, so it affects one
     * resume only.
     */
    private boolean skipResumeCheck = false;
    /**
     * Created in runCommand, so it is null until the first FFmpeg run; progress and result
     * notifications all go through it and the builder below.
     */
    NotificationManagerCompat notificationManagerCompat;
    /**
     * One builder is reused for the run's start, progress and result notifications, so each later
     * call changes the fields set earlier, such as ongoing and progress.
     */
    NotificationCompat.Builder notificationBuilder;
    /**
     * True when videoPath ends with ".mp3"; the play overlay imageFifth then stays hidden and
     * imageFirst keeps the audio image instead of being hidden during playback.
     */
    boolean isMusic = false;
    String videoPath;
    /**
     * Output path of the FFmpeg command, read from "FileNameWaterMark"; after a successful run it
     * becomes the file that is previewed and shared.
     */
    private String watermarkVideoPath = "";
    /**
     * Starts as the same path as videoPath and is deleted after a successful run, since the clean
     * copy replaces it.
     */
    private String watermarkFilePath;
    /**
     * Length of the input from the "duration" extra, used as the divisor for progress percentages;
     * 0 turns progress updates off.
     */
    private int watermarkDuration = 0;
    /**
     * Thumbnail of the clean copy, made after a successful run; onResume puts it into imageFirst.
     */
    private Bitmap videoThumbnail;
    /**
     * FFmpeg arguments from the "commnadwatermark" extra; runCommand joins them with spaces into
     * one command string.
     */
    ArrayList watermarkCommands = new ArrayList();
    /**
     * True from the start of runCommand until the FFmpeg session ends or the preview is restarted;
     * it blocks sharing, plain navigation and resuming playback.
     */
    boolean isProcessing = false;
    /**
     * Kept so that the back and home confirmation dialogs can cancel the running session by its
     * id.
     */
    FFmpegSession ffmpegSession;
    /**
     * The "watch video to remove watermark" dialog; whether it is still showing tells the ad
     * callbacks that an ad was the reward ad and the FFmpeg run should follow.
     */
    private Dialog rewardDialog;

    /**
     * Runs every 500 ms on the Timer's own thread, after a first 500 ms delay. adPending blocks
     * repeated loads: it stays true from the first load until showInterstitialAd shows an ad.
     * Subtracting 9500 makes the check pass 9500 ms before elapsed time alone would exceed getAdInterval().
     * With getAdInterval() at 30000, the load starts once more than 20500 ms have passed.
     */
    private TimerTask previewTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (LuvAppPreferences.isAdsEnabled(hostActivity) && !LuvAppPreferences.isPurchased(hostActivity)) {
                long timeDiff = System.currentTimeMillis() - LuvAppPreferences.getLastAdShownTime(hostActivity);
                if (timeDiff > LuvAppPreferences.getAdInterval(hostActivity) - 9500 && !adPending && !inBackground) {
                    adPending = true;
                    loadInterstitialAd();
                }
            }
        }
    };
    private boolean adLoading = false;
    private boolean watermarkViewVisible = false;
    /**
     * Loaded by the timer through loadInterstitialAd and shown by showInterstitialAd for both
     * navigation and the reward flow.
     */
    private InterstitialAd interstitialAd;
    /**
     * A second InterstitialAd from its own ad unit, loaded before each share by
     * requestNewInterstitial2 and shown in onActivityResult when a share chooser returns.
     */
    private InterstitialAd rewardedAd;
    private boolean rewardAdShowing = false;
    /**
     * Must be set in onCreate before preparePlayer, because buildMediaSource hands it to both
     * media source factories.
     */
    private DataSource.Factory dataSourceFactory;
    /**
     * True when the activity was opened with the "WhichActivity" extra, in which case only
     * FilePath is read.
     */
    boolean fromWhichActivity = false;
    /**
     * Registered in onCreate for the BR_INSTA_CROP action and unregistered in onDestroy.
     */
    private BroadcastReceiver shareReceiver;

    /**
     * Runs on an FFmpegKit worker thread when the session ends, so all UI work is posted to the
     * main thread. A success code leads to onVideoCraftSuccess; any other code, including the one
     * left by FFmpegKit.cancel from the back or home dialog, clears isProcessing and brings back
     * the original preview.
     */
    private void handleSessionResult(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        if (ReturnCode.isSuccess(returnCode)) {
            runOnUiThread(this::onVideoCraftSuccess);
        } else if (!ReturnCode.isSuccess(returnCode)) {
            isProcessing = false;
            Log.e("FFmpegKitConfig", "Command execution cancelled by user.");
            runOnUiThread(this::restartPreview);
            // Posted 100 ms later on the main looper, so the restartPreview posted just above runs
            // before the notification is finished.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only in the background is the run notification (id template.getId()) turned
                    // into a dismissable finished one; in the foreground it is left as it is.
                    if (inBackground) {
                        notificationBuilder.setOngoing(false)
                                .setAutoCancel(true)
                                .setContentTitle("Remove Watermark Cancel")
                                .setContentText(template.getTitle())
                                .setProgress(0, 0, false);
                        if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            notificationManagerCompat.notify(template.getId(), notificationBuilder.build());
                        }
                        // Progress is posted under the fixed id 1101 and results under
                        // template.getId(), so cancelling 1101 removes only the progress
                        // notification.
                        notificationManagerCompat.cancel(1101);
                    }
                }
            }, 100);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LuvGlobals.showToast(hostActivity, "Something went wrong!");
                    releasePlayer();
                    preparePlayer(videoPath);
                    isProcessing = false;
                    if (!isMusic) {
                        binding.imageFifth.setVisibility(View.VISIBLE);
                    }
                    binding.exportVideoBinding.footerLayout.setVisibility(View.GONE);
                    binding.exportVideoBinding.circleProgress.setProgress(0);

                    if (inBackground) {
                        notificationBuilder.setSmallIcon(DrawableRes.download_failure_icon)
                                .setColor(getResources().getColor(ColorRes.theme_note_color))
                                .setOngoing(false)
                                .setAutoCancel(true)
                                .setContentTitle("Failed to Craft Video")
                                .setContentText(template.getTitle())
                                .setProgress(0, 0, false);
                        if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            notificationManagerCompat.notify(template.getId(), notificationBuilder.build());
                        }
                    } else {
                        notificationManagerCompat.cancelAll();
                    }
                }
            });
        }
    }

    /**
     * Per-session log callback that drops every message; the global callback set in runCommand
     * writes the messages to Logcat.
     */
    private static void ignoreLog(com.arthenica.ffmpegkit.Log log) {
    }

    /**
     * Runs on the main thread with a percentage from onEncodingStatistics. In the background it
     * posts a determinate progress notification (max 100) under id 1101; in the foreground it
     * cancels 1101, so that coming back to the app removes the progress notification. The
     * buffering spinner is hidden because the progress card takes its place.
     */
    private void updateProgress(int progress) {
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            binding.progressBar.setVisibility(View.GONE);
        }
        if (inBackground) {
            notificationBuilder.setContentText(progress + "%");
            notificationBuilder.setProgress(100, progress, false);
            if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManagerCompat.notify(1101, notificationBuilder.build());
            }
        } else {
            notificationManagerCompat.cancel(1101);
        }
        binding.exportVideoBinding.circleProgress.setProgress(progress);
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called on an FFmpegKit thread for each statistics update; statistics.getTime() is the
     * encoded position in ms and watermarkDuration is taken to be in the same unit.
     */
    private void onEncodingStatistics(Statistics statistics) {
        if (watermarkDuration != 0) {
            double timeInMilliseconds = statistics.getTime();
            // Updates with no time yet are skipped, so the card keeps the 5 set in runCommand
            // instead of dropping back to 0.
            if (timeInMilliseconds > 0) {
                // The cast truncates: time 4999 ms with watermarkDuration 10000 gives 49.99, shown
                // as 49; time 5000 gives exactly 50.
                int completePercentage = (int) (timeInMilliseconds / watermarkDuration * 100);
                runOnUiThread(() -> updateProgress(completePercentage));
                Log.e("FFmpegKitConfig", String.format("Encoding video: %% %d", completePercentage));
            }
        }
    }

    private static void logFfmpegMessage(com.arthenica.ffmpegkit.Log log) {
        Log.e("FFmpegKitConfig", log.getMessage());
    }

    /**
     * Runs on the main thread after a successful FFmpeg run. It broadcasts the new path, deletes
     * the watermarked files and rescans them so the media store drops them, then points the player
     * at the clean copy and finishes the notification. After preparePlayer, videoPath holds the
     * clean copy, so later shares send that file.
     */
    private void onVideoCraftSuccess() {
        if (!isMusic) {
            binding.imageFifth.setVisibility(View.VISIBLE);
        }
        binding.captionText.setVisibility(View.GONE);
        // Announces the clean file through an app-wide broadcast with isRemoveWatermark set to
        // true and its path in "filepath".
        Intent broadCastIntent = new Intent("com.welvanor.luv.luv_activity.BR_REMOVE_WATERMARK");
        broadCastIntent.putExtra("isRemoveWatermark", true);
        broadCastIntent.putExtra("filepath", watermarkVideoPath);
        sendBroadcast(broadCastIntent);

        // The copy under the downloads output folder with the same name is removed, so only the
        // clean copy stays in the output folder.
        File videofile = new File(getOutputDirectory(hostActivity) + videoFileName);
        if (videofile.exists()) {
            videofile.delete();
            // Rescanning after the delete tells the media store the file is gone, so galleries
            // stop listing it.
            LuvGlobals.scanMediaFile(hostActivity, videofile);
        }
        File watermarkFile = new File(watermarkFilePath);
        if (watermarkFile.exists()) {
            watermarkFile.delete();
            LuvGlobals.scanMediaFile(hostActivity, watermarkFile);
        }
        binding.exportVideoBinding.footerLayout.setVisibility(View.GONE);
        binding.exportVideoBinding.circleProgress.setProgress(0);
        // MINI_KIND gives a small thumbnail; it is shown in imageFirst on the next onResume and
        // stays null if the file cannot be read.
        videoThumbnail = ThumbnailUtils.createVideoThumbnail(watermarkVideoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        playbackPosition = 0;
        isProcessing = false;
        // The player is released first, because preparePlayer builds a new player and sets
        // videoPath only when player is null; otherwise it would only swap the source.
        releasePlayer();
        preparePlayer(watermarkVideoPath);

        // In the background the run notification becomes a tappable "ready" message; in the
        // foreground every notification of this app is cleared.
        if (inBackground) {
            notificationBuilder.setSmallIcon(DrawableRes.download_complete_icon)
                    .setColor(getResources().getColor(ColorRes.theme_success_color))
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setContentTitle("Wow, your video is Ready!")
                    .setContentText("Tap here to watch.")
                    .setProgress(0, 0, false);
            if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManagerCompat.notify(template.getId(), notificationBuilder.build());
            }
        } else {
            notificationManagerCompat.cancelAll();
        }
    }

    /**
     * A null path is ignored; otherwise the source is built by URI type and prepare is called with
     * resetPosition true and resetState false.
     */
    private void prepareMediaSource(String urlPath) {
        if (urlPath != null) {
            mediaSource = buildMediaSource(Uri.parse(urlPath));
            player.prepare(mediaSource, true, false);
        }
    }

    /**
     * Called from the Timer thread, so loading is posted to the main thread, where the ads SDK
     * expects it. On a failed load interstitialAd is cleared but adPending stays true, so the
     * timer does not try again until showInterstitialAd clears it.
     */
    private void loadInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(hostActivity, hostActivity.getResources().getString(StringRes.interstitial), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onInterstitialLoaded(ad);
                    }

                    public void onInterstitialLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // On dismiss, an open reward dialog means this was the reward ad: the
                        // dialog closes and showAwesomeDialog leads on to runCommand; otherwise
                        // the stored navigation action runs.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (rewardDialog != null && rewardDialog.isShowing()) {
                                    rewardDialog.dismiss();
                                    showAwesomeDialog();
                                } else {
                                    continueAfterAd();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                continueAfterAd();
                            }
                        });
                    }
                });
            }
        });
    }

    private void onPrepareTimer() {
    }

    /**
     * Closes the reward dialog, pauses playback and shows a Lottie celebration; setRepeatCount(2)
     * plays the animation three times, and only when the last play ends does the dialog close and
     * runCommand start FFmpeg.
     */
    private void showAwesomeDialog() {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
        playPausePlayer(false);
        previewBinding = DataBindingUtil.inflate(LayoutInflater.from(hostActivity), LayoutRes.lottie_layout, null, false);
        awesomeDialog = new Dialog(hostActivity, StyleRes.DialogTheme3);
        awesomeDialog.setContentView(previewBinding.getRoot());
        awesomeDialog.setCancelable(true);
        // Passing null still marks the view clickable, so taps on the content are consumed and do
        // not reach the views behind it.
        previewBinding.contentLayout.setOnClickListener(null);
        previewBinding.animationView.setAnimation(RawRes.awesome);
        previewBinding.animationView.setRepeatCount(2);
        previewBinding.messageText.setVisibility(View.VISIBLE);
        previewBinding.messageText.setText("Awesome, you did it!");
        playPausePlayer(false);
        previewBinding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.e("Animation:", "start");
                playPausePlayer(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("Animation:", "end");
                // runCommand is reached only through here, so the FFmpeg run always follows the
                // reward ad, or the no-ad fallback, and this animation.
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LuvGlobals.logFirebaseEvent(hostActivity, "party_reward_watermark_removed_share_screen");
                            awesomeDialog.dismiss();
                            runCommand();
                        }
                    });
                } catch (Exception ex) {
                    ex.toString();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.e("Animation:", "cancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.e("Animation:", "repeat");
            }
        });
        if (!awesomeDialog.isShowing()) {
            playPausePlayer(false);
            awesomeDialog.show();
        }
    }

    /**
     * Shares videoPath, the currently previewed file, through the app's FileProvider;
     * getUriForFile throws IllegalArgumentException if the file is not under a path that provider
     * exposes. It first preloads rewardedAd, which onActivityResult shows when the chooser returns
     * with request code 100.
     */
    private void shareToApp(String appName) {
        LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_sahre_file_video");
        requestNewInterstitial2();
        File file = new File(videoPath);
        Intent share = new Intent();
        share.setType("video/*");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(hostActivity, getPackageName() + ".provider", file));

        switch (appName) {
            case "facebook":
                if (isAppInstalled("com.facebook.katana")) {
                    share.setPackage("com.facebook.katana");
                    hostActivity.startActivityForResult(Intent.createChooser(share, hostActivity.getResources().getString(StringRes.app_name)), 100);
                } else {
                    LuvGlobals.showToast(hostActivity, "Facebook not installed!");
                }
                break;
            case "whatsapp":
                // WhatsApp packages are tried in this order, and the first one passing the isPackageInstalled()
                // check is used.
                if (LuvGlobals.isPackageInstalled(hostActivity, "com.whatsapp")) {
                    share.setPackage("com.whatsapp");
                    hostActivity.startActivityForResult(Intent.createChooser(share, hostActivity.getResources().getString(StringRes.app_name)), 100);
                } else if (LuvGlobals.isPackageInstalled(hostActivity, "com.whatsapp.w4b")) {
                    share.setPackage("com.whatsapp.w4b");
                    hostActivity.startActivityForResult(Intent.createChooser(share, hostActivity.getResources().getString(StringRes.app_name)), 100);
                } else if (LuvGlobals.isPackageInstalled(hostActivity, "com.gbwhatsapp")) {
                    share.setPackage("com.gbwhatsapp");
                    hostActivity.startActivityForResult(Intent.createChooser(share, hostActivity.getResources().getString(StringRes.app_name)), 100);
                } else
                    LuvGlobals.showToast(hostActivity, "Whatsapp not installed!");
                break;
            default:
                // Started through hostActivity with request code 100, like every other share, so
                // onActivityResult handles all of them alike.
                hostActivity.startActivityForResult(Intent.createChooser(share, hostActivity.getResources().getString(StringRes.app_name)), 100);
                break;
        }
    }

    /**
     * Pauses playback and hands the file path, the template as JSON and the file name to the crop
     * screen; the shareReceiver registered in onCreate listens for the BR_INSTA_CROP action that
     * leads on to the feed or story share.
     */
    private void openInstaCrop() {
        playPausePlayer(false);
        LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_crop_insta_dialog");
        Intent intent = new Intent(hostActivity, LuvInstaCropVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FilePath", videoPath);
        intent.putExtra("video_object", new Gson().toJson(template));
        intent.putExtra("FileName", videoFileName);
        startActivity(intent);
    }

    /**
     * Unlike the other shares, this sends the file named videoFileName inside
     * getOutputDirectory(), which the Instagram path checks for before calling here. mClickButton
     * is cleared so onResume does not replay the share.
     */
    private void shareToInstagramFeed() {
        requestNewInterstitial2();

        File file = new File(getOutputDirectory(hostActivity) + videoFileName);
        Intent share = new Intent();
        share.setType("video/*");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(hostActivity, getPackageName() + ".provider", file));
        mClickButton = "";
        share.setPackage("com.instagram.android");
        startActivityForResult(Intent.createChooser(share, hostActivity.getResources().getString(StringRes.app_name)), 100);
    }

    /**
     * Sends videoPath with no existence check; mClickButton is cleared so onResume does not repeat
     * this share when the activity comes back.
     */
    private void shareToInstagramStory() {
        LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_share_to_story");
        requestNewInterstitial2();

        File file = new File(videoPath);
        Intent share = new Intent();
        share.setType("video/*");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(hostActivity, getPackageName() + ".provider", file));
        mClickButton = "";
        share.setPackage("com.instagram.android");
        startActivityForResult(Intent.createChooser(share, hostActivity.getResources().getString(StringRes.app_name)), 100);
    }

    /**
     * Does nothing when ads are off or purchased. The TimerTask in the field can be scheduled only
     * once, so a second call on the same activity would throw IllegalStateException; onDestroy
     * cancels the Timer.
     */
    private void startPreviewTimer() {
        if (!LuvAppPreferences.isAdsEnabled(hostActivity) || LuvAppPreferences.isPurchased(hostActivity))
            return;

        onPrepareTimer();
        previewTimer = new Timer("PreviewActivity");
        previewTimer.schedule(previewTimerTask, 500, 500);
    }

    private DataSource.Factory createDataSourceFactory() {
        return LuvMyApplication.getInstance()
                .buildDataSourceFactory(null);
    }

    /**
     * Util.inferContentType looks at the path: ".m3u8" gives TYPE_HLS and a local ".mp4" or ".mp3"
     * gives TYPE_OTHER, which is played as a progressive stream.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri, null);
        switch (type) {
            case C.TYPE_HLS:
                // Chunkless preparation lets HLS get ready from the playlist's own format data
                // without first loading media chunks.
                return new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            default:
                // Any path classified as neither C.TYPE_HLS nor C.TYPE_OTHER throws here, and
                // preparePlayer does not catch it.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Order matters: hostActivity, binding, dataSourceFactory and playerView must all be set
     * before preparePlayer, and the template must be parsed before its width and height are used
     * for the layout ratio.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorRes.theme_black_10));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hostActivity = this;
        binding = DataBindingUtil.setContentView(LuvVideoPreviewActivity.this, LayoutRes.video_player_4);

        dataSourceFactory = createDataSourceFactory();
        // Getting the intent data here sent from other intent
        if (getIntent().hasExtra("WhichActivity")) {
            // With "WhichActivity" only FilePath is read, so template, videoFileName and
            // watermarkFilePath stay null; the Instagram button, the top card and the caption are
            // hidden.
            fromWhichActivity = true;
            videoPath = getIntent().getStringExtra("FilePath");
            binding.captionText.setVisibility(View.GONE);
            binding.topCard.setVisibility(View.GONE);
            binding.imageFourth.setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.controlsLayout);
            // A fixed 540:960 ratio (9:16, portrait) is used because there is no template to
            // supply a size.
            constraintSet.setDimensionRatio(binding.bottomCard.getId(), "540:960");
            constraintSet.applyTo(binding.controlsLayout);
        } else {
            fromWhichActivity = false;
            videoFileName = getIntent().getStringExtra("FileName");
            videoPath = getIntent().getStringExtra("FilePath");
            watermarkFilePath = getIntent().getStringExtra("FilePath");
            template = new Gson().fromJson(getIntent().getStringExtra("video_object"), Template.class);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.controlsLayout);
            // The preview card takes the template's own ratio, for example "1080:1920" for a
            // portrait template.
            constraintSet.setDimensionRatio(binding.bottomCard.getId(), template.getWidth() + ":" + template.getHeight());
            constraintSet.applyTo(binding.controlsLayout);
        }

        // FilePath is required in both branches; the ".mp3" suffix alone decides whether the audio
        // layout is used.
        isMusic = videoPath.endsWith(".mp3");
        Log.e("check_music", "isMusic :- " + isMusic);
        if (isMusic) {
            binding.imageFifth.setVisibility(View.GONE);
            binding.imageFirst.setVisibility(View.VISIBLE);
            binding.imageFirst.setImageResource(DrawableRes.ic_audio_image);
        }

        // Must be assigned before preparePlayer, which attaches the new player to it.
        playerView = binding.playerView;

        // onClickListener
        binding.imageSecond.setOnClickListener(this::onBackButtonClick);

        binding.topCard.setOnClickListener(this::onHomeClick);

        // Call prepare Player
        preparePlayer(videoPath);

        // These keys must match the extras runCommand puts into the notification intent, which
        // reopens this activity with the same data.
        if (getIntent().hasExtra("FileNameWaterMark")) {
            watermarkVideoPath = getIntent().getStringExtra("FileNameWaterMark");
            watermarkDuration = getIntent().getIntExtra("duration", 0);
            watermarkCommands = getIntent().getStringArrayListExtra("commnadwatermark");
        } else {
            binding.captionText.setVisibility(View.GONE);
        }
        // The remove-watermark caption is hidden for purchasers even when watermark data was
        // passed in.
        if (LuvAppPreferences.isPurchased(this)) {
            binding.captionText.setVisibility(View.GONE);
        }
        binding.imageSeventh.setOnClickListener(this::onWhatsAppClick);

        binding.imageThird.setOnClickListener(this::onFacebookClick);

        binding.imageFourth.setOnClickListener(this::onInstagramClick);

        binding.imageSixth.setOnClickListener(this::onOtherShareClick);

        binding.captionText.setOnClickListener(this::onRemoveWatermarkClick);

        // Initialize Timer preview
        startPreviewTimer();

        // Broadcast Receiver for Instacrop share
        shareReceiver = new BroadcastReceiver() {
            // ShareToFeeds true opens the feed share after a 500 ms delay on the main thread; a
            // missing or false extra shares to the story right away.
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if (intent.getBooleanExtra("ShareToFeeds", false)) {
                        new Handler().postDelayed(() -> openFeedShare(), 500);
                    } else {
                        shareToInstagramStory();
                    }
                }
            }

            private void openFeedShare() {
                shareToInstagramFeed();
            }
        };

        // RECEIVER_NOT_EXPORTED, available from API 33, keeps the receiver from getting this
        // action from other apps; older versions register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(shareReceiver, new IntentFilter("com.welvanor.luv.BR_INSTA_CROP"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(shareReceiver, new IntentFilter("com.welvanor.luv.BR_INSTA_CROP"));
        }
    }

    /**
     * Stops the ad timer so no more loads are posted, releases the player, and unregisters the
     * receiver; the unregister exception is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (previewTimer != null) {
            previewTimer.cancel();
        }
        releasePlayer();
        try {
            unregisterReceiver(shareReceiver);
        } catch (Exception ignore) {
        }
    }

    /**
     * A notification tap reaches here through FLAG_ACTIVITY_SINGLE_TOP when this activity is
     * already on top. Only a missing template is filled in, and only when this activity is the
     * task root; other extras in the new intent are not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && isTaskRoot() && template == null && intent.hasExtra("video_object")) {
            template = new Gson().fromJson(intent.getStringExtra("video_object"), Template.class);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before pausing, so that a READY event arriving later, the ad timer and the FFmpeg
        // callbacks all see the background state.
        inBackground = true;

        playPausePlayer(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // At least two results must be granted, so with a storage permission array of one entry,
        // or any denial, the tapped share does not run.
        if (requestCode == 1234 && grantResults.length > 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            switch (shareTarget) {
                case "whatsapp":
                    LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_onback_whatsapp_share");
                    shareToApp("whatsapp");
                    shareTarget = "";
                    break;
                case "facebook":
                    LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_onback_facebook_share");
                    shareToApp("facebook");
                    shareTarget = "";
                    break;
                case "instagram":
                    LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_onback_insta_share");
                    if (isAppInstalled("com.instagram.android")) {
                        // Same portrait rule as onInstagramClick: portrait crops unless the output
                        // copy exists, and square or landscape goes to the story share.
                        if (template.getHeight() > template.getWidth()) {
                            File editorFile = new File(getOutputDirectory(hostActivity) + videoFileName);
                            if (!editorFile.exists()) {
                                openInstaCrop();
                            } else {
                                shareToInstagramFeed();
                            }
                        } else {
                            shareToInstagramStory();
                        }
                    } else {
                        LuvGlobals.showToast(hostActivity, "Instagram not installed!");
                    }
                    shareTarget = "";
                    break;
                case "other":
                    LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_onback_ohter_share");
                    shareToApp("other");
                    shareTarget = "";
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;

        // Player Starts/Plays the Video
        if (!skipResumeCheck) {
            // Playback resumes on each return unless skipResumeCheck asks to skip once;
            // playPausePlayer still keeps the player paused while FFmpeg runs without a dialog
            // open.
            playPausePlayer(true);
        } else {
            skipResumeCheck = false;
        }
        // On later resumes, a pending Instagram share stored in mClickButton is run again; each
        // share method clears mClickButton, so it runs only once.
        if (!firstResume) {
            if (mClickButton.equals("shareToStory")) {
                shareToInstagramStory();
            } else if (mClickButton.equals("shareToFeeds")) {
                shareToInstagramFeed();
            }
        } else {
            firstResume = false;
        }

        // The play overlay is hidden on every resume, and the clean-copy thumbnail, if any,
        // replaces imageFirst.
        binding.imageFifth.setVisibility(View.GONE);
        if (videoThumbnail != null)
            binding.imageFirst.setImageBitmap(videoThumbnail);
    }

    /**
     * Pauses playback while open, and any dismiss resumes it. A rating of 0 keeps the dialog open
     * with a hint. Ratings 1 to 3 pass 0 to setExportCount and close it. Above 3, the in-app review is
     * launched, and the dialog closes only when that flow completes; a failed review request
     * leaves it open.
     */
    public void rateUsDialog() {
        playPausePlayer(false);
        RatingBinding ratingBinding = DataBindingUtil.inflate(LayoutInflater.from(hostActivity), LayoutRes.rating, null, false);
        Dialog dialog = new Dialog(hostActivity, StyleRes.DialogTheme3);
        dialog.setContentView(ratingBinding.getRoot());
        dialog.show();
        // The dismiss listener is set after show() but still fires for every later dismiss,
        // including those from the rating buttons.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dismissedDialog) {
                playPausePlayer(true);
            }
        });
        // A tap on the outer container closes the dialog like a low rating, setting the export
        // count back to 0.
        ratingBinding.ratingContainer.setOnClickListener(view -> {
            LuvAppPreferences.setExportCount(LuvVideoPreviewActivity.this, 0);
            dialog.dismiss();
        });
        ratingBinding.ratingLayout.setOnClickListener(null);
        ratingBinding.ratingHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuvAppPreferences.setExportCount(LuvVideoPreviewActivity.this, 0);
                dialog.dismiss();
            }
        });
        ratingBinding.ratingLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float rating = ratingBinding.ratingBar.getRating();
                if (rating == 0) {
                    Toast.makeText(hostActivity, getResources().getString(StringRes.rating_message), Toast.LENGTH_SHORT).show();
                } else if (rating <= 3) {
                    Toast.makeText(LuvVideoPreviewActivity.this, getResources().getString(StringRes.rating_app_text), Toast.LENGTH_SHORT).show();
                    LuvAppPreferences.setExportCount(LuvVideoPreviewActivity.this, 0);
                    dialog.dismiss();
                } else {
                    // The review request is async; only a successful request launches the flow,
                    // and only the flow's completion closes the dialog.
                    ReviewManager manager = ReviewManagerFactory.create(LuvVideoPreviewActivity.this);
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                        @Override
                        public void onComplete(Task<ReviewInfo> task) {
                            if (task.isSuccessful()) {
                                ReviewInfo reviewInfo = task.getResult();
                                Task<Void> flow = manager.launchReviewFlow(LuvVideoPreviewActivity.this, reviewInfo);
                                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        Toast.makeText(LuvVideoPreviewActivity.this, getResources().getString(StringRes.rating_app_text), Toast.LENGTH_SHORT).show();
                                        LuvAppPreferences.setRated(LuvVideoPreviewActivity.this, true);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the main thread, called from showAwesomeDialog. It builds a notification that
     * reopens this activity with the same extras, switches the screen to the processing state,
     * then starts FFmpeg asynchronously; results come back through handleSessionResult and
     * onEncodingStatistics.
     */
    public void runCommand() {
        Intent intent = new Intent(this, getClass());
        intent.putExtra("isDownloadNotification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("FilePath", videoPath);
        intent.putExtra("FileName", videoFileName);
        intent.putExtra("video_object", new Gson().toJson(template));
        intent.putExtra("FileNameWaterMark", watermarkVideoPath);
        intent.putExtra("duration", watermarkDuration);
        intent.putExtra("commnadwatermark", watermarkCommands);

        // FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent with the same
        // request code; from API 31 one of the mutability flags must be given, and FLAG_MUTABLE is
        // the one added here.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag |= PendingIntent.FLAG_MUTABLE;
        }
        // template.getId() is the request code, so runs for different templates get separate
        // PendingIntents; the same id is used for the notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, template.getId(), intent, flag);

        notificationManagerCompat = NotificationManagerCompat.from(this);
        // Creating a channel with an id that already exists does not make a second one, so calling
        // this on every run is allowed.
        notificationBuilder = createNotificationBuilder("downloader_channel");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOngoing(true)
                .setColor(getResources().getColor(ColorRes.theme_note_color))
                .setAutoCancel(false)
                .setSmallIcon(DrawableRes.download_notification_icon)
                .setContentTitle("Crafting your video.....")
                .setContentText("0%")
                .setProgress(100, 0, false);

        // The initial notification is posted only when the run starts in the background; otherwise
        // updateProgress and the result handlers post later ones.
        if (inBackground) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManagerCompat.notify(template.getId(), notificationBuilder.build());
            }
        }

        binding.captionText.setEnabled(true);
        binding.exportVideoBinding.circleProgress.setProgress(0);
        mClickButton = "";
        playPausePlayer(false);
        binding.imageFirst.setVisibility(View.VISIBLE);
        binding.imageFifth.setVisibility(View.GONE);
        String[] watermarkCommandArray = (String[]) watermarkCommands.toArray(new String[0]);
        binding.exportVideoBinding.labelText.setText("Removing watermark....Please wait a moment!");
        binding.exportVideoBinding.circleProgress.setProgress(0);
        // While FFmpeg runs, a tap on the footer shakes the progress card instead of doing
        // anything else.
        binding.exportVideoBinding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_exoprtprocesslayout_click");
                LuvGlobals.playSound(hostActivity, RawRes.click);
                Animation shake = AnimationUtils.loadAnimation(hostActivity, AnimRes.shake);
                binding.exportVideoBinding.contentLayout.startAnimation(shake);
            }
        });
        try {
            // Sets the global FFmpegKit log callback that sends every message to Logcat under the
            // tag "FFmpegKitConfig".
            FFmpegKitConfig.enableLogCallback(log -> logFfmpegMessage(log));
            isProcessing = true;
            playPausePlayer(false);
            binding.previewControlsBinding.layout.setVisibility(View.GONE);
            // Progress starts at 5 so the card does not look stalled before the first statistics
            // update.
            binding.exportVideoBinding.circleProgress.setProgress(5);
            // The progress footer appears 500 ms later, posted on this thread's Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.exportVideoBinding.footerLayout.setVisibility(View.VISIBLE);
                }
            }, 500);
            // FFmpegKit splits the joined string back into arguments at spaces outside quotes, so
            // an element holding a space must carry its own quotes to stay one argument.
            String watermarkCommandString = String.join(" ", watermarkCommands);
          
            Log.e("command_lists", watermarkCommandString);
            
            // The three callbacks run on FFmpegKit threads; the log callback ignores messages, and
            // the other two post their UI work to the main thread.
            ffmpegSession = FFmpegKit.executeAsync(watermarkCommandString,
                    session -> handleSessionResult(session),
                    log -> ignoreLog(log),
                    statistics -> onEncodingStatistics(statistics));
        } catch (Exception e) {
            // A failure to start is only logged; isProcessing has already been set true by then,
            // and nothing here resets it.
            Log.e("ExecutionalFailed>>>>", Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every share chooser uses request code 100, so any return from a share shows the ad
        // loaded by requestNewInterstitial2, if there is one, and passes the current time to setLastAdShownTime.
        if (requestCode == 100) {
            if (rewardedAd != null) {
                rewardedAd.show(LuvVideoPreviewActivity.this);
                LuvAppPreferences.setLastAdShownTime(hostActivity, System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onBackPressed() {
        LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_onbackpressed");
        if (!isProcessing) {
            // When isRated() is false and getExportCount() is above 3, the rating dialog is shown instead and nothing
            // navigates.
            if (!LuvAppPreferences.isRated(hostActivity) && LuvAppPreferences.getExportCount(hostActivity) > 3) {
                rateUsDialog();
            } else {
                LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_onback_intersititial_ad");
                mClickButton = "back";
                showInterstitialAd();
            }
        } else {
            // During processing, back opens a confirmation dialog instead. Three of its views only
            // close it; only cardView cancels the FFmpeg session and then leaves through
            // showInterstitialAd with "back".
            GridItemBinding gridItemBinding = DataBindingUtil.inflate(LayoutInflater.from(hostActivity), LayoutRes.grid_item, null, false);
            Dialog dialog = new Dialog(hostActivity, StyleRes.DialogTheme3);
            dialog.setContentView(gridItemBinding.getRoot());
            dialog.setCancelable(true);
            if (!dialog.isShowing()) {
                dialog.show();
            }

            gridItemBinding.thumbnailFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_backdialog_mainlayout_click");
                    LuvGlobals.playSound(hostActivity, RawRes.click);
                    dialog.dismiss();
                }
            });
            gridItemBinding.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_backdialog_no_click");
                    LuvGlobals.playSound(hostActivity, RawRes.click);
                    dialog.dismiss();
                }
            });
            gridItemBinding.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_backdialog_close_click");
                    LuvGlobals.playSound(hostActivity, RawRes.click);
                    dialog.dismiss();
                }
            });
            gridItemBinding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_backdialog_yes_click");
                    LuvGlobals.playSound(hostActivity, RawRes.click);
                    dialog.dismiss();
                    try {
                        FFmpegSession session = ffmpegSession;
                        if (session != null) {
                            // Cancelling makes the session end with a non-success code, so
                            // handleSessionResult restores the original preview while the activity
                            // finishes.
                            FFmpegKit.cancel(session.getSessionId());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mClickButton = "back";
                    showInterstitialAd();
                }
            });
            gridItemBinding.dateText.setText("Cancel remove watermark process?");
            gridItemBinding.secondCard.setOnClickListener(null);
        }
    }

    /**
     * With an interval of 30000 ms the threshold is 20500 ms, so an ad last shown 25000 ms ago
     * qualifies and one shown 15000 ms ago does not, and the stored action runs at once.
     */
    public void showInterstitialAd() {
        long timeDiff = System.currentTimeMillis() - LuvAppPreferences.getLastAdShownTime(hostActivity);
        // An ad is considered when isAdsEnabled() is true, isPurchased() is false, and either the timed threshold has
        // passed or the request comes from the reward flow. Otherwise the stored action runs at
        // once.
        if ((LuvAppPreferences.isAdsEnabled(hostActivity) && !LuvAppPreferences.isPurchased(hostActivity) && timeDiff > LuvAppPreferences.getAdInterval(hostActivity) - 9500) || (LuvAppPreferences.isAdsEnabled(hostActivity) && !LuvAppPreferences.isPurchased(hostActivity) && mClickButton.equalsIgnoreCase("rewardedadshow"))) {
            if (interstitialAd != null) {
                // In the reward flow the ad is shown only while the reward dialog is open, and the
                // show time is not passed to setLastAdShownTime; the dismiss callback then starts
                // the celebration and FFmpeg.
                if (mClickButton.equalsIgnoreCase("rewardedadshow")) {
                    if (rewardDialog != null && rewardDialog.isShowing()) {
                        // Clearing adPending lets the timer load a fresh ad for the next time.
                        adPending = false;
                        interstitialAd.show(LuvVideoPreviewActivity.this);
                    }
                } else {
                    // For navigation, the stored action runs later from the ad's dismiss callback,
                    // not here. The show time is passed to setLastAdShownTime.
                    interstitialAd.show(LuvVideoPreviewActivity.this);
                    adPending = false;
                    LuvAppPreferences.setLastAdShownTime(hostActivity, System.currentTimeMillis());
                }
            } else {
                // With no ad loaded, the reward is granted anyway: the dialog closes and
                // showAwesomeDialog starts the run.
                if (mClickButton.equalsIgnoreCase("rewardedadshow")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardAdShowing = false;
                            try {
                                if (rewardDialog != null && rewardDialog.isShowing()) {
                                    rewardDialog.dismiss();
                                    showAwesomeDialog();
                                }
                            } catch (Exception ex) {
                            }
                        }
                    });
                } else {
                    continueAfterAd();
                }
            }
        } else {
            if (mClickButton.equalsIgnoreCase("rewardedadshow")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardAdShowing = false;
                        try {
                            if (rewardDialog != null && rewardDialog.isShowing()) {
                                rewardDialog.dismiss();
                                showAwesomeDialog();
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
            } else {
                continueAfterAd();
            }
        }
    }

    /**
     * Runs the action stored in mClickButton and clears it: "resume" does nothing more, "home"
     * opens the main screen with CLEAR_TOP and finishes, and "back" finishes. Any other value,
     * including "" and "rewardedadshow", is left untouched and nothing happens.
     */
    private void continueAfterAd() {
        if (mClickButton.equalsIgnoreCase("resume")) {
            mClickButton = "";
        } else if (mClickButton.equalsIgnoreCase("home")) {
            mClickButton = "";
            Intent intent = new Intent(hostActivity, LuvMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            hostActivity.startActivity(intent);
            finish();
        } else if (mClickButton.equalsIgnoreCase("back")) {
            mClickButton = "";
            finish();
        }
    }

    /**
     * Creates a low-importance channel (no sound) whose content stays hidden on a secure lock
     * screen, and returns a builder for it; NotificationChannel needs API 26 or later.
     */
    private NotificationCompat.Builder createNotificationBuilder(String channelId) {
        String channelName = getString(StringRes.app_name);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.setLightColor(Color.RED);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        return new NotificationCompat.Builder(this, channelId);
    }

    /**
     * Returns the Downloads path joined with the output folder name, with a trailing separator so
     * callers can append a file name; the folder is created if missing and the mkdirs result is
     * not checked.
     */
    private String getOutputDirectory(Context context) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        File mediaDir = new File(path + File.separator + context.getResources().getString(StringRes.output_video_folder_name));
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
        return mediaDir.getAbsolutePath() + File.separator;
    }

    /**
     * A null player is ignored. A play request returns early after seeking to playbackPosition; a
     * pause request, or a play request while FFmpeg runs with neither dialog open, saves the
     * position, pauses, and sets the overlay.
     */
    private void playPausePlayer(boolean isPlay) {
        if (player == null) {
            return;
        }
        if (isPlay) {
            // For example, during processing with the reward dialog open, play is allowed; with no
            // dialog open, the call falls through to the pause steps below.
            if (isProcessing && (rewardDialog == null || !rewardDialog.isShowing())
                    && (awesomeDialog == null || !awesomeDialog.isShowing())) {
                // While processing with no dialog open, the player is paused instead
            } else {
                if (!isMusic) {
                    binding.imageFirst.setVisibility(View.GONE);
                }
                player.seekTo(playbackPosition);
                player.setPlayWhenReady(true);
                player.getPlaybackState();
                binding.imageFifth.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                return;
            }
        }
        // On IllegalStateException the position is read again, at most twice, stopping at the
        // first reading above zero; an exception from a repeated read is not caught here.
        try {
            playbackPosition = player.getCurrentPosition();
        } catch (Exception ex) {
            if (ex instanceof IllegalStateException) {
                boolean loop = true;
                int flag = 0;
                for (int i = 0; i < 2; i++) {
                    if (loop) {
                        playbackPosition = player.getCurrentPosition();
                        if (playbackPosition > 0) {
                            flag++;
                            loop = false;
                        }
                    } else {
                        if (flag == 0) {
                            throw ex;
                        }
                    }
                }
            }
        }
        player.setPlayWhenReady(false);
        player.getPlaybackState();

        // The play overlay shows only for a paused video that is not being processed.
        if (!isProcessing && !isMusic) {
            binding.imageFifth.setVisibility(View.VISIBLE);
        } else {
            binding.imageFifth.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false at the first permission not granted; a null activity, a null array or an empty
     * array all give true.
     */
    private boolean hasPermissions(String... permArray) {
        if (hostActivity != null && permArray != null) {
            for (String perm : permArray) {
                if (ContextCompat.checkSelfPermission(hostActivity, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Saves the current position before releasing, so the next preparePlayer followed by a play
     * seeks there; after the player is nulled, preparePlayer builds a fresh one.
     */
    final void releasePlayer() {
        if (player != null) {
            try {
                playbackPosition = player.getCurrentPosition();
            } catch (Exception ex) {
                if (ex instanceof IllegalStateException) {
                    boolean loop = true;
                    int flag = 0;
                    for (int i = 0; i < 2; i++) {
                        if (loop) {
                            playbackPosition = player.getCurrentPosition();
                            if (playbackPosition > 0) {
                                flag++;
                                loop = false;
                            }
                        } else {
                            if (flag == 0) {
                                throw ex;
                            }
                        }
                    }
                }
            }

            player.release();
            player = null;
            mediaSource = null;
            Log.i("Player>>>", "Player released");
        }
    }

    /**
     * Loads into rewardedAd, separate from interstitialAd and with its own ad unit. It is skipped
     * under the same isAdsEnabled() and isPurchased() condition as the timer.
     */
    private void requestNewInterstitial2() {
        if (!LuvAppPreferences.isAdsEnabled(hostActivity) || LuvAppPreferences.isPurchased(hostActivity))
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(hostActivity, hostActivity.getResources().getString(StringRes.interstitial_back_rewarded), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onInterstitialLoaded(ad);
                    }

                    public void onInterstitialLoaded(InterstitialAd ad) {
                        rewardedAd = ad;
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissing this ad records the time, so both the timer and
                                // showInterstitialAd measure the gap from this show.
                                LuvAppPreferences.setLastAdShownTime(hostActivity, System.currentTimeMillis());
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                rewardedAd = null;
                            }
                        });
                    }
                });
            }
        });
    }

    //Player Initialize
    final void preparePlayer(String videoUri) {
        if (player == null) {
            videoPath = videoUri;

            // Initialize the Player
            player = new ExoPlayer.Builder(hostActivity).build();

            // Setting Player to the PlayerView
            playerView.setPlayer(player);
            // Built-in controls are off; playback is driven by the footer tap handler and
            // playPausePlayer.
            playerView.setUseController(false);
            // Tapping the preview toggles play and pause
            binding.footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_viewmain_click");
                    if (!isProcessing) {
                        if (playerReady) {
                            // After the end, the tap seeks to 0; play-when-ready is still set, so
                            // playback restarts from the start.
                            if (player.getPlaybackState() == Player.STATE_ENDED) {
                                binding.imageFifth.setVisibility(View.GONE);
                                player.seekTo(0);
                            } else {
                                if (player.isPlaying()) {
                                    playPausePlayer(false);
                                } else {
                                    playPausePlayer(true);
                                }
                            }
                        }
                    } else {
                        LuvGlobals.playSound(hostActivity, RawRes.click);
                        Animation shake = AnimationUtils.loadAnimation(hostActivity, AnimRes.shake);
                        binding.exportVideoBinding.contentLayout.startAnimation(shake);
                    }
                }
            });

            // onPlayerStateChanged reports every state change together with the play-when-ready
            // flag, and the preview reacts to each one.
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Resetting the position to 0 and playing again makes the preview loop.
                    if (playbackState == Player.STATE_ENDED) {
                        binding.progressBar.setVisibility(View.GONE);
                        playbackPosition = 0;
                        playPausePlayer(true);
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.imageFifth.setVisibility(View.GONE);
                        playerReady = true;
                        // A file that gets ready while the activity is in the background is paused
                        // at once instead of playing unseen.
                        if (inBackground) {
                            playPausePlayer(false);
                        }
                    } else if (playbackState == Player.STATE_IDLE) {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
            });

            // Called before the source is loaded; play-when-ready makes playback start once the
            // player reaches READY.
            playPausePlayer(true);
        }
        // Load the media into the player
        prepareMediaSource(videoUri);
    }

    private void onBackButtonClick(View view) {
        LuvGlobals.playSound(hostActivity, RawRes.click);
        onBackPressed();
    }

    /**
     * Same steps as onBackPressed but stores "home", so the action ends on the main screen; in the
     * cancel dialog only cardView cancels FFmpeg and leaves.
     */
    private void onHomeClick(View view) {
        if (!isProcessing) {
            LuvGlobals.playSound(hostActivity, RawRes.click);
            if (!LuvAppPreferences.isRated(hostActivity) && LuvAppPreferences.getExportCount(hostActivity) > 3) {
                rateUsDialog();
            } else {
                mClickButton = "home";
                showInterstitialAd();
            }
        } else {
            GridItemBinding gridItemBinding = DataBindingUtil.inflate(LayoutInflater.from(hostActivity), LayoutRes.grid_item, null, false);
            Dialog dialog = new Dialog(hostActivity, StyleRes.DialogTheme3);
            dialog.setContentView(gridItemBinding.getRoot());
            dialog.setCancelable(true);
            if (!dialog.isShowing()) {
                dialog.show();
            }

            gridItemBinding.thumbnailFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LuvGlobals.playSound(hostActivity, RawRes.click);
                    dialog.dismiss();
                }
            });
            gridItemBinding.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LuvGlobals.playSound(hostActivity, RawRes.click);
                    dialog.dismiss();
                }
            });
            gridItemBinding.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LuvGlobals.playSound(hostActivity, RawRes.click);
                    dialog.dismiss();
                }
            });

            gridItemBinding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LuvGlobals.playSound(hostActivity, RawRes.click);
                    dialog.dismiss();
                    try {
                        FFmpegSession session = ffmpegSession;
                        if (session != null) {
                            FFmpegKit.cancel(session.getSessionId());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mClickButton = "home";
                    showInterstitialAd();
                }
            });
            gridItemBinding.dateText.setText("Cancel remove watermark process?");
            gridItemBinding.secondCard.setOnClickListener(null);
        }
    }

    /**
     * Each share button follows the same pattern: while FFmpeg runs it only shakes the card;
     * otherwise it stores shareTarget, then either asks for storage permissions with code 1234 or
     * shares at once.
     */
    private void onWhatsAppClick(View view) {
        LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_whatsapp_click");
        if (isProcessing) {
            LuvGlobals.playSound(hostActivity, RawRes.click);
            Animation shake = AnimationUtils.loadAnimation(hostActivity, AnimRes.shake);
            binding.exportVideoBinding.contentLayout.startAnimation(shake);
        } else {
            shareTarget = "whatsapp";
            LuvGlobals.playSound(hostActivity, RawRes.click);
            LuvGlobals.logFirebaseEvent(hostActivity, "exported_video_share_whatsapp");
            if (!hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
                ActivityCompat.requestPermissions(hostActivity, LuvGlobals.getRequiredStoragePermissions(), 1234);
            } else {
                shareToApp("whatsapp");
            }
        }
    }

    private void onFacebookClick(View view) {
        LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_fb_click");
        if (isProcessing) {
            LuvGlobals.playSound(hostActivity, RawRes.click);
            Animation shake = AnimationUtils.loadAnimation(hostActivity, AnimRes.shake);
            binding.exportVideoBinding.contentLayout.startAnimation(shake);
        } else {
            shareTarget = "facebook";
            LuvGlobals.playSound(hostActivity, RawRes.click);
            LuvGlobals.logFirebaseEvent(hostActivity, "exported_video_share_facebook");
            if (!hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
                ActivityCompat.requestPermissions(hostActivity, LuvGlobals.getRequiredStoragePermissions(), 1234);
            } else {
                shareToApp("facebook");
            }
        }
    }

    private void onInstagramClick(View view) {
        LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_insta_click");
        if (isProcessing) {
            LuvGlobals.playSound(hostActivity, RawRes.click);
            Animation shake = AnimationUtils.loadAnimation(hostActivity, AnimRes.shake);
            binding.exportVideoBinding.contentLayout.startAnimation(shake);
        } else {
            shareTarget = "instagram";
            LuvGlobals.playSound(hostActivity, RawRes.click);
            LuvGlobals.logFirebaseEvent(hostActivity, "exported_video_share_instagram");
            if (!hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
                ActivityCompat.requestPermissions(hostActivity, LuvGlobals.getRequiredStoragePermissions(), 1234);
            } else {
                if (isAppInstalled("com.instagram.android")) {
                    // For example, a 1080x1920 template is portrait and goes to the crop screen
                    // unless the output copy already exists, while 1080x1080 goes straight to the
                    // story share.
                    if (template.getHeight() > template.getWidth()) {
                        File editorFile = new File(getOutputDirectory(hostActivity) + videoFileName);
                        if (!editorFile.exists()) {
                            openInstaCrop();
                        } else {
                            shareToInstagramFeed();
                        }
                    } else {
                        shareToInstagramStory();
                    }
                } else {
                    LuvGlobals.showToast(hostActivity, "Instagram not installed!");
                }
            }
        }
    }

    private void onOtherShareClick(View view) {
        LuvGlobals.logFirebaseEvent(hostActivity, "share_screen_share_other_click");
        if (isProcessing) {
            LuvGlobals.playSound(hostActivity, RawRes.click);
            Animation shake = AnimationUtils.loadAnimation(hostActivity, AnimRes.shake);
            binding.exportVideoBinding.contentLayout.startAnimation(shake);
        } else {
            shareTarget = "other";
            LuvGlobals.logFirebaseEvent(hostActivity, "exported_video_share_other");
            LuvGlobals.playSound(hostActivity, RawRes.click);
            if (!hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
                ActivityCompat.requestPermissions(hostActivity, LuvGlobals.getRequiredStoragePermissions(), 1234);
            } else {
                shareToApp("other");
            }
        }
    }

    /**
     * Asks to watch an ad for the clean copy. Watching goes through showInterstitialAd with
     * "rewardedadshow" while this dialog is open; Cancel only closes it.
     */
    private void onRemoveWatermarkClick(View view) {
        LuvGlobals.playSound(hostActivity, RawRes.click);
        playPausePlayer(false);
        ProgressCardBinding askBinding = DataBindingUtil.inflate(LayoutInflater.from(hostActivity), LayoutIds.dialogWatermark, null, false);
        askBinding.subtitleText.setText("Watch video to remove watermark");
        askBinding.durationText.setText("Cancel");
        rewardDialog = new Dialog(hostActivity, StyleRes.DialogTheme3);
        rewardDialog.setContentView(askBinding.getRoot());
        // headerLayout is the Cancel action: it only closes the dialog, and the video stays paused
        // until something else resumes it.
        askBinding.headerLayout.setOnClickListener(v -> rewardDialog.dismiss());
        askBinding.contentLayout.setOnClickListener(v -> {
            mClickButton = "rewardedadshow";
            showInterstitialAd();
        });
        rewardDialog.show();
    }

    /**
     * Returns true when the package manager has an entry for the package; from Android 11, a
     * package hidden by package-visibility rules also gives false.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            hostActivity.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }


    /**
     * Brings back the state from before FFmpeg: the player is rebuilt on the unchanged videoPath
     * at the saved position, and the progress card is hidden and reset to 0.
     */
    private void restartPreview() {
        releasePlayer();
        preparePlayer(videoPath);
        isProcessing = false;
        if (!isMusic) {
            binding.imageFifth.setVisibility(View.VISIBLE);
        }
        binding.exportVideoBinding.footerLayout.setVisibility(View.GONE);
        binding.exportVideoBinding.circleProgress.setProgress(0);
    }
}
