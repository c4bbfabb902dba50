/*
 * Shows videos produced by the splitter, grouped by MediaStore folder; a background task queries
 * MediaStore and hands the map to FolderAdapter. The split button and the back action both go
 * through showInterstitialAd, which either shows an already loaded ad or calls continueAfterAd at
 * once. continueAfterAd then finishes the screen or opens SelectVideosActivity. A Timer polls
 * every 500 ms and starts loading an ad once the ad interval has passed. The flags adShowing,
 * paused and exitRequested coordinate that timer, the ad callbacks and the user actions.
 * strClickButton records the pending split so permission and activity results can resume it.
 */
package com.welvanor.luv.spitter.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import res.R;
import utils.PathUtils;
import app.adapter.FolderAdapter;
import app.databinding.FabToolbarBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SavedSpliteVideosActivity extends AppCompatActivity {

    FabToolbarBinding binding;
    Activity activity;
    androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    /**
     * Keys are capitalised folder names and values are List<Uri> built from file paths; insertion
     * order follows the query's DATE_MODIFIED ascending order, so folders appear in the order
     * their first video was seen.
     */
    LinkedHashMap downloadedVideos = new LinkedHashMap();
    public FolderAdapter adapterDownloadedQuotes;
    RecyclerView.OnScrollListener scrollListener;
    public int clickPosition = 0;
    /**
     * Set to "spliting" by the split button; continueAfterAd, onActivityResult and
     * onRequestPermissionsResult act only when it holds that value.
     */
    public String strClickButton = "";
    private Timer timer;
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Set true by adCheckTask when a load starts so later ticks do not start another; cleared on
     * load failure and after the ad is shown.
     */
    private boolean adShowing = false;
    private boolean exitRequested = false;
    private boolean paused = false;
    private final int requestCode = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_saved_splite);
        activity = this;
        // Also starts the first video load.
        setupRecyclerView();

        binding.titleText.setText("Splitted Videos");
        binding.imageView.setOnClickListener(v -> onBackClicked(v));
        binding.fab.setOnClickListener(v -> onScrollTopClicked(v));
        binding.cardView.setOnClickListener(v -> onSplitClicked(v));

        startAdCheckTimer();
    }

    private void setupRecyclerView() {
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The FAB appears once the first visible index exceeds 5, e.g. from the seventh
                // item; layoutManager is assigned in onPostExecute together with the adapter,
                // before any item can scroll.
                if (layoutManager.findFirstVisibleItemPosition() > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);

        loadVideos();
    }

    private void loadVideos() {
        VideoLoadTask task = new VideoLoadTask(this);
        task.execute();
    }

    /**
     * Static and holding only a WeakReference, so a pending task does not keep a destroyed
     * activity alive; each step skips its work if the activity is gone.
     */
    static class VideoLoadTask extends AsyncTask<Void, Void, Void> {

        private WeakReference activityRef;

        VideoLoadTask(SavedSpliteVideosActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SavedSpliteVideosActivity activity = (SavedSpliteVideosActivity) activityRef.get();
            if (activity != null)
                activity.setLoading(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            SavedSpliteVideosActivity activity = (SavedSpliteVideosActivity) activityRef.get();
            if (activity == null)
                return null;
            // The new map replaces the field on the background thread and is read in onPostExecute
            // on the main thread after this returns.
            activity.downloadedVideos = buildVideoMap(activity.activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SavedSpliteVideosActivity activity = (SavedSpliteVideosActivity) activityRef.get();
            if (activity != null) {
                activity.setLoading(false);
                // A new layout manager and adapter are created on every load, so after resetList
                // the list is bound to the freshly built map.
                activity.layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                activity.adapterDownloadedQuotes = new FolderAdapter(activity.downloadedVideos, activity.activity);
                activity.binding.recyclerView.setLayoutManager(activity.layoutManager);
                activity.binding.recyclerView.setAdapter(activity.adapterDownloadedQuotes);
                // An empty result shows buttonsLayout; resetList hides it again before reloading.
                if (activity.downloadedVideos.size() == 0) {
                    activity.binding.buttonsLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.recyclerView.smoothScrollToPosition(0);
                }
            }
        }

        public LinkedHashMap buildVideoMap(Context context) {

            LinkedHashMap temp = new LinkedHashMap();
            ContentResolver cr = context.getContentResolver();
            Uri uri;

            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            String data = MediaStore.Video.Media.DATA;
            String folder = MediaStore.Video.Media.BUCKET_DISPLAY_NAME;
            String date = MediaStore.Video.Media.DATE_TAKEN;

            MimeTypeMap type = MimeTypeMap.getSingleton();
            String ext = type.getMimeTypeFromExtension("mp4");
            ext = type.getMimeTypeFromExtension("m4v");

            Cursor mVideoCursor = null;
            try {
                // The DATA column holds the file path, and with the pattern below LIKE matches any
                // path containing that text.
                String selection = data + " like?";
                mVideoCursor = cr.query(uri,
                        new String[]{data, folder, date},
                        selection,
                        new String[]{"%Smile Video Splitter%"},
                        MediaStore.Video.VideoColumns.DATE_MODIFIED + " ASC");

                if (mVideoCursor != null && mVideoCursor.getCount() > 0) {
                    while (mVideoCursor.moveToNext()) {
                        String path = mVideoCursor.getString(mVideoCursor.getColumnIndex(data));
                        String folderName = mVideoCursor.getString(mVideoCursor.getColumnIndex(folder));
                        // Capitalises the first letter, e.g. "movies" becomes "Movies"; an empty
                        // or null name throws here, which the catch below handles by ending the
                        // scan and returning the folders gathered so far.
                        folderName = folderName.substring(0, 1).toUpperCase() + folderName.substring(1);

                        // The extension test is case sensitive, so a path ending in "MP4" is
                        // skipped.
                        if (path.endsWith("mp4") || path.endsWith("m4v") || path.endsWith("mov")) {
                            if (temp.containsKey(folderName)) {
                                List<Uri> uris = (List<Uri>) temp.get(folderName);
                                uris.add(Uri.parse(path));
                            } else {
                                List<Uri> uris = new ArrayList<>();
                                uris.add(Uri.parse(path));
                                temp.put(folderName, uris);
                            }
                        }
                    }
                }

            } catch (Error | Exception e) {
                e.printStackTrace();
            } finally {
                if (mVideoCursor != null)
                    mVideoCursor.close();
            }

            return temp;
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Runs after an ad is dismissed or when no ad is shown; a pending exit takes priority over a
     * pending split.
     */
    private void continueAfterAd() {
        if (exitRequested) {
            activity.finish();
        } else {
            if ("spliting".equals(strClickButton)) {
                if (hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
                    Intent intent = new Intent(this, SelectVideosActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The result arrives in onRequestPermissionsResult under request code 1234.
                    ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredStoragePermissions(), 1234);
                }
            }
        }
    }

    private void onScrollTopClicked(View v) {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    private void onSplitClicked(View v) {
        // Recorded before the permission check so the permission result can resume the split.
        strClickButton = "spliting";
        if (hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
            showInterstitialAd();
        } else {
            ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredStoragePermissions(), 1234);
        }
    }

    /**
     * Returns true when activity or permissions is null, or when the array is empty.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 2296, the code rechecks storage permissions whatever the result code
        // and resumes a pending split if they are now granted.
        if (requestCode == 2296) {
            if (hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
                if ("spliting".equals(strClickButton)) {
                    strClickButton = "";
                    Intent intent = new Intent(this, SelectVideosActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            Log.d("checkdata", requestCode + "");
            if (requestCode == 999 && data.getData() != null) {
                Uri uri = data.getData();
                Log.d("checkdata", PathUtils.getPath(this, uri) + "");
                // The picked Uri is turned into a file path and opened in SplitVideoActivity only
                // if that file contains a video track.
                boolean isVideo = isValidVideo(PathUtils.getPath(this, uri));
                if (isVideo) {
                    Intent intent = new Intent(activity, SplitVideoActivity.class);
                    intent.putExtra("videoPath", PathUtils.getPath(activity, uri));
                    activity.startActivity(intent);
                    finish();
                }
            }

        }
    }
    /**
     * Returns true only when the metadata reports a video track as "yes"; a bad path or any thrown
     * Error or Exception gives false, and the retriever is released in every case.
     */
    private boolean isValidVideo(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            if (mimeType != null && mimeType.equals("yes")) {
                return true;
            }
        } catch (Error | Exception e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return false;
    }


    /**
     * adapterDownloadedQuotes must already exist, so this works only after the first load has
     * finished; the adapter is notified of the cleared map before the reload replaces it.
     */
    public void resetList() {
        downloadedVideos.clear();
        adapterDownloadedQuotes.notifyDataSetChanged();
        binding.buttonsLayout.setVisibility(View.GONE);
        loadVideos();
    }

    public void scrollToPosition(int position) {
        // Positions 0 and 1 are ignored.
        if (position > 1) {
            binding.recyclerView.smoothScrollToPosition(position);
        }
    }


    private void setLoading(boolean show) {
        if (show) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1234:
                boolean accepted = true;
                // An empty grantResults array leaves accepted true.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        accepted = false;
                        break;
                    }
                }

                if (accepted) {
                    if ("spliting".equals(strClickButton)) {
                        // After a grant the split still goes through the ad step rather than
                        // opening SelectVideosActivity directly.
                        showInterstitialAd();
                    }
                }
                break;
        }
    }

    // Polls every 500 ms whether an interstitial ad should be loaded
    private void startAdCheckTimer() {
        // The preferences are read once here; if ads are off at creation, the timer never starts
        // for this activity.
        if (LuvAppPreferences.getAdShow(activity) && !LuvAppPreferences.isFeatureEnabled(activity)) {
            prepareAdTimer();
            timer = new Timer("CreatedActivity");
            // First tick after 500 ms, then every 500 ms on the Timer's own thread; because
            // adCheckTask is a single final field and a TimerTask can be scheduled only once, this
            // runs once per activity instance.
            timer.schedule(adCheckTask, 500, 500);
        }
    }

    private void prepareAdTimer() {
    }

    public void showInterstitialAd() {
        if (LuvAppPreferences.getAdShow(activity) && !LuvAppPreferences.isFeatureEnabled(activity)) {
            // An ad is shown only when elapsed time since the last ad exceeds adDuration minus
            // 9500 ms, e.g. with adDuration 30000 more than 20500 ms must have passed, and an ad
            // is loaded and the screen is not paused.
            if (System.currentTimeMillis() - LuvAppPreferences.getLastDateForAds(activity) > LuvAppPreferences.getAdDuration(activity) - 9500 && interstitialAd != null && !paused) {
                interstitialAd.show(this);
                // Clearing adShowing lets the timer load the next ad; the pending action continues
                // later from onAdDismissedFullScreenContent.
                adShowing = false;
                LuvAppPreferences.setLastDateForAds(activity, System.currentTimeMillis());
            } else {
                // Without a ready ad the pending action runs immediately.
                continueAfterAd();
            }
        } else {
            continueAfterAd();
        }
    }

    /**
     * Only loads and holds the ad; showing happens in showInterstitialAd when the user acts. The
     * work is posted to the UI thread because adCheckTask calls this from the Timer thread.
     */
    private void loadAndShowInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                com.google.android.gms.ads.interstitial.InterstitialAd.load(SavedSpliteVideosActivity.this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
                        interstitialAd = null;
                        // Clearing the flag lets the next timer tick retry the load while the
                        // interval is still exceeded.
                        adShowing = false;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        interstitialAd = ad;
                        // onAdDismissedFullScreenContent() resumes the pending action and
                        // onAdShowedFullScreenContent() drops the held ad.
                        interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                continueAfterAd();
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

    /**
     * Uses the same elapsed-time threshold as showInterstitialAd, so loading begins as soon as an
     * ad would be allowed.
     */
    private final TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {
            if (LuvAppPreferences.getAdShow(activity) && !LuvAppPreferences.isFeatureEnabled(activity)) {
                if (System.currentTimeMillis() - LuvAppPreferences.getLastDateForAds(activity) > LuvAppPreferences.getAdDuration(activity) - 9500) {
                    // paused stops loads while the activity is in the background.
                    if (!adShowing && !paused) {
                        adShowing = true;
                        loadAndShowInterstitialAd();
                    }
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Makes continueAfterAd finish instead of launching the split; with no ad ready the
        // activity finishes at once.
        exitRequested = true;

        showInterstitialAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, showInterstitialAd and adCheckTask neither show nor load an ad.
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null when ads were off at creation; cancelling stops adCheckTask from polling
        // after the activity is gone.
        if (timer != null)
            timer.cancel();
    }


}
