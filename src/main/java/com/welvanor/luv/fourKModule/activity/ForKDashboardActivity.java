/*
 * Shows template categories fetched from a remote service as tabs in a pager, and shows
 * interstitial ads around user actions. onCreate starts a repeating ad timer and calls
 * loadDashboard. loadDashboard checks connectivity and the stored base URL, requests the
 * templates, turns each template's relative paths into full URLs and hands the categories to a
 * pager whose tabs get inflated title views. On failure the progress views are hidden and a retry
 * view is shown, whose click handler calls loadDashboard again. The Timer thread and the UI thread
 * share volatile flags: the timer preloads an interstitial near the end of the ad interval,
 * showInterstitialAd or onActivityResult shows it, and closing the ad replays the action named in
 * strClickButton through handleClickButton.
 */
package com.welvanor.luv.fourKModule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvanor.luv.fourKModule.model.ForKModel;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;
import com.welvanor.luv.luvretrofit.LuvRetrofitClient;
import com.welvanor.luv.luvretrofit.LuvRetrofitInterfaces;

import app.res.ColorRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StyleRes;
import app.databinding.HomeTabsBinding;
import app.status.NetworkUtils;
import adapters.DashboardPagerAdapter;
import ui.templates.TemplateListFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForKDashboardActivity extends AppCompatActivity {
    /**
     * Not assigned in this class; handleClickButton and scrollList do nothing with it while it is
     * null.
     */
    public TemplateListFragment fragment_category;
    /**
     * Names the action to replay after an ad; handleClickButton acts only on "rvVideoList" and
     * resets it to empty, so each setting is replayed at most once.
     */
    public String strClickButton = "";
    public int clickPosition = 0;
    /**
     * Assigned in onCreate and passed to every preference, network and ad call, so none of them
     * may run before onCreate sets it.
     */
    Activity activity;
    public HomeTabsBinding mBinding;
    private InterstitialAd interstitialAd;
    private Timer adTimer;
    /**
     * The latest dashboard request, kept so that a new load or onDestroy can cancel it; because
     * the Call is a raw type, each response body is cast to ForKModel.
     */
    private Call pendingCall;
    /**
     * Volatile because adTimerTask reads interstitialPending and paused on the Timer thread while
     * UI callbacks write them. interstitialPending stays true from the start of a load until the
     * ad is shown or fails to load. showingEmptyState makes showRetryState show headerLayout
     * instead of a retry panel.
     */
    private volatile boolean interstitialPending = false, paused = false, pendingRefresh = false, loading = false, showingEmptyState = false;

    /**
     * With no network it shows the connection-problem panel, and with a blank base URL it shows
     * the server-error retry; both paths hide the loaders at once. Otherwise the request runs
     * asynchronously, and its callbacks either build the tabs or show a retry view.
     */
    private void loadDashboard() {
        if (NetworkUtils.isConnected(activity)) {

            if (!TextUtils.isEmpty(LuvAppPreferences.getBaseUrl(activity))) {
                LuvRetrofitInterfaces luvRetrofitInterfaces = LuvRetrofitClient.createRetrofit(activity).create(LuvRetrofitInterfaces.class);
                // Cancelling first keeps two responses from both building adapters; the cancelled
                // call reaches onFailure with isCanceled true and is ignored there.
                if (pendingCall != null) {
                    pendingCall.cancel();
                }
                pendingCall = luvRetrofitInterfaces.get4kTemplates();
                pendingCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        // The header is hidden on every response, whether the request succeeded or
                        // not.
                        mBinding.headerLayout.setVisibility(View.GONE);
                        // A null body, which Retrofit gives for an unsuccessful HTTP code, or a
                        // false status takes the retry branch below.
                        if (response.body() != null && ((ForKModel) response.body()).getStatus()) {
                            if (((ForKModel) response.body()).getData().getCategories() != null) {
                                // titles and tabLayouts grow in step with the categories, so index
                                // i in each refers to the same category and tab position.
                                ArrayList<String> titles = new ArrayList<>();
                                ArrayList<TabLayout.Tab> tabLayouts = new ArrayList<>();
                                for (int i = 0; i < ((ForKModel) response.body()).getData().getCategories().size(); i++) {
                                    titles.add(((ForKModel) response.body()).getData().getCategories().get(i).getName());
                                    tabLayouts.add(new TabLayout.Tab());
                                    for (int d = 0; d < ((ForKModel) response.body()).getData().getCategories().get(i).getDownloadTemplates().size(); d++) {

                                        // Prefix the relative paths with the base URLs sent in the response
                                        String imagePath = ((ForKModel) response.body()).getFourKThumbnail() + (((ForKModel) response.body()).getData().getCategories().get(i).getDownloadTemplates().get(d).getThumbnail());
                                        // The video URL is built from the raw relative video value
                                        // before setVideo replaces it, and setVideoName copies
                                        // that same raw value; reordering these would make
                                        // videoName a full URL. Example: base "tpl/" and video
                                        // "a.mp4" give video "tpl/a.mp4" and videoName "a.mp4".
                                        String videoPath = ((ForKModel) response.body()).getFourKTemplate() + (((ForKModel) response.body()).getData().getCategories().get(i).getDownloadTemplates().get(d).getVideo());
                                        // The download URL takes its base from
                                        // getDownload4kThumbnail, not from the template base.
                                        String downloadUrl = ((ForKModel) response.body()).getDownload4kThumbnail() + (((ForKModel) response.body()).getData().getCategories().get(i).getDownloadTemplates().get(d).getDownloadUrl());

                                        ((ForKModel) response.body()).getData().getCategories().get(i).getDownloadTemplates().get(d).setVideoName(((ForKModel) response.body()).getData().getCategories().get(i).getDownloadTemplates().get(d).getVideo());

                                        ((ForKModel) response.body()).getData().getCategories().get(i).getDownloadTemplates().get(d).setThumbnail(imagePath);
                                        ((ForKModel) response.body()).getData().getCategories().get(i).getDownloadTemplates().get(d).setVideo(videoPath);
                                        ((ForKModel) response.body()).getData().getCategories().get(i).getDownloadTemplates().get(d).setDownloadUrl(downloadUrl);

                                    }


                                }
                                // The adapter gets the same category objects just rewritten, so
                                // its pages see full URLs; getLifecycle ties the page fragments to
                                // this activity.
                                DashboardPagerAdapter dashboardPagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager(), ((ForKModel) response.body()).getData().getCategories(), tabLayouts, getLifecycle());

                                mBinding.viewPager.setAdapter(dashboardPagerAdapter);

                                // With autoRefresh true, the mediator re-runs onConfigureTab when
                                // the adapter data changes. It reads titles by position, so titles
                                // needs an entry for every page.
                                new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
                                    @Override
                                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                        // Inflated with no parent because setCustomView attaches
                                        // it to the tab.
                                        View inflatedTab = LayoutInflater.from(ForKDashboardActivity.this).inflate(IdRes.customTabLayout, null);
                                        TextView textView = inflatedTab.findViewById(ResourceIds.tabTitle);
                                        textView.setText(titles.get(position));
                                        tab.setCustomView(inflatedTab);
                                    }
                                }).attach();
                                setLoading(false);
                            } else {
                                // A successful status with no category list is treated like a
                                // server error.
                                setLoading(false);
                                if (!showingEmptyState) {
                                    showRetryState(true);
                                }
                            }
                            // Reached both on success and on a missing category list; both cases
                            // clear loading and showingEmptyState.
                            loading = false;
                            showingEmptyState = false;
                            if (pendingRefresh) pendingRefresh = false;
                        } else {
                            // Null body or false status: the loaders are hidden, then either the
                            // retry panel is shown or, if showingEmptyState was set, only that
                            // flag is cleared.
                            setLoading(false);
                            loading = false;
                            if (!showingEmptyState) {
                                showRetryState(true);
                            } else showingEmptyState = false;
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                        // Calls cancelled by a newer loadDashboard or by onDestroy end here with
                        // no UI change.
                        if (!call.isCanceled()) {
                            Log.e("WebAPI>>>", Log.getStackTraceString(t));
                            setLoading(false);
                            loading = false;
                            if (!showingEmptyState) {
                                showRetryState(true);
                            } else showingEmptyState = false;
                        }
                    }
                });
            } else {
                setLoading(false);
                loading = false;
                if (!showingEmptyState) {
                    showRetryState(true);
                } else showingEmptyState = false;
            }
        } else {
            setLoading(false);
            loading = false;
            mBinding.headerLayout.setVisibility(View.GONE);
            // Passing false selects the connection-problem panel in showRetryState.
            showRetryState(false);
        }

    }


    /**
     * Runs the deferred action named by strClickButton; any value other than "rvVideoList" is left
     * unchanged and nothing happens.
     */
    private void handleClickButton() {
        switch (strClickButton) {
            case "rvVideoList":
                strClickButton = "";
                if (fragment_category != null) {
                    fragment_category.reopenViewer();
                }
                break;
        }
    }

    /**
     * Retry from the connection-problem card: hides that panel, shows progressSecond and reloads.
     */
    private void onRetryPrimaryClicked(View currentView) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        mBinding.connectionProblemBinding.layoutBody.setVisibility(View.GONE);
        setLoading(true);
        loadDashboard();
    }

    /**
     * Retry from the no-internet card, which showRetryState shows for server errors; it takes the
     * same steps on its own container.
     */
    private void onRetrySecondaryClicked(View currentView) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        mBinding.noInternetBinding.contentContainer.setVisibility(View.GONE);
        setLoading(true);
        loadDashboard();
    }

    /**
     * Retry from subtitleText: hides headerLayout and shows progressFirst, which setLoading(false)
     * later hides as well.
     */
    private void onRetryTertiaryClicked(View currentView) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        mBinding.headerLayout.setVisibility(View.GONE);
        mBinding.progressFirst.setVisibility(View.VISIBLE);
        loadDashboard();
    }

    /**
     * Called from the Timer thread, so the load is posted to the UI thread, where the Mobile Ads
     * SDK expects it. The loaded ad is only stored; showInterstitialAd or onActivityResult shows
     * it later. interstitialPending stays true until then, so the timer starts no second load.
     */
    private void loadAndShowInterstitial() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, getResources().getString(StyleRes.interstitialAdUnitId), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The deferred action runs only after the ad closes, so the user's
                                // action resumes once the ad is gone.
                                handleClickButton();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared once shown so the same ad object is never shown twice;
                                // the next ad needs a new load.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // A failure to show still replays the deferred action, so the
                                // user's action is not lost.
                                interstitialAd = null;
                                handleClickButton();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing interstitialPending lets the next timer tick, 500 ms later,
                        // start a new load.
                        interstitialAd = null;
                        interstitialPending = false;
                    }
                });
            }
        });
    }

    /**
     * Runs every 500 ms. An ad is loaded once the time since the last ad exceeds the ad duration
     * minus 9500 ms. With a duration of 30000, loading starts after 20500 ms. interstitialPending
     * stops further loads until an ad is shown or a load fails.
     */
    private final TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // The timer keeps running but does nothing while ads are off or isFeatureEnabled
            // returns true.
            if (LuvAppPreferences.getAdShow(activity) &&
                    !LuvAppPreferences.isFeatureEnabled(activity)) {
                long currentTimeInMillis = System.currentTimeMillis();
                long lastAdInMillis = LuvAppPreferences.getLastDateForAds(activity);
                long timeDifference = currentTimeInMillis - lastAdInMillis;
                long adDurationMillis = (long) LuvAppPreferences.getAdDuration(activity);
                if (timeDifference > (adDurationMillis - 9500)) {
                    // paused blocks loads while the activity is in the background; onResume clears
                    // it, and the next tick tries again.
                    if (!interstitialPending && !paused) {
                        interstitialPending = true;
                        loadAndShowInterstitial();
                    }
                }
            }
        }
    };
    private boolean unusedFlag = false;

    private void prepareAds() {
    }

    /**
     * Schedules adTimerTask only when ads apply, and only once. A TimerTask can be scheduled a
     * single time, so the null check also keeps a second call from throwing IllegalStateException.
     */
    private void startAdTimer() {
        if (LuvAppPreferences.getAdShow(activity) && !LuvAppPreferences.isFeatureEnabled(activity)) {
            prepareAds();
            if (adTimer == null) {
                adTimer = new Timer("MainActivity");
                adTimer.schedule(adTimerTask, 500, 500);
            }
        }
    }

    /**
     * serverError false shows the connection-problem layoutBody, and true shows the no-internet
     * contentContainer; with showingEmptyState set, headerLayout is shown instead.
     */
    private void showRetryState(boolean serverError) {
        if (!showingEmptyState) {
            if (!serverError) {
                mBinding.connectionProblemBinding.layoutBody.setVisibility(View.VISIBLE);
            } else mBinding.noInternetBinding.contentContainer.setVisibility(View.VISIBLE);
        } else mBinding.headerLayout.setVisibility(View.VISIBLE);

        // The listeners are set again on every call, and each new listener replaces the previous
        // one on that view.
        mBinding.connectionProblemBinding.cardRoot.setOnClickListener(this::onRetryPrimaryClicked);
        mBinding.noInternetBinding.cardView.setOnClickListener(this::onRetrySecondaryClicked);
        mBinding.subtitleText.setOnClickListener(this::onRetryTertiaryClicked);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. The ad is shown under the same preference gates as in
        // showInterstitialAd but without its interval check. Storing the show time restarts the
        // interval the timer measures.
        if (requestCode == 100) {
            if (LuvAppPreferences.getAdShow(activity) && !LuvAppPreferences.isFeatureEnabled(activity)) {
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                    interstitialPending = false;
                    LuvAppPreferences.setLastDateForAds(activity, System.currentTimeMillis());
                }
            }
        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mBinding = DataBindingUtil.setContentView(this, IdRes.forKDashboardLayout);
        activity = this;

        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // With this behavior, hidden system bars reappear temporarily when the user swipes.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs after mBinding and activity are set, since the timer task and loadDashboard read
        // both.
        startAdTimer();
        loadDashboard();

    }

    @Override
    protected void onDestroy() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Glide requires clearDiskCache to run off the main thread, hence the new
                    // thread; the catch below covers only starting that thread.
                    Glide.get(ForKDashboardActivity.this).clearDiskCache();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The timer task stops, and a cancelled response reaches only the isCanceled branch of
        // onFailure.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        if (pendingCall != null) {
            pendingCall.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by adTimerTask, which starts no ad load while this is true.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }


    /**
     * Scrolls the category fragment only for positions above 1 when fromLeft is true; position 1,
     * or fromLeft false, does nothing.
     */
    public void scrollList(int position, boolean fromLeft) {

        if (position > 1 && fromLeft) {
            if (fragment_category != null) {
                fragment_category.scrollToPosition(position);
            }
        }
    }

    /**
     * true shows only progressSecond; false hides it and also progressFirst, which
     * onRetryTertiaryClicked shows.
     */
    public void setLoading(boolean showLoader) {
        if (showLoader) {
            mBinding.progressSecond.setVisibility(View.VISIBLE);
        } else {
            mBinding.progressSecond.setVisibility(View.GONE);
            mBinding.progressFirst.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the same window as adTimerTask. With an ad duration of 30000 and the last ad 25000 ms
     * ago, 25000 > 20500, so a loaded ad is shown; if the last ad was 10000 ms ago, the ad is
     * skipped. Every path runs handleClickButton, either directly or from the ad's dismiss or
     * show-failure callback.
     */
    public void showInterstitialAd() {
        if (LuvAppPreferences.getAdShow(activity) && !LuvAppPreferences.isFeatureEnabled(activity)) {
            if ((System.currentTimeMillis() - LuvAppPreferences.getLastDateForAds(activity)) > (LuvAppPreferences.getAdDuration(activity) - 9500L)) {
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                    // The ad is now shown, so the timer may preload the next one once the interval
                    // recorded below nearly ends.
                    interstitialPending = false;
                    LuvAppPreferences.setLastDateForAds(activity, System.currentTimeMillis());
                } else {
                    handleClickButton();
                }
            } else {
                handleClickButton();
            }
        } else {
            handleClickButton();
        }
    }
}
