/*
 * Lets the user pick a video from folders found by a background media scan and manages an
 * interstitial ad shown on exit. onCreate builds the screen, starts the scan and starts a 500 ms
 * timer. When the scan reports back, the folder list fills and the first folder's files go to the
 * grid, which shows them 30 at a time as the user scrolls. The timer loads an ad shortly before
 * the ad interval runs out. Back press shows that ad if one is loaded, and the activity finishes
 * once the ad is dismissed, or at once if no ad is ready.
 */
package com.welvanor.luv.spitter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AlbumAdapter;
import app.adapter.VideoAdapter;
import app.databinding.MainScreenLayout;
import app.mediascan.MediaFilter;
import app.mediascan.MediaScanConfig;
import app.mediascan.VideoScanTask;
import app.res.DrawableIds;
import res.LayoutIds;
import res.StringIds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.welvanor.luv.luv_customRecyclerView.LuvMyGridLayoutManager;
import com.welvanor.luv.luv_model.LuvAlbumFile;
import com.welvanor.luv.luv_model.LuvAlbumFolder;
import com.welvanor.luv.luv_model.LuvModelCommandImages;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Receives scan results through VideoScanTask.ScanCallback. Its fields are shared between the main
 * thread and the ad timer's background thread.
 */
public class SelectVideosActivity extends AppCompatActivity implements VideoScanTask.ScanCallback {
    public static MediaFilter sDurationFilter;
    public static MediaFilter sMimeFilter;
    public static MediaFilter sSizeFilter;
    private MainScreenLayout binding;
    private ArrayList commandImages= new ArrayList<>();
    private VideoAdapter fileAdapter;
    private ArrayList albumFolders = new ArrayList<>();
    private AlbumAdapter folderAdapter;
    private Activity hostActivity;
    public InterstitialAd mInterstitialAd;

    public int selectedHeight;
    public int selectedWidth;
    /**
     * Only the files now shown in the grid. This is the list the file adapter was built with.
     */
    private Vector displayedFiles = new Vector<>();
    /**
     * Every file of the open folder. loadNextPage copies from here into displayedFiles.
     */
    private Vector allFiles = new Vector<>();
    public boolean flagChange = false;
    /**
     * Index in allFiles where the next page starts. It moves in steps of 30 even when the last
     * page is shorter.
     */
    private int loadedCount = 0;
    /**
     * True while an ad load is in flight or a loaded ad waits to be shown. A successful load does
     * not reset it, so no second load starts before the first ad is shown.
     */
    public boolean flagAdRequest = false;
    private Timer adTimer;
    /**
     * Set in onPause and cleared in onResume. The timer thread reads it.
     */
    private boolean isPaused = false;
    /**
     * Holds "back" after a back press. finishAfterAd only closes the activity when it sees this
     * value.
     */
    public String strClickButton="";
    String mediaType="split";
    private boolean enableAds=true;

    // Requests an interstitial shortly before the ad interval runs out.
    private TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {
            if (LuvAppPreferences.getAdShow(SelectVideosActivity.this) && !LuvAppPreferences.isFeatureEnabled(hostActivity)) {
                // With an ad duration of 60000 ms, a load may start from 50500 ms after the last
                // shown ad, since 60000 - 9500 = 50500.
                if (System.currentTimeMillis() - LuvAppPreferences.getLastDateForAds(SelectVideosActivity.this) > LuvAppPreferences.getAdDuration(SelectVideosActivity.this) - 9500L) {
                    // flagAdRequest stops each 500 ms tick from starting another load. It is reset
                    // when an ad is shown or fails to load. No load starts while the activity is paused.
                    if (!flagAdRequest && !isPaused) {
                        flagAdRequest = true;
                        loadInterstitialAd();
                    }
                }
            }
        }
    };

    // Appends the next batch of up to 30 files to the displayed list.
    private void loadNextPage() {
        // Does nothing once every file has been paged in. With 70 files, the fourth call sees 90
        // <= 69 is false.
        if (this.loadedCount <= this.allFiles.size() - 1) {
            int startIndex = this.displayedFiles.size();
            int nextBatchEndIndex = this.loadedCount;
            int added = 0;
            // Each pass adds one file and notifies one insertion. With 70 files the pages are
            // 0-29, 30-59 and then 60-69, leaving loadedCount at 90.
            while (added < 30 && nextBatchEndIndex < this.allFiles.size()) {
                this.displayedFiles.add(this.allFiles.get(nextBatchEndIndex));
                nextBatchEndIndex++;
                added++;
                this.fileAdapter.notifyItemInserted(this.displayedFiles.size() - 1);
            }
            this.loadedCount += 30;

        }

    }
    /**
     * Runs the scan with an empty location list, the ad flag and this activity as its callback.
     * Results come back through onScanCallback.
     */
    private void startScan() {
        ArrayList<String> locations = new ArrayList<>();
        MediaScanConfig scanConfig = new MediaScanConfig(this, null, null, null, enableAds);
        this.scanTask = new VideoScanTask(this, 0, locations, scanConfig, this);
        this.scanTask.execute(new Void[0]);
    }

    private void runGarbageCollection() {
        // Asks the runtime to collect garbage and run finalizers. Any exception is printed and
        // swallowed.
        try {
            Runtime.getRuntime().gc();
            System.gc();
            System.runFinalization();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeActivity() {
        this.binding = (MainScreenLayout) DataBindingUtil.setContentView(this, LayoutIds.activity_select_videos);
        this.hostActivity = this;
        // Back presses go through the exit-ad path instead of closing the activity directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                strClickButton = "back";
                showExitInterstitialAd();
            }
        });

        // mediaType defaults to "split" and is replaced by the launching intent's "type" extra
        // when one is present. It is passed to the file adapter.
        if(this.getIntent().hasExtra("type"))
        {
            mediaType = this.getIntent().getStringExtra("type");
        }


        // The toolbar shows when either ads or the feature preference is on, and is hidden only
        // when both are off.
        if (LuvAppPreferences.getAdShow(hostActivity) || LuvAppPreferences.isFeatureEnabled(hostActivity)) {
            binding.toolbarContainer.setVisibility(View.VISIBLE);
        } else {
            binding.toolbarContainer.setVisibility(View.GONE);
        }
        if (!this.commandImages.isEmpty() && ((LuvModelCommandImages) this.commandImages.get(this.commandImages.size() - 1)).getTitle().equals("text")) {
            this.commandImages.remove(this.commandImages.size() - 1);
        }
        this.binding.logoImage.setOnClickListener(v -> onBackButtonClick(v));
        if (!this.commandImages.isEmpty()) {
            this.selectedWidth = ((LuvModelCommandImages) this.commandImages.get(0)).getCount();
            this.selectedHeight = ((LuvModelCommandImages) this.commandImages.get(0)).getPosition();
        }
        LuvMyGridLayoutManager gridLayoutManager = new LuvMyGridLayoutManager(this.hostActivity, 3);
        LinearLayoutManager listLayoutVertical = new LinearLayoutManager(this.hostActivity);
        // Items of view type 5 take one of the three columns. Every other type spans the full row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (fileAdapter.getItemViewType(position) == 5) {
                    return 1;
                }
                return 3;
            }
        });
        this.fileAdapter = new VideoAdapter(this.displayedFiles,this.hostActivity,mediaType);
        this.folderAdapter = new AlbumAdapter(this.albumFolders, this.hostActivity);
        this.binding.secondaryList.setLayoutManager(gridLayoutManager);
        this.binding.secondaryList.setAdapter(this.fileAdapter);
        this.binding.secondaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling comes to rest and files exist.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !allFiles.isEmpty()) {
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll-to-top button appears once the first visible item is past position
                // 15.
                if (gridLayoutManager.findFirstVisibleItemPosition() > 15) {
                    binding.actionButton.show();
                } else {
                    binding.actionButton.hide();
                }
                // Fetches the next page while scrolling down once the last displayed item comes
                // into view. The idle-state check above covers the case where scrolling stops at
                // the end.
                if (dy > 0 && !allFiles.isEmpty() && gridLayoutManager.findLastVisibleItemPosition() >= displayedFiles.size() - 1) {
                    loadNextPage();
                }
            }
        });
        this.binding.actionButton.setOnClickListener(v -> onScrollTopClick(v));
        this.binding.primaryList.setLayoutManager(listLayoutVertical);
        this.binding.primaryList.setAdapter(this.folderAdapter);
        // A click listener, even a null one, makes the view clickable, so taps on the album panel
        // are consumed instead of reaching views beneath it.
        this.binding.listContainer.setOnClickListener(null);
        this.binding.contentContainer.setOnClickListener(v -> onAlbumsToggleClick(v));
        startScan();
        startAdTimer();
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void onScrollTopClick(View view) {
        this.binding.secondaryList.smoothScrollToPosition(0);
    }

    private void onAlbumsToggleClick(View view) {
        // Taps do nothing until the scan has produced at least one folder. Otherwise they open or
        // close the album panel, swapping it with the footer.
        if (!albumFolders.isEmpty()) {
            if (this.binding.listContainer.getVisibility() == View.GONE) {
                this.binding.primaryList.scrollToPosition(0);
                this.binding.listContainer.setVisibility(View.VISIBLE);
                this.binding.footerContainer.setVisibility(View.GONE);
                this.binding.iconImage.setImageResource(DrawableIds.ic_albums_open);
            } else {
                hideAlbums();
            }
        }
    }

    private void loadInterstitialAd() {
        // The timer task calls this from its background thread, so the ad load is posted to the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(hostActivity, getResources().getString(StringIds.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new ExitAdContentCallback());
                    }

                    // Ties the shown ad to exit: finishing happens on dismissal, so the activity
                    // closes only after the user leaves the ad.
                    class ExitAdContentCallback extends FullScreenContentCallback {
                        ExitAdContentCallback() {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the reference on show stops the same ad being shown twice.
                            // A later back press then finishes directly.
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            finishAfterAd();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing both fields lets the next timer tick try another load.
                        mInterstitialAd = null;
                        flagAdRequest = false;
                    }
                });
            }
        });
    }

    private void prepareAdTimer() {
    }
    private void startAdTimer() {
        // The timer exists only when ads are on and the feature preference is off. Otherwise
        // adTimer stays null, which onDestroy checks.
        if (LuvAppPreferences.getAdShow(hostActivity) && !LuvAppPreferences.isFeatureEnabled(hostActivity)) {
            prepareAdTimer();
            adTimer = new Timer("CreatedActivity");
            adTimer.schedule(adCheckTask, 500, 500);
        }
    }

    private VideoScanTask scanTask;


    private void finishAfterAd() {
        // The marker is cleared before finish so a second dismissal callback cannot act on it
        // again.
        if (strClickButton.equals("back")) {
            strClickButton = "";
            finish();
        }
    }

    // Whether Facebook or Facebook Lite is installed.
    public Boolean getInstalled() {
        try {
            // A NameNotFoundException on the first package leads to a check of the second. Any
            // exception there gives false.
            this.hostActivity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                this.hostActivity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }


    public void hideAlbums()
    {
        // Reverses what onAlbumsToggleClick does when it opens the panel: it hides the list, shows
        // the footer and sets the closed icon.
        this.binding.listContainer.setVisibility(View.GONE);
        this.binding.footerContainer.setVisibility(View.VISIBLE);
        this.binding.iconImage.setImageResource(DrawableIds.ic_albums_closed);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initializeActivity();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops adCheckTask from firing after the activity is gone.
        if (adTimer != null) {
            adTimer.cancel();
        }
        super.onDestroy();
        // Runs after super.onDestroy, once the activity's own teardown is done.
        runGarbageCollection();
    }

    @Override
    protected void onPause() {
        // From here the timer task will not start new ad loads until onResume.
        isPaused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isPaused = false;
        super.onResume();
    }

    @Override
    public void onScanCallback(ArrayList albumFolder, ArrayList albumFile) {
        // Views and adapters are touched only on the main thread, whatever thread delivers the
        // result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.loadingProgress.setVisibility(View.GONE);
                scanTask = null;
                // The old folders are cleared and the adapter notified before the new ones are
                // added. A repeated scan therefore replaces folders rather than appending them.
                albumFolders.clear();
                folderAdapter.notifyDataSetChanged();
                albumFolders.addAll(albumFolder);
                folderAdapter.notifyDataSetChanged();
                // Opens the first folder, if the scan returned any.
                if (!albumFolders.isEmpty()) {
                    setAlbumImages(((LuvAlbumFolder) albumFolders.get(0)).getFiles(), ((LuvAlbumFolder) albumFolders.get(0)).getName());
                }
            }
        });
    }

    @Override
    public void onScanCallbackWhatsApp(ArrayList albumFile) {
    }



    /**
     * The folder's name becomes the screen title. The folder's files replace the current ones.
     */
    public void setAlbumImages(ArrayList<LuvAlbumFile> albumImages, String type) {
        this.binding.titleText.setText(type);
        this.displayedFiles.clear();
        this.fileAdapter.notifyDataSetChanged();
        this.allFiles.clear();
        // Resetting the page index with the lists makes the following loadNextPage show items 0-29
        // of the new folder.
        this.loadedCount = 0;
        this.allFiles.addAll(albumImages);
        this.fileAdapter.notifyDataSetChanged();
        this.binding.secondaryList.scrollToPosition(0);
        loadNextPage();
    }

    public void setSelectedImageSize(int height, int width) {
        // Stores the given size in the public fields that initializeActivity may also set from
        // commandImages.
        this.selectedHeight = height;
        this.selectedWidth = width;
    }

    public void showExitInterstitialAd() {
        // A loaded ad is shown and the show time is saved as the start of the next ad interval.
        // Finishing then waits for dismissal.
        if (mInterstitialAd != null) {
            flagAdRequest = false;
            LuvAppPreferences.setLastDateForAds(this.hostActivity, System.currentTimeMillis());
            mInterstitialAd.show(this);
        } else {
            finishAfterAd();
        }
    }
}
