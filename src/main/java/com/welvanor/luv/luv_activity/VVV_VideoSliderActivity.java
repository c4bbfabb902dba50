/*
 * Runs a full-screen vertical pager that plays one video at a time from the list passed in the
 * Intent, and returns the last played page to the caller when it closes. Each time the pager comes
 * to rest, playVideoAt is called. It stops ExoPlayerManager and moves the adapter's single player
 * onto the visible page's holder. A Timer on a background thread checks the ad interval stored in
 * LuvAppPreferences and loads an interstitial on the main thread. Back sets isExiting and hands
 * off to showInterstitialAd, which either shows the loaded ad and finishes when it is dismissed,
 * or finishes at once through finishIfExiting. The lifecycle callbacks pause, resume and release
 * both players and cancel the timer.
 */
package com.welvanor.luv.luv_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter2.VideoAdapter2;
import app.databinding.ViewPagerLayoutBinding;
import helper.ExoPlayerManager;
import res.Layouts;
import app.res.StyleRes;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VVV_VideoSliderActivity extends AppCompatActivity {

    ViewPagerLayoutBinding binding;
    /**
     * Lets playVideoAt play the starting page even when it equals lastPosition's initial 0. It is
     * cleared only after a holder has been found and prepared.
     */
    public boolean isFirst = true;
    Activity activity;
    int lastPosition = 0;
    public int position = 0;
    public boolean isOnce = true;
    public boolean isRePost = true;
    public boolean isseekbar = true;
    public boolean isFromDownloaded = false;

    public ArrayList<Object> arrayList = new ArrayList<>();

    public VideoAdapter2 savedVideoAdapter;
    public ExoPlayerManager exoPlayerManager;

    /**
     * Holds a loaded ad until it is shown. It is null before any load, after a failed load and
     * once the ad has appeared.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set by the timer before a load. It is cleared on a load failure or when an ad is shown, so
     * the timer requests nothing while an ad is pending or waiting to be shown.
     */
    private boolean isAdRequested = false;
    /**
     * Set only by onBackPressed. Until then finishIfExiting does nothing, so an ad dismissed
     * earlier leaves the activity open.
     */
    private boolean isExiting = false;
    private boolean isAdShowing = false;
    /**
     * Stays null when ads are off at start. onDestroy cancels it.
     */
    private Timer adTimer;

    public boolean isOnce() {
        return isOnce;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, Layouts.activity_video_slider);
        activity = this;
        // If the VideoObject extra is absent, getSerializableExtra gives null and the adapter
        // receives null.
        this.arrayList = (ArrayList<Object>) getIntent().getSerializableExtra("VideoObject");
        this.position = getIntent().getIntExtra("Position", 0);
        this.isFromDownloaded = getIntent().getBooleanExtra("isDownloadScreen", false);
        exoPlayerManager = new ExoPlayerManager(this);

        // isrepost and isseekbar keep their default of true unless the Intent carries the key.
        if (getIntent().hasExtra("isrepost")) {
            isRePost = getIntent().getBooleanExtra("isrepost", true);
        }
        if (getIntent().hasExtra("isseekbar")) {
            isseekbar = getIntent().getBooleanExtra("isseekbar", true);
        }

        binding.viewPager2.setVisibility(View.VISIBLE);
        savedVideoAdapter = new VideoAdapter2(this.arrayList, this);

        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPager2.setAdapter(savedVideoAdapter);
        // One bound page on each side means the holder for a neighbouring page usually exists when
        // playVideoAt looks it up.
        binding.viewPager2.setOffscreenPageLimit(1);
        // Jumps without animation. Playback is started by the rest event in the callback below,
        // not here.
        binding.viewPager2.setCurrentItem(this.position, false);
        // playVideoAt runs once the pages come to rest. While a drag is under way position is the
        // first of the two pages in view, so a drag toward the previous page switches nothing.
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (positionOffset == 0) {
                    playVideoAt(position);
                }
            }

        });

        // A tap on the preview image leaves through the same path as Back, including the possible
        // ad.
        binding.previewImage.setOnClickListener(view -> {
            onBackPressed();
        });

        // Start the timer that loads the interstitial ad once it is due
        startAdTimer();
    }

    /**
     * Does nothing if ad showing is off or the feature flag is on at start. Otherwise the task
     * runs on the timer's own thread, first after 500 ms and then every 500 ms, and re-reads the
     * same preferences on each tick, so ads switched off later stop new loads.
     */
    private void startAdTimer() {
        if (!LuvAppPreferences.getAdShow(activity)
                || LuvAppPreferences.isFeatureEnabled(activity)) {
            return; // Don't start timer if ads are disabled
        }

        onAdTimerStarted();
        adTimer = new Timer("VideoSliderActivity");
        TimerTask adTimerTask = new TimerTask() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                long lastAdTime = LuvAppPreferences.getLastDateForAds(activity);

                // Example: with an ad duration of 60000, the load starts once more than 50500 ms
                // have passed since the last ad time. isAdRequested blocks a second load until an
                // ad has been shown or a load has failed.
                if (LuvAppPreferences.getAdShow(activity)
                        && !LuvAppPreferences.isFeatureEnabled(activity)
                        && (currentTime - lastAdTime) > (LuvAppPreferences.getAdDuration(activity) - 9500)
                        && !isAdRequested
                        && !isAdShowing) {

                    // Load ad when timer condition is met
                    isAdRequested = true;
                    // Returns at once. The load itself is posted to the main thread.
                    loadAndShowAd();
                }
            }
        };
        adTimer.schedule(adTimerTask, 500, 500); // Check every 500ms
    }

    private void onAdTimerStarted() {
    }

    /**
     * The result is set before any ad appears. lastPosition is the last page actually played, not
     * the starting position. Finishing happens only in finishIfExiting, either at once or from the
     * ad's onAdDismissedFullScreenContent callback.
     */
    @Override
    public void onBackPressed() {
        // Must be set before showInterstitialAd so that each finish path, the ad callbacks
        // included, really closes the activity.
        isExiting = true;
        Intent intent = new Intent();
        intent.putExtra("position", lastPosition);
        setResult(LuvGlobals.mediaRequestCode, intent);
        showInterstitialAd();
    }

    /**
     * A failed load clears isAdRequested, so a later timer tick requests another ad.
     */
    private void loadAndShowAd() {
        // The timer calls this from its background thread, so the ad load is posted to the main
        // thread before it starts.
        runOnUiThread(() -> {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(
                    activity,
                    getResources().getString(StyleRes.resStyleLowV),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            interstitialAd = null;
                            isAdRequested = false;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            setAd(ad);
                        }

                        // Stores the ad without showing it; only showInterstitialAd shows it. The
                        // callbacks close the activity after the ad only when the user is leaving.
                        public void setAd(InterstitialAd ad) {
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    finishIfExiting();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Clearing the ad here stops a later back press from showing
                                    // the same ad a second time.
                                    interstitialAd = null;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    interstitialAd = null;
                                    // A failed show still closes the activity when the user is
                                    // leaving, so Back is not held up by the ad.
                                    finishIfExiting();
                                }
                            });
                        }
                    }
            );
        });
    }

    /**
     * Applies the same interval test as the timer. Example: with a duration of 60000 and 55000 ms
     * since the last ad, 55000 > 50500, so a loaded ad is shown and the last ad time is reset to
     * now. With no ad loaded, or at only 40000 ms, the activity finishes at once if the user is
     * leaving.
     */
    public void showInterstitialAd() {
        long currentTime = System.currentTimeMillis();
        long lastAdTime = LuvAppPreferences.getLastDateForAds(activity);

        // Show ad if conditions are met AND ad is loaded
        if (LuvAppPreferences.getAdShow(activity)
                && !LuvAppPreferences.isFeatureEnabled(activity)
                && (currentTime - lastAdTime) > (LuvAppPreferences.getAdDuration(activity) - 9500)) {

            if (interstitialAd != null) {
                interstitialAd.show(VVV_VideoSliderActivity.this);
                // Lets the timer request the next ad. The new last ad time makes it wait the
                // duration less 9500 ms before doing so.
                isAdRequested = false;
                LuvAppPreferences.setLastDateForAds(activity, System.currentTimeMillis());
            } else {
                // Ad not loaded yet or failed to load, just finish
                finishIfExiting();
            }
        } else {
            finishIfExiting();
        }
    }

    /**
     * Stops the manager's playback before finishing. The adapter's player is released later, in
     * onDestroy.
     */
    private void finishIfExiting() {
        if (isExiting) {
            exoPlayerManager.stop();
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adTimer != null) {
            adTimer.cancel();
        }
        // The adapter's player exists only if some page was prepared.
        if (savedVideoAdapter.player != null) {
            savedVideoAdapter.player.setPlayWhenReady(false);
            savedVideoAdapter.player.release();
        }
    }

    /**
     * Returns early when the rested page is already playing. Example: starting at page 3 with
     * lastPosition 0 and isFirst true plays page 3; resting on 3 again returns; resting on 4 stops
     * the manager, prepares holder 4 and moves the shared player to it.
     */
    private void playVideoAt(int position) {

        if (lastPosition == position && !isFirst) {
            return;
        }

        // ViewPager2 holds its pages in an inner RecyclerView, its first child, which is used to
        // find the holder by adapter position.
        RecyclerView recyclerView = (RecyclerView) binding.viewPager2.getChildAt(0);
        exoPlayerManager.stop();
        VideoAdapter2.VideoViewHolder holder = ((VideoAdapter2.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(position));
        // A page that is not laid out yet has no holder, so nothing plays, but lastPosition still
        // moves to this page.
        if (holder != null) {
            savedVideoAdapter.preparePlayer(holder);
            isFirst = false;
            // Detaching first makes the view bind again even when it already held this same
            // player.
            holder.binding.playerView.setPlayer(null);
            holder.binding.playerView.setPlayer(savedVideoAdapter.player);
            savedVideoAdapter.player.setPlayWhenReady(true);
        }
        lastPosition = position;
    }


    @Override
    protected void onResume() {
        // Restarts both players before calling super.
        if (savedVideoAdapter.player != null) {
            savedVideoAdapter.player.setPlayWhenReady(true);
        }
        exoPlayerManager.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses both players before calling super, so nothing keeps playing while the activity is
        // in the background.
        exoPlayerManager.pause();
        if (savedVideoAdapter.player != null) {
            savedVideoAdapter.player.setPlayWhenReady(false);
        }
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 89, whatever the result code, sends the delete-video broadcast and then
        // leaves through onBackPressed, which returns lastPosition.
        if (requestCode == 89) {
            Intent intent = new Intent("com.welvanor.luv.luv_activity.BR_DELETE_VIDEO");
            sendBroadcast(intent);
            onBackPressed();
        }
    }
}
