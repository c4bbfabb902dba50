/*
 * Runs a two-page ViewPager whose page 0 is a WhatsAppStatusFragment list and page 1 a
 * SavedStatusFragment list, with toolbar buttons that select all, save, share, delete or reload.
 * Selection lives in two lists here plus static flags, DashboardSdAdapter for page 0 and
 * LuvGlobals for page 1; each exit from selection mode resets the flags and the matching list
 * before refreshing that fragment. A Timer created in onCreate ticks every 500 ms and preloads an
 * interstitial shortly before the stored ad interval runs out. A back press with no selection goes
 * through showInterstitialAd, which shows that ad and lets its dismissal callback call
 * handleBackAction, or calls handleBackAction at once. A second interstitial is loaded after each
 * share attempt and shown when the share activity returns with request code 100.
 */
package com.welvanor.luv.luv_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSD;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import app.res.ColorIds;
import app.res.IdRes;
import app.res.StringRes;
import app.res.StyleRes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.databinding.CardGridBinding;
import app.databinding.EditorBinding;

import app.adapter2.DashboardSdAdapter;
import app.adapter2.TabPagerAdapter;

import app.screens.MediaPagerFragment;
import app.screens.SavedStatusFragment;
import app.screens.WhatsAppStatusFragment;

import app.files.FileCopyUtil;
import app.util.AppUtils;

@SuppressWarnings("all")
public class VVV_DashboardSDActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any listener that reads it is registered.
     */
    public EditorBinding mBinding;
    /**
     * The media pager dialog last built by setDfWhatsAppSlider; that method dismisses a visible
     * one and replaces it each time.
     */
    public MediaPagerFragment dfWhatsAppSlider;
    /**
     * False when the slider was built from page 0's list, true when built from page 1's.
     */
    public boolean isSaved = false;
    public TabPagerAdapter adapterDashFragments;
    Activity activity;
    /**
     * Same view as mBinding.counterText; shows selectedCount.
     */
    public TextView tvSelectedCount;
    /**
     * Static, so every instance shares it. It is reset to 0 on page change, save, delete and back,
     * set to a list size by toggleSelectMode, and raised by one per turnOnMultipleNew call;
     * onShareClick checks it rather than the list size.
     */
    public static int selectedCount;
    public int selectedTab = 0;
    /**
     * Start index handed to MediaPagerFragment when the slider opens.
     */
    public int clickPosition = 0;
    /**
     * "OpenFile" here makes handleBackAction reopen the slider, then it is cleared.
     */
    public String strClickButton = "";
    /**
     * Ad loaded by the timer path; null until a load succeeds and again once it is shown or fails
     * to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Ad loaded after a share; shown in onActivityResult for request code 100.
     */
    private InterstitialAd postShareInterstitialAd;
    private Timer timer;
    /**
     * Written on the Timer thread by adTimerTask and on the main thread by showInterstitialAd and
     * the load failure callback.
     */
    private boolean timerAdShown = false;
    /**
     * Set by onBackPressed when no selection is active; once true, handleBackAction finishes the
     * activity, and nothing shown here sets it back to false.
     */
    private boolean finishRequested = false;

    /**
     * True between onPause and onResume, which stops the timer from starting ad loads while the
     * screen is not in front.
     */
    private boolean paused = false;

    /**
     * Page 0 selection; toggleSelectMode fills it with ModelSD items only.
     */
    public ArrayList<Object> selectedArrayList = new ArrayList<>();
    /**
     * Page 1 selection; used by share and delete when page 1 is current.
     */
    public ArrayList<Object> selectedDownloadedArrayList = new ArrayList<>();
    /**
     * Whether select-all is on; toggleSelectMode uses it to decide between selecting all and
     * clearing.
     */
    boolean multipleSelectMode = false;
    /**
     * "resume" is consumed by handleBackAction; "whatsapp" is consumed by onResume to reload page
     * 0.
     */
    public String mClickButton = "";
    public String filename = "";

    /**
     * Copies every selected ModelSD into the save directory, skipping any whose file name already
     * exists there. A null or empty selection only shows a toast. An IOException ends the loop
     * early, skips the success toast, the selection reset and both tab refreshes, and shows a
     * failure toast.
     */
    private void saveSelectedFiles() {
        if (selectedArrayList != null && selectedArrayList.size() > 0) {

            int saveCount = selectedArrayList.size();

            // Each destination path below also calls getSaveDirectory and concatenates the file
            // name directly, with no separator added here.
            String saveFolder = AppUtils.getSaveDirectory(activity);

            File saveDir = new File(saveFolder);
            try {
                for (Object item : selectedArrayList) {
                    // Entries that are not ModelSD are skipped and do not stop the loop.
                    if (item instanceof ModelSD) {
                        String sourceFilePath = ((ModelSD) item).getThumbnailPath();
                        String destFilePath = AppUtils.getSaveDirectory(activity) + ((ModelSD) item).getFileName();

                        File targetFile = new File(destFilePath);
                        // A file name already in the save folder is neither copied nor rescanned,
                        // yet still ends in the success toast; for 3 selected items with 1 already
                        // saved, 2 are copied.
                        if (!targetFile.exists()) {

                            File sourceFile = new File(sourceFilePath);
                            // On API 30+ a status is a document URI of the granted folder.
                            if (sourceFilePath.contains(LuvGlobals.externalStorageAuthority))
                                LuvGlobals.copyUriToFile(Uri.parse(sourceFilePath), new File(destFilePath), activity);
                            else
                                FileCopyUtil.copyFile(sourceFile, saveDir);
                            // Scans the same path that the existence check above uses.
                            File destFile = new File(destFilePath);
                            LuvGlobals.scanMediaFile(activity, destFile);
                        }
                    }
                }
                Toast.makeText(activity, "Downloaded successfully!", Toast.LENGTH_SHORT).show();
                // Leaving selection mode after a save: list, shared count, local flag, the page 0
                // static flags and the toolbar are reset together.
                selectedArrayList.clear();
                selectedCount = 0;
                multipleSelectMode = false;

                mBinding.textLayout.setVisibility(View.GONE);
                mBinding.toolsLayout.setVisibility(View.VISIBLE);
                DashboardSdAdapter.multiSelectActive = false;
                DashboardSdAdapter.multiSelectVisible = false;
                DashboardSdAdapter.checkMode = 0;

                // requireNonNull turns a missing cached fragment into a NullPointerException,
                // which the IOException catch below does not handle.
                SavedStatusFragment savedFragment = (SavedStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(1));
                savedFragment.refresh();

                WhatsAppStatusFragment recentFragment = (WhatsAppStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(0));
                // Page 0 is reloaded after the Downloaded page is refreshed, so both lists are
                // redrawn after a successful save.
                recentFragment.reload();

            } catch (IOException e) {
                Toast.makeText(activity, "Download failed!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "No files selected!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called directly from showInterstitialAd or from an ad's dismissal or show-failure callback.
     * When no finish is pending it only consumes one marker: "resume" is checked first, so if both
     * markers are set that call clears only mClickButton and does not open the slider.
     */
    private void handleBackAction() {
        if (!finishRequested) {
            if (mClickButton.equalsIgnoreCase("resume")) {
                mClickButton = "";
            } else if (strClickButton.equalsIgnoreCase("OpenFile")) {
                strClickButton = "";
                setDfWhatsAppSlider();
                mBinding.viewPager.getCurrentItem();
            }

        } else {
            // Finishing here rather than in onBackPressed lets a shown ad close before the
            // activity ends.
            activity.finish();
        }
    }


    /**
     * Runs on the Timer's own thread, not the main thread; loadInterstitialAd moves the work onto
     * the main thread.
     */
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (LuvAppPreferences.isAdEnabled(activity) && !LuvAppPreferences.isAdFree(activity)) {
                // Example with an interval of 60000: a load starts on the first tick where more
                // than 50500 ms have passed since the last ad, so the ad can be ready by the time
                // showInterstitialAd accepts it.
                long sinceLastAd = System.currentTimeMillis() - LuvAppPreferences.getLastAdShownTime(activity);

                // load the ad shortly before the ad interval has passed
                if (sinceLastAd > LuvAppPreferences.getAdInterval(activity) - 9500L && !timerAdShown && !paused) {
                    // This latch allows one load per interval. showInterstitialAd clears it when it
                    // actually shows the ad, and a failed load clears it so a later tick retries.
                    timerAdShown = true;
                    loadInterstitialAd();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Keeps the display awake while this activity is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding = DataBindingUtil.setContentView(this, IdRes.dashboardLayout);
        // Must be set before setVpDashboard, whose updateTabColors call resolves colors through
        // activity.
        activity = this;
        tvSelectedCount = mBinding.counterText;

        // The selection bar starts hidden; turnOnMultipleNew and turnOnMultipleDownloaded show it.
        mBinding.textLayout.setVisibility(View.GONE);
        setSupportActionBar(mBinding.toolbar);

        setVpDashboard(mBinding.viewPager);

        // Passing null still marks the bar clickable, so taps on it are absorbed instead of
        // reaching views beneath.
        mBinding.textLayout.setOnClickListener(null);
        mBinding.backImage.setOnClickListener(this::onBackIconClick);
        mBinding.editImage.setOnClickListener(this::toggleSelectMode);
        mBinding.saveImage.setOnClickListener(this::onSaveClick);
        mBinding.shareImage.setOnClickListener(this::onShareClick);
        mBinding.deleteImage.setOnClickListener(this::onDeleteClick);
        // closeImage reloads page 0; updateTabColors hides it while page 1 is shown.
        mBinding.closeImage.setOnClickListener(this::onRefreshClick);

        // The onPageSelected callback takes the new position. It hides the selection bar, leaves whichever
        // selection mode is on and clears its list, so a selection never carries over from the
        // other tab.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mBinding.textLayout.setVisibility(View.GONE);
                mBinding.toolsLayout.setVisibility(View.VISIBLE);
                selectedCount = 0;
                multipleSelectMode = false;

                if (DashboardSdAdapter.multiSelectActive) {
                    DashboardSdAdapter.multiSelectActive = false;
                    DashboardSdAdapter.multiSelectVisible = false;
                    DashboardSdAdapter.checkMode = 0;
                    selectedArrayList.clear();

                    if (adapterDashFragments != null && adapterDashFragments.getCachedFragment(0) instanceof WhatsAppStatusFragment) {
                        ((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(0)).reload();
                    }

                } else if (LuvGlobals.savedSelectionActive) {
                    LuvGlobals.savedSelectionActive = false;
                    LuvGlobals.savedSelectionVisible = false;
                    LuvGlobals.savedCheckMode = 0;
                    selectedDownloadedArrayList.clear();

                    if (adapterDashFragments != null && adapterDashFragments.getCachedFragment(1) instanceof SavedStatusFragment) {
                        ((SavedStatusFragment) adapterDashFragments.getCachedFragment(1)).refreshLayout();
                    }
                }

                // Page 1 is refreshed whenever it is shown, even with no selection to clear, so it
                // can refresh twice when its selection was active.
                if (position == 1) {
                    if (adapterDashFragments != null && adapterDashFragments.getCachedFragment(1) instanceof SavedStatusFragment) {
                        ((SavedStatusFragment) adapterDashFragments.getCachedFragment(1)).refreshLayout();
                    }
                }
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Started last, after the pager and listeners exist.
        startAdTimer();
    }

    private void onBackIconClick(View v) {
        onBackPressed();
    }

    /**
     * Flips between selecting every item and clearing the selection. The page is chosen by
     * DashboardSdAdapter.multiSelectActive, not the pager position: when set, page 0's list is
     * used, otherwise page 1's. The static check mode is set before refreshLayout so the fragment
     * redraws with the new value.
     */
    private void toggleSelectMode(View v) {
        if (!multipleSelectMode) {
            if (DashboardSdAdapter.multiSelectActive) {
                DashboardSdAdapter.checkMode = 1;

                ((WhatsAppStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(0))).refreshLayout();
                selectedArrayList.clear();

                // Only ModelSD entries are copied; for 5 statuses of which 1 is another type,
                // selectedCount becomes 4.
                for (int i = 0; i < ((WhatsAppStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(0))).statuses.size(); i++) {
                    if (((WhatsAppStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(0))).statuses.get(i) instanceof ModelSD) {
                        selectedArrayList.add(((ModelSD) ((WhatsAppStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(0))).statuses.get(i)));
                    }
                }

                multipleSelectMode = true;
                selectedCount = selectedArrayList.size();
                tvSelectedCount.setText(String.valueOf(selectedCount));
            } else {
                LuvGlobals.savedCheckMode = 1;
                ((SavedStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(1))).refreshLayout();
                ((SavedStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(1))).refreshLayout();
                selectedDownloadedArrayList.clear();
                // Copies page 1's entries without a type filter; confirmDelete and onShareClick
                // skip non-ModelSD entries later.
                selectedDownloadedArrayList.addAll(((SavedStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(1))).statuses);

                multipleSelectMode = true;
                selectedCount = selectedDownloadedArrayList.size();
                tvSelectedCount.setText(String.valueOf(selectedCount));
            }

        } else {
            if (DashboardSdAdapter.multiSelectActive) {
                // Clearing sets check mode 2, then drops the list and zeroes the counter.
                DashboardSdAdapter.checkMode = 2;
                ((WhatsAppStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(0))).refreshLayout();
                selectedArrayList.clear();
                selectedCount = 0;
                multipleSelectMode = false;
                tvSelectedCount.setText(String.valueOf(selectedCount));
            } else {
                LuvGlobals.savedCheckMode = 2;
                ((SavedStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(1))).refreshLayout();
                selectedDownloadedArrayList.clear();
                multipleSelectMode = false;
                selectedCount = 0;
                tvSelectedCount.setText(String.valueOf(selectedCount));
            }
        }
    }

    private void onSaveClick(View v) {
        saveSelectedFiles();
    }

    private void onShareClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + getResources().getString(StyleRes.appName));
        sendIntent.setType("*/*");
        ArrayList<Uri> files = new ArrayList<>();

        if (mBinding.viewPager.getCurrentItem() == 0) {
            for (Object item : selectedArrayList) {
                if (item instanceof ModelSD) {
                    File file = new File(((ModelSD) item).getThumbnailPath());
                    // A page 0 path that contains externalStorageAuthority is already a document
                    // URI and is parsed as is; any other path is wrapped through the FileProvider
                    // registered as packageName + ".provider".
                    Uri uri = file.getPath().contains(LuvGlobals.externalStorageAuthority) ? Uri.parse(((ModelSD) item).getThumbnailPath()) : FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                    files.add(uri);
                }
            }
            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);

            // The gate is the shared selectedCount, not the number of URIs collected.
            if (selectedCount > 0) {
                startActivityForResult(sendIntent, 100);
            } else {
                Toast.makeText(activity, "No files selected!", Toast.LENGTH_SHORT).show();
            }
            // The share ad is requested whether or not the share activity was started.
            requestNewInterstitial2();
        } else {
            for (Object item : selectedDownloadedArrayList) {
                if (item instanceof ModelSD) {
                    File file = new File(((ModelSD) item).getThumbnailPath());
                    // Page 1 paths are always wrapped through the FileProvider.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                    files.add(uri);
                }
            }
            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);

            if (selectedCount > 0) {
                startActivityForResult(sendIntent, 100);
            } else {
                Toast.makeText(activity, "No files selected!", Toast.LENGTH_SHORT).show();
            }
            requestNewInterstitial2();
        }
    }

    /**
     * Dismisses the delete dialog without deleting; the view argument is not read.
     */
    private static void cancelDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void closeDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void hideDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * For each ModelSD in page 1's selection: deletes the file, removes the same object from the
     * fragment's statuses, then scans the path so the media index drops it. Afterwards page 1's
     * selection flags are reset, page 1 is refreshed, page 0 is reloaded and the toolbar is
     * restored.
     */
    private void confirmDelete(Dialog dialog, View v) {
        dialog.dismiss();

        for (int i = 0; i < selectedDownloadedArrayList.size(); i++) {
            if (selectedDownloadedArrayList.get(i) instanceof ModelSD) {
                File file = new File(((ModelSD) selectedDownloadedArrayList.get(i)).getThumbnailPath());
                file.delete();
                ((SavedStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(1))).statuses.remove(selectedDownloadedArrayList.get(i));
                LuvGlobals.scanMediaFile(activity, file);
            }
        }

        Toast.makeText(activity, "Deleted successfully!", Toast.LENGTH_SHORT).show();
        selectedCount = 0;
        multipleSelectMode = false;

        LuvGlobals.savedSelectionActive = false;
        LuvGlobals.savedSelectionVisible = false;
        LuvGlobals.savedCheckMode = 0;

        ((SavedStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(1))).refreshLayout();
        selectedDownloadedArrayList.clear();

        ((WhatsAppStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(0))).reload();

        mBinding.textLayout.setVisibility(View.GONE);
        mBinding.toolsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only page 1's selection is checked; with 3 selected the dialog asks "Do you want to delete 3
     * file(s)?".
     */
    private void onDeleteClick(View v) {
        if (selectedDownloadedArrayList.size() > 0) {
            CardGridBinding binding;
            binding = DataBindingUtil.inflate(LayoutInflater.from(activity), IdRes.deleteDialogLayout, null, false);

            Dialog deleteDialog = new Dialog(activity, StringRes.dialogTheme);
            deleteDialog.setCancelable(true);
            deleteDialog.setContentView(binding.getRoot());
            deleteDialog.show();

            binding.textOne.setText("Delete");
            binding.textThree.setText("Do you want to delete " + selectedDownloadedArrayList.size() + " file(s)?");
            binding.imageView.setOnClickListener(view -> cancelDialog(deleteDialog, view));
            // A null listener still marks the card clickable, so taps on it are not passed to the
            // views under it.
            binding.centerCard.setOnClickListener(null);
            binding.textTwo.setOnClickListener(view -> closeDialog(deleteDialog, view));
            binding.frameLayout.setOnClickListener(view -> hideDialog(deleteDialog, view));
            // textFour is the only control that deletes; imageView, textTwo and frameLayout only
            // dismiss.
            binding.textFour.setOnClickListener(view -> confirmDelete(deleteDialog, view));

        } else {
            Toast.makeText(activity, "No files selected!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Always reloads page 0, whichever page is shown.
     */
    private void onRefreshClick(View v) {
        ((WhatsAppStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(0))).reload();
    }

    /**
     * Retry target posted by setDfWhatsAppSlider when its first show throws; it has no catch of
     * its own.
     */
    private void showWhatsAppSlider() {
        dfWhatsAppSlider.show(getSupportFragmentManager(), "WhatsAppVideo");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the share request; the post-share ad shows if loaded, and the stamped time makes
        // the timer ad wait another full interval.
        if (requestCode == 100) {
            if (postShareInterstitialAd != null) {

                postShareInterstitialAd.show(this);
                LuvAppPreferences.setLastAdShownTime(activity, System.currentTimeMillis());
            }
        }

        // A successful result for request code 89 is turned into a broadcast with this action.
        if (requestCode == 89) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent("com.welvanor.luv.luv_activity.BR_DELETE_STATUS");
                activity.sendBroadcast(intent);
            }
        }
        // Every result, including 100 and 89, is also passed on to page 0's fragment.
        if (adapterDashFragments != null && adapterDashFragments.getCachedFragment(0) != null) {
            adapterDashFragments.getCachedFragment(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onRecentTabClick(View v) {
        mBinding.viewPager.setCurrentItem(0);
    }

    private void onDownloadedTabClick(View v) {
        mBinding.viewPager.setCurrentItem(1);
    }

    /**
     * Called from the Timer thread, so the request is built and loaded inside runOnUiThread. Each
     * successful load replaces interstitialAd.
     */
    private void loadInterstitialAd() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                InterstitialAd.load(activity, getResources().getString(StyleRes.interstitialAdUnitId), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                interstitialAd = null;
                                // Clearing the latch lets a later timer tick try again.
                                timerAdShown = false;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitialAd = ad;

                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // After the user closes the ad, any pending back action or
                                        // finish runs.
                                        handleBackAction();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Cleared as soon as it shows, so the same ad cannot be
                                        // shown twice.
                                        interstitialAd = null;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        interstitialAd = null;
                                        // A failed show still completes the back action, so back
                                        // is not swallowed.
                                        handleBackAction();
                                    }
                                });
                            }
                        });
            }
        });
    }

    private void resetTimerState() {
    }

    /**
     * On each page an active selection is cleared first and the activity stays open; only a back
     * press with no selection requests a finish. The page 0 branch resets DashboardSdAdapter flags
     * and page 1 resets LuvGlobals flags, matching the page each flag belongs to.
     */
    @Override
    public void onBackPressed() {
        if (mBinding.viewPager.getCurrentItem() == 0) {
            if (DashboardSdAdapter.multiSelectActive) {
                selectedArrayList.clear();
                multipleSelectMode = false;
                selectedCount = 0;
                DashboardSdAdapter.multiSelectVisible = false;
                DashboardSdAdapter.checkMode = 0;
                DashboardSdAdapter.multiSelectActive = false;
                ((WhatsAppStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(0))).refreshLayout();
                mBinding.textLayout.setVisibility(View.GONE);
                mBinding.toolsLayout.setVisibility(View.VISIBLE);
            } else {
                // The finish happens in handleBackAction, either now or after an ad is dismissed.
                finishRequested = true;
                showInterstitialAd();
            }
        } else if (mBinding.viewPager.getCurrentItem() == 1) {
            if (LuvGlobals.savedSelectionActive) {
                selectedDownloadedArrayList.clear();
                multipleSelectMode = false;
                selectedCount = 0;
                LuvGlobals.savedSelectionVisible = false;
                LuvGlobals.savedCheckMode = 0;
                LuvGlobals.savedSelectionActive = false;
                ((SavedStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(1))).refreshLayout();

                mBinding.textLayout.setVisibility(View.GONE);
                mBinding.toolsLayout.setVisibility(View.VISIBLE);
            } else {
                finishRequested = true;
                showInterstitialAd();
            }
        }
    }

    /**
     * Only started when ads are on and the user is not ad-free at creation; the task rechecks both
     * on every tick. A TimerTask can be scheduled once only, and onCreate is this method's only
     * caller in this class.
     */
    private void startAdTimer() {
        if (LuvAppPreferences.isAdEnabled(activity)) {
            if (!LuvAppPreferences.isAdFree(activity)) {
                resetTimerState();
                timer = new Timer("SDActivity");
                // First tick after 500 ms, then every 500 ms.
                timer.schedule(adTimerTask, 500, 500);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // timer stays null when ads were off in onCreate, hence the check; cancel stops further
        // ticks.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        // The "whatsapp" marker triggers one reload of page 0 and is cleared first so it fires
        // only once.
        if (!mClickButton.isEmpty() && mClickButton.equalsIgnoreCase("whatsapp")) {
            mClickButton = "";
            ((WhatsAppStatusFragment) Objects.requireNonNull(adapterDashFragments.getCachedFragment(0))).reload();
        }
    }

    /**
     * Loads the share interstitial with its own ad unit id; ad prefs are checked on the caller's
     * thread and the load runs on the main thread.
     */
    public void requestNewInterstitial2() {
        if (LuvAppPreferences.isAdEnabled(activity)) {
            if (!LuvAppPreferences.isAdFree(activity)) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        InterstitialAd.load(activity, getResources().getString(StyleRes.shareInterstitialAdUnitId), adRequest,
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        postShareInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdLoaded(InterstitialAd ad) {
                                        postShareInterstitialAd = ad;

                                        postShareInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // The time is stamped on dismissal as well as in
                                                // onActivityResult when it is shown.
                                                LuvAppPreferences.setLastAdShownTime(activity, System.currentTimeMillis());
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // Cleared once shown, so a later share result does
                                                // not show it again.
                                                postShareInterstitialAd = null;
                                            }
                                        });
                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * Builds a MediaPagerFragment over the current page's statuses, starting at clickPosition,
     * after dismissing any visible one.
     */
    public void setDfWhatsAppSlider() {
        if (dfWhatsAppSlider != null) {
            if (dfWhatsAppSlider.isAdded() && dfWhatsAppSlider.isVisible()) {
                dfWhatsAppSlider.dismiss();
            }
            dfWhatsAppSlider = null;
        }

        // The page's fragment type picks both the list and isSaved.
        if (adapterDashFragments.getItem(mBinding.viewPager.getCurrentItem()) instanceof WhatsAppStatusFragment) {
            ArrayList<Object> statuses = ((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(mBinding.viewPager.getCurrentItem())).statuses;
            dfWhatsAppSlider = new MediaPagerFragment(statuses, clickPosition);
            isSaved = false;
        } else {
            ArrayList<Object> statuses = ((SavedStatusFragment) adapterDashFragments.getCachedFragment(mBinding.viewPager.getCurrentItem())).statuses;
            dfWhatsAppSlider = new MediaPagerFragment(statuses, clickPosition);
            isSaved = true;
        }

        try {
            dfWhatsAppSlider.show(getSupportFragmentManager(), "WhatsAppVideo");
        } catch (Exception e) {
            // If show throws, for example because the fragment manager has already saved state,
            // one retry is posted 500 ms later.
            new Handler().postDelayed(this::showWhatsAppSlider, 500);
        }
    }

    public void setVpDashboard(ViewPager viewPager) {
        ArrayList<String> tabTitleList = new ArrayList<>();
        tabTitleList.add("Recent");
        tabTitleList.add("Downloaded");

        // Tab titles are fixed: index 0 "Recent", index 1 "Downloaded".
        adapterDashFragments = new TabPagerAdapter(getSupportFragmentManager(), tabTitleList);
        viewPager.setAdapter(adapterDashFragments);
        // A limit of 2 keeps both pages alive when the other is shown, so the getCachedFragment(0)
        // and getCachedFragment(1) lookups find them.
        viewPager.setOffscreenPageLimit(2);

        // filterLayout and colorLayout act as the tab buttons for pages 0 and 1.
        mBinding.filterLayout.setOnClickListener(this::onRecentTabClick);
        mBinding.colorLayout.setOnClickListener(this::onDownloadedTabClick);

        // Colors are set by hand for the first page because the page change listener is added only
        // after this runs.
        updateTabColors(0);
    }

    /**
     * The chosen page's icon and label take ColorIds.tabSelected and the other page's take a fixed
     * color; positions other than 0 or 1 change nothing.
     */
    private void updateTabColors(int position) {
        if (position == 0) {
            mBinding.iconImage.setColorFilter(ContextCompat.getColor(activity, ColorIds.tabSelected));
            mBinding.hintText.setTextColor(ContextCompat.getColor(activity, ColorIds.tabSelected));
            mBinding.doneImage.setColorFilter(Color.parseColor("#A9A9A9"));
            mBinding.subtitleText.setTextColor(Color.parseColor("#A9A9A9"));
            mBinding.closeImage.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            mBinding.iconImage.setColorFilter(Color.parseColor("#A9A9A9"));
            mBinding.hintText.setTextColor(Color.parseColor("#A9A9A9"));
            mBinding.doneImage.setColorFilter(ContextCompat.getColor(activity, ColorIds.tabSelected));
            mBinding.subtitleText.setTextColor(ContextCompat.getColor(activity, ColorIds.tabSelected));
            mBinding.closeImage.setVisibility(View.GONE);
        }
    }

    /**
     * Example with an interval of 60000: if the last ad was 55000 ms ago, 55000 > 50500 and a
     * loaded ad shows, with handleBackAction left to its dismissal callback; at 40000 ms, or with
     * no ad loaded, handleBackAction runs at once. Showing clears timerAdShown so the timer can
     * load the next ad, and stamps the time.
     */
    public void showInterstitialAd() {
        long elapsed = System.currentTimeMillis() - LuvAppPreferences.getLastAdShownTime(this.activity);
        if (!LuvAppPreferences.isAdEnabled(this.activity) || LuvAppPreferences.isAdFree(this.activity)
                || elapsed <= LuvAppPreferences.getAdInterval(this.activity) - 9500L) {
            this.handleBackAction();
        } else if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
            this.timerAdShown = false;
            LuvAppPreferences.setLastAdShownTime(this.activity, System.currentTimeMillis());
        } else {
            this.handleBackAction();
        }
    }

    /**
     * Shows the selection bar for page 1 with delete instead of save; selectedCount is left
     * unchanged.
     */
    public void turnOnMultipleDownloaded() {
        mBinding.textLayout.setVisibility(View.VISIBLE);
        mBinding.toolsLayout.setVisibility(View.GONE);
        mBinding.saveImage.setVisibility(View.GONE);
        mBinding.deleteImage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the selection bar for page 0 with save instead of delete.
     */
    public void turnOnMultipleNew() {
        mBinding.textLayout.setVisibility(View.VISIBLE);

        mBinding.saveImage.setVisibility(View.VISIBLE);
        mBinding.toolsLayout.setVisibility(View.GONE);
        mBinding.deleteImage.setVisibility(View.GONE);

        // Each call adds one to the shared count, so the caller must call it once per newly
        // selected item.
        selectedCount++;
    }
}
