/*
 * Lists the files in the app's download folder in a two-column staggered grid and plays or leaves
 * them behind an interstitial ad. A background AsyncTask reads the folder newest first and
 * collects items with their video dimensions into its own list. On the main thread it copies them
 * into arrayList, which the adapter shares. A delete broadcast clears that list and loads it
 * again. A 500 ms Timer loads an ad when the preferences allow it; back press and any pending play
 * go through showInterstitialAd, which hands control to continueAfterAd either at once or when the
 * ad is dismissed.
 */
package com.welvanor.luv.VideoUtility.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welvanor.luv.luv_activity.VVV_VideoSliderActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSD;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import res.ClickIds;
import app.res.ColorIds;
import app.res.IdRes;
import app.res.StyleRes;
import app.adapter2.VideoAdapter;
import app.databinding.DetailScreenBindingBase;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class MyUtilityActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;  //interstitial ad object
    /**
     * Once true, continueAfterAd finishes the activity instead of playing, so a back press waits
     * for any shown ad to close before leaving.
     */
    private boolean backPressed = false;  //check back pressed
    /**
     * The adapter holds this same instance, so loads change it in place (clear and addAll) rather
     * than replacing it.
     */
    public ArrayList<ModelSD> arrayList = new ArrayList<>();  // original array of videos
    /**
     * True from the moment a load starts until the ad is shown or fails to load; the timer task
     * will not start another load while it is true.
     */
    private boolean adShowing = false;
    private DetailScreenBindingBase binding;  // Binding object for the screen layout
    private Activity activity;    //activity reference
    String pendingAction = "";    //action after ad
    private RecyclerView.LayoutManager layoutManager;    //managers for recycler view
    private VideoAdapter adapter;    //adapter for recycler view
    /**
     * Sent as the slider's Position extra, so it must index arrayList in its current order.
     */
    public int lastClicked = 0;  //track position selected to play
    /**
     * Compared case-insensitively with "PlayVideo" in continueAfterAd and cleared there, so a
     * queued play runs once.
     */
    public String strClickButton = "";  //track button click after ad shows
    private Timer adTimer;  //timer for ad showing repeat at interval
    private BroadcastReceiver deleteReceiver;    //receiver to notify deleted

    /**
     * Called from the delete receiver on the main thread. Clearing and notifying first keeps
     * deleted files off the grid while the new load runs.
     */
    private void reloadVideos() {
        arrayList.clear();
        adapter.notifyDataSetChanged();
        new LoadVideosTask(this).execute();
    }

    //continue flow after the ad closes or when no ad is shown
    private void continueAfterAd() {
        // A back press overrides any queued action and goes straight to finish.
        if (!backPressed) {
            //check if it should resume or not
            if (pendingAction.equalsIgnoreCase("resume")) {
                // A resume only clears the flag and starts nothing.
                pendingAction = "";
            }
            //open the video slider
            else if (strClickButton.equalsIgnoreCase("PlayVideo")) {
                strClickButton = "";
                Intent intent = new Intent(activity, VVV_VideoSliderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Position", lastClicked);
                intent.putExtra("isDownloadScreen", true);
                intent.putExtra("isrepost", false);
                intent.putExtra("isseekbar", false);
                // Carries the whole list in grid order, so Position selects the tapped item in the
                // slider.
                intent.putExtra("VideoObject", arrayList);
                startActivity(intent);
            }
        }
        //back press finish
        else {
            activity.finish();
        }
    }

    /**
     * This and the close handler both go through onBackPressed, so leaving by button also passes
     * the ad step.
     */
    private void onBackClick(View view) {
        LuvGlobals.performClickEffect(activity, ClickIds.click);
        onBackPressed();
    }

    private void onCloseClick(View view) {
        LuvGlobals.performClickEffect(activity, ClickIds.click);
        onBackPressed();
    }

    private void onScrollTopClick(View view) {
        LuvGlobals.performClickEffect(activity, ClickIds.click);
        binding.recyclerItems.smoothScrollToPosition(0);
    }

    /**
     * The timer task runs on the Timer's own thread, and the Google Mobile Ads load must start on
     * the main thread, hence runOnUiThread.
     */
    private void showAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(
                        activity,
                        activity.getResources().getString(StyleRes.interstitialAdId),
                        adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                // Clearing adShowing lets the next 500 ms tick try again while the
                                // interval condition still holds.
                                interstitialAd = null;
                                adShowing = false;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                // The loaded ad is only stored here. It appears when
                                // showInterstitialAd is next called.
                                setInterstitialAd(ad);
                            }

                            public void setInterstitialAd(InterstitialAd ad) {
                                interstitialAd = ad;
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Resumes the flow that was waiting on the ad, such as
                                        // finishing after a back press.
                                        continueAfterAd();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Drops the reference once shown so the same ad is never
                                        // shown twice; until a new one loads, showInterstitialAd
                                        // proceeds without an ad.
                                        interstitialAd = null;
                                    }
                                });
                            }
                        });
            }
        });
    }

    private TimerTask adTimerTask = new TimerTask() {

        @Override
        public void run() {
            // The load starts 9500 ms before the interval runs out. For example, with an interval
            // of 60000 ms, a tick 50600 ms after the last ad time passes (50600 > 50500), so an ad
            // is ready around the time it may be shown.
            if (LuvAppPreferences.isAdTimerEnabled(activity) && !LuvAppPreferences.isAdFree(activity)
                    && (System.currentTimeMillis() - LuvAppPreferences.getLastAdTime(activity)) > (LuvAppPreferences.getAdInterval(activity) - 9500)
                    && !adShowing
                    && !paused) {
                // This is set before loading so the next tick, 500 ms later, cannot start a second
                // load. It is cleared when an ad is shown or fails to load.
                adShowing = true;
                showAd();
            }
        }
    };

    private void prepareAdTimer() {
    }

    private void startAdTimer() {
        if (LuvAppPreferences.isAdTimerEnabled(activity) && !LuvAppPreferences.isAdFree(activity)) {
            prepareAdTimer();

            // The task repeats every 500 ms after a 500 ms delay. A TimerTask can be scheduled
            // only once, and adTimerTask is a single field, so this is reached only from onCreate.
            adTimer = new Timer("MyVideoActivity");
            adTimer.schedule(adTimerTask, 500, 500);
        }
    }

    @Override
    public void onBackPressed() {

        // The flag is set before the ad call so that continueAfterAd finishes the activity both
        // when no ad is ready and when a shown ad is dismissed. super is not called, so the system
        // never finishes the screen directly.
        backPressed = true;
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = MyUtilityActivity.this;

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.navigationBar));
        binding = DataBindingUtil.setContentView(this, IdRes.utilityScreen);
        binding.textEmpty.setText("Utilitys");
        binding.imageBadge.setOnClickListener(view -> onBackClick(view));
        binding.cardHeader.setOnClickListener(view -> onCloseClick(view));

        // Two vertical columns. The scroll listener below casts layoutManager to this type.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerItems.setLayoutManager(layoutManager);
        adapter = new VideoAdapter(arrayList, activity);
        binding.recyclerItems.setAdapter(adapter);

        binding.recyclerItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = 0;
                // findFirstVisibleItemPositions returns one position per span, and index 0 is the
                // first column. The scroll-to-top button appears once that position is above 5
                // (for example 6) and hides again near the top.
                firstVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
                if (firstVisibleItem > 5)
                    binding.fabAction.show();
                else
                    binding.fabAction.hide();
            }
        });

        binding.fabAction.setOnClickListener(view -> onScrollTopClick(view));

        try {
            deleteReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.e("checkdelete", "onReceive");
                    reloadVideos();
                }
            };
            Log.e("checkdelete", "register");
            // On API 33 and above the receiver must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                activity.registerReceiver(deleteReceiver, new IntentFilter("com.welvanor.luv.luv_activity.BR_DELETE_VIDEO"), Context.RECEIVER_NOT_EXPORTED);
            else
                activity.registerReceiver(deleteReceiver, new IntentFilter("com.welvanor.luv.luv_activity.BR_DELETE_VIDEO"));
        } catch (Exception exception) {
        }


        // The first load. Later ones come only from the delete receiver.
        new LoadVideosTask(MyUtilityActivity.this).execute();

        startAdTimer();

    }

    /**
     * Static with a WeakReference, so a running task does not keep a destroyed activity alive. It
     * builds its own list off the main thread and touches arrayList only in onPostExecute.
     */
    private static class LoadVideosTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<MyUtilityActivity> activityRef;
        private final ArrayList<ModelSD> loaded = new ArrayList<>();

        LoadVideosTask(MyUtilityActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        // newest files first
        private static int compareByModifiedDate(File f1, File f2) {
            // The arguments are reversed for descending order: a file modified at 200 sorts before
            // one modified at 100.
            return Long.compare(f2.lastModified(), f1.lastModified());
        }

        protected Void loadVideoFiles(Void... voids) {
            MyUtilityActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }

            File dir = new File(LuvGlobals.getDownloadFolder(activity.activity));
            if (!dir.exists()) {
                // listFiles returns null when the path is not a readable directory, so both null
                // checks below guard that case.
                dir.mkdirs();
            }
            File[] files = dir.listFiles();
            if (files != null) {
                Arrays.sort(files, (f1, f2) -> compareByModifiedDate(f1, f2));
            }

            try {
                if (files != null) {
                    for (File file : files) {
                        if (file != null && !file.getAbsolutePath().isEmpty()) {
                            try {
                                // The extension check is case-sensitive. Other files are still
                                // listed, but with 0 for both dimensions.
                                if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp")) {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    try {
                                    retriever.setDataSource(file.getAbsolutePath());
                                    // extractMetadata can return null, and parseInt then throws.
                                    // The inner catch skips that file, and finally still releases
                                    // the retriever.
                                    int width = Integer.parseInt(retriever.extractMetadata(
                                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                    int height = Integer.parseInt(retriever.extractMetadata(
                                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                    int rotation = Integer.parseInt(retriever.extractMetadata(
                                            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                                    // Swaps the dimensions for rotated recordings. A 1920x1080
                                    // video tagged 90 is stored with width 1080 and height 1920,
                                    // matching how it is displayed.
                                    if (rotation == 90 || rotation == 270) {
                                        int temp = width;
                                        width = height;
                                        height = temp;
                                    }
                                    // The constructor takes height before width.
                                    ModelSD item = new ModelSD("download", file.getName(), file.getAbsolutePath(),
                                            height, width);
                                    loaded.add(item);
                                    } finally {
                                        retriever.release();
                                    }
                                } else {
                                    ModelSD item = new ModelSD("download", file.getName(), file.getAbsolutePath(),
                                            0, 0);
                                    loaded.add(item);
                                }
                            } catch (Exception exception) {
                            }


                        }
                    }
                }
            } catch (Exception ex) {

            }
            return null;

        }

        /**
         * Runs on the main thread through onPostExecute. If the activity was collected, the loaded
         * items are discarded.
         */
        protected void updateViews(Void result) {
            super.onPostExecute(result);
            MyUtilityActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.arrayList.clear();
            activity.arrayList.addAll(loaded);

            activity.binding.progressLoad.setVisibility(View.GONE);
            // An empty result shows layoutLeftPanel in place of the grid.
            if (activity.arrayList.size() == 0) {
                activity.adapter.notifyDataSetChanged();
                activity.binding.layoutLeftPanel.setVisibility(View.VISIBLE);
                activity.binding.recyclerItems.setVisibility(View.GONE);
            } else {
                // Detaching and reattaching the layout manager and adapter makes the staggered
                // grid lay out from scratch, so the new items' sizes replace the old positions.
                activity.binding.recyclerItems.setAdapter(null);
                activity.binding.recyclerItems.setLayoutManager(null);

                activity.adapter.notifyDataSetChanged();

                activity.binding.recyclerItems.setLayoutManager(activity.layoutManager);

                activity.binding.recyclerItems.setAdapter(activity.adapter);

                activity.binding.layoutLeftPanel.setVisibility(View.GONE);
                activity.binding.recyclerItems.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return loadVideoFiles(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            updateViews(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MyUtilityActivity activity = activityRef.get();
            if (activity != null) {
                activity.binding.progressLoad.setVisibility(View.VISIBLE);
                activity.binding.layoutLeftPanel.setVisibility(View.GONE);
                activity.binding.recyclerItems.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adTimer is null when the timer was never started because ads are off or the user is
        // ad-free.
        if (adTimer != null) {
            adTimer.cancel();
        }

        try {
            // Matches the registration in onCreate so the receiver does not outlive the activity.
            activity.unregisterReceiver(deleteReceiver);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The timer keeps ticking while paused; this flag only stops it from starting loads in the
        // background.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        paused = false;
    }

    private boolean paused = false;

    /**
     * The only path that shows an ad. Ad-free users, or a moment with no loaded ad, continue at
     * once.
     */
    public void showInterstitialAd() {
        if (!LuvAppPreferences.isAdFree(activity)) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                adShowing = false;
                // Recording the show time restarts the interval the timer task measures, and
                // clearing adShowing allows the next load.
                LuvAppPreferences.setLastAdTime(activity, System.currentTimeMillis());
            } else {
                continueAfterAd();
            }

        } else {
            continueAfterAd();
        }
    }
}
