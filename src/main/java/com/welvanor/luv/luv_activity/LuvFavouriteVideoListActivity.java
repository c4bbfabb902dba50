/*
 * Shows the user's liked videos in a two-column staggered grid. It fetches them from the server by
 * their stored ids and orders them by the stored id list, last id first. While ads are enabled, a
 * timer ticks every 500 ms and preloads an interstitial shortly before the minimum gap since the
 * last shown ad runs out. Closing the screen and the pending item action go through
 * showInterstitialAd, which either shows the loaded ad and defers the action to the ad's
 * callbacks, or calls handleBackAction at once. The flags isLoading, isLoadingMore, reloadPending
 * and hasMorePages decide when scrolling calls loadVideos, and each new request cancels the one
 * held in currentCall.
 */
package com.welvanor.luv.luv_activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvModel_Video_List;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;
import com.welvanor.luv.luvretrofit.LuvRetrofitClient;
import com.welvanor.luv.luvretrofit.LuvRetrofitInterfaces;

import app.res.ColorIds;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.StyleRes;

import app.databinding.ListScreenBinding;

import app.adapter2.VideoListAdapter;
import app.screens.TemplatePagerFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LuvFavouriteVideoListActivity extends AppCompatActivity {

    ListScreenBinding binding;
    Activity activity;
    private VideoListAdapter adapter;
    /**
     * Raw list shared by reference with the adapter and with each TemplatePagerFragment, so every
     * change must be followed by an adapter notify call. Cleanup code expects it may also hold
     * NativeAd objects, which must be destroyed before they are dropped.
     */
    private ArrayList templates = new ArrayList();
    private StaggeredGridLayoutManager layoutManager;
    /**
     * While true, scrolling back to the first item calls resetList and load-more is blocked; a
     * successful response clears it.
     */
    private boolean reloadPending= false;
    private boolean isLoading= false;
    private boolean isLoadingMore= false;
    private boolean hasMorePages= false;
    /**
     * Position passed to the pager dialog and redrawn in onResume; onResume's bounds check skips
     * it if the list has shrunk.
     */
    public int clickPosition= 0;
    /**
     * Volatile because the timer thread reads and sets it while ad callbacks and
     * showInterstitialAd on the UI thread clear it.
     */
    private volatile boolean adRequested= false;
    /**
     * Makes handleBackAction finish the activity instead of running the pending mClickButton
     * action.
     */
    private boolean exitRequested= false;
    /**
     * Volatile because the timer thread reads it; while paused no new ad load is started.
     */
    private volatile boolean isPaused= false;
    /**
     * Pending action for handleBackAction: "resume" is just cleared, "rvVideoList" opens the pager
     * dialog, and any other value does nothing.
     */
    public String mClickButton="";
    private Timer adTimer;
    public TemplatePagerFragment dfSavedQuotes;
    private InterstitialAd interstitialAd;
    /**
     * Request in flight, kept so a newer load or onDestroy can cancel it.
     */
    private Call currentCall;

    /**
     * Runs on the Timer's own background thread, not the UI thread, which is why
     * loadInterstitialAd posts its work with runOnUiThread.
     */
    private TimerTask adCheckTask= new TimerTask()
    {
        @Override
        public void run()
        {
            // Preferences are read again on every tick, so turning ads off stops new loads even
            // though the timer keeps running.
            if (LuvAppPreferences.getAdShow((Context) activity) && !LuvAppPreferences.isFeatureEnabled((Context) activity))
            {
                long duration= LuvAppPreferences.getAdDuration(activity);
                long lastAdTime= LuvAppPreferences.getLastDateForAds(activity);

                // The ad is loaded 9500 ms before the minimum gap since the last shown ad runs
                // out. For example, with a 30000 ms duration it starts once more than 20500 ms
                // have passed. adRequested stops a new load on every 500 ms tick until
                // showInterstitialAd or a failed load clears it.
                if (System.currentTimeMillis()- lastAdTime> duration - 9500 && !adRequested && !isPaused)
                {
                    adRequested= true;
                    loadInterstitialAd();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Colours the system navigation bar before the content view is set.
        getWindow().setNavigationBarColor(ContextCompat.getColor(LuvFavouriteVideoListActivity.this, ColorIds.navBar));

        this.binding= DataBindingUtil.setContentView(this, IdRes.videoListLayout);
        this.activity= this;

        // Back presses and the close button both set exitRequested and go through
        // showInterstitialAd, so the activity finishes only after a shown ad closes, or at once
        // when no ad is ready.
        getOnBackPressedDispatcher().addCallback(
                this,
                new androidx.activity.OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed()
                    {
                        exitRequested = true;
                        showInterstitialAd();
                    }
                });

        binding.titleText.setText("Favorites");
        binding.imageView.setOnClickListener(LuvFavouriteVideoListActivity.this::onCloseClick);

        // Two columns, so each findFirst/LastVisibleItemPositions call below returns one entry per
        // span; only the first span's entry is checked.
        layoutManager= new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter= new VideoListAdapter(this.templates, this.activity);
        binding.recyclerView.setLayoutManager(this.layoutManager);
        binding.recyclerView.setAdapter(this.adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {

            @Override
            public void onScrolled(RecyclerView recycleView, int dx, int dy)
            {
                super.onScrolled(recycleView, dx, dy);

                int[] arrayOfFirstIndex = layoutManager.findFirstVisibleItemPositions(null);
                int[] arrayOfLast = layoutManager.findLastVisibleItemPositions(null);

                // The scroll-to-top button appears once the first visible item in the first span
                // is past index 5.
                if (arrayOfFirstIndex[0] > 5)
                    binding.addButton.show();
                else
                    binding.addButton.hide();


                if (arrayOfFirstIndex[0] == 0 && reloadPending)
                    resetList();


                // Prefetches near the end: with 20 items, a last visible position of 15 is greater
                // than 14 and starts a load, but only when no load is running, no reset is pending
                // and hasMorePages is set.
                if (arrayOfLast[0] > adapter.getItemCount()-6 && !reloadPending && !isLoadingMore && !isLoading && hasMorePages)
                {
                    isLoadingMore= true;
                    binding.progressOne.setVisibility(View.VISIBLE);
                    loadVideos();
                }
            }
        });

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, ColorIds.swipeColor));
        binding.swipeRefresh.setOnRefreshListener(LuvFavouriteVideoListActivity.this::onRefresh);
        binding.addButton.setOnClickListener(LuvFavouriteVideoListActivity.this::onScrollToTopClick);
        binding.refreshButton.setOnClickListener(LuvFavouriteVideoListActivity.this::onTrackClick);

        // Starts the ad timer before the first data request; startAdTimer itself checks whether
        // ads apply.
        startAdTimer();
        loadVideos();

        binding.footerInclude.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuvGlobals.playSound(LuvFavouriteVideoListActivity.this, ColorRes.clickSound);
                // Goes through the back dispatcher, so the footer card gets the same
                // ad-then-finish path as a back press.
                onBackPressed();
            }
        });
    }


    /**
     * Called from the timer thread, so the load is posted to the UI thread. A successful load only
     * stores the ad; it is shown later by showInterstitialAd.
     */
    private void loadInterstitialAd()
    {
        this.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(activity, activity.getResources().getString(StyleRes.interstitialAdUnitId), adRequest, new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError)
                    {
                        // Clearing adRequested lets a later tick retry once the time threshold
                        // still holds.
                        interstitialAd= null;
                        adRequested= false;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad)
                    {
                        setInterstitial(ad);
                    }

                    // Registers callbacks so that both a normal dismissal and a failure to show
                    // run handleBackAction; the pending exit or dialog therefore happens either
                    // way.
                    public void setInterstitial(InterstitialAd interstitialAd) {
                        LuvFavouriteVideoListActivity.this.interstitialAd= interstitialAd;
                        LuvFavouriteVideoListActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                        {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                LuvFavouriteVideoListActivity.this.handleBackAction();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Drops the ad that could not be shown so the next
                                // showInterstitialAd does not try it again.
                                LuvFavouriteVideoListActivity.this.interstitialAd= null;
                                LuvFavouriteVideoListActivity.this.handleBackAction();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Schedules the single adCheckTask instance; a TimerTask cannot be scheduled twice, so this
     * must run only once, as it does from onCreate. The first tick comes after 500 ms, then one
     * every 500 ms.
     */
    private void startAdTimer()
    {
        if (LuvAppPreferences.getAdShow((Context)activity) && !LuvAppPreferences.isFeatureEnabled((Context)activity))
        {
            initAdSlot();
            adTimer= new Timer("VideoByCatActivity");
            adTimer.schedule(adCheckTask, 500, 500);
        }
    }

    private void initAdSlot()
    {

    }

    /**
     * A requested exit takes precedence over any pending item action; otherwise mClickButton is
     * cleared before its action runs so the action is not repeated.
     */
    private void handleBackAction() {
        if (!exitRequested) {
            if (mClickButton.equalsIgnoreCase("resume")) {
                mClickButton = "";
            } else if (mClickButton.equalsIgnoreCase("rvVideoList")) {
                mClickButton = "";
                showVideoDialog();
            }
        } else {
            activity.finish();
        }
    }
    /**
     * Replaces any open pager with a new one that opens at clickPosition over the same shared
     * list.
     */
    private void showVideoDialog() {
        if (this.dfSavedQuotes != null) {
            // Check if the dialog is visible before dismissing it
            if (this.dfSavedQuotes.isAdded() && this.dfSavedQuotes.isVisible()) {
                this.dfSavedQuotes.dismiss();
            }
            this.dfSavedQuotes = null;
        }

        this.dfSavedQuotes = new TemplatePagerFragment(this.clickPosition, this.templates);
        // If show throws, for example after the activity state was saved, it is retried once after
        // 500 ms through showSavedDialog, which has no further catch.
        try {
            this.dfSavedQuotes.show(getSupportFragmentManager(), "SavedVideo");
        } catch (Exception e) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSavedDialog();
                }
            }, 500);
        }
    }

    private void showSavedDialog(){
        this.dfSavedQuotes.show(getSupportFragmentManager(), "SavedVideo");
    }

    /**
     * When the feature flag is on, no ad is shown and the pending action runs at once.
     */
    public void showInterstitialAd()
    {
        if (LuvAppPreferences.isFeatureEnabled(activity))
        {
            handleBackAction();
            return;
        }
        if (this.interstitialAd != null) {
            // The pending action does not run here. It runs from onAdDismissedFullScreenContent, after the ad
            // closes.
            this.interstitialAd.show(this);
            // Clearing adRequested and recording the show time makes the timer wait until duration
            // minus 9500 ms has passed again before the next preload.
            this.adRequested= false;
            LuvAppPreferences.setLastDateForAds(activity, System.currentTimeMillis());
        } else {
            handleBackAction();
        }
    }


    private void onCloseClick(View view)
    {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        exitRequested= true;
        showInterstitialAd();
    }



    private void onScrollToTopClick(View view)
    {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        binding.recyclerView.scrollToPosition(0);
    }

    /**
     * Only plays the click sound.
     */
    private void onTrackClick(View view)
    {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
    }

    /**
     * Retry from the request-failed panel that showErrorView(true) shows: hides it, shows the main
     * spinner and reloads.
     */
    private void onRetryBottomClick(View view)
    {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        binding.headerInclude.contentContainer.setVisibility(View.GONE);
        setLoading(true);
        loadVideos();
    }

    /**
     * Retry from listLayout, which showErrorView shows while isLoadingMore is set; it swaps that
     * panel for the footer spinner.
     */
    private void onLoadMoreClick(View view)
    {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        binding.listLayout.setVisibility(View.GONE);
        binding.progressOne.setVisibility(View.VISIBLE);
        loadVideos();
    }

    private void onRetryClick(View view)
    {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        binding.emptyInclude.layoutBody.setVisibility(View.GONE);
        setLoading(true);
        loadVideos();
    }

    /**
     * Empties the list and notifies before reloading so that addSavedTemplates' range insert
     * starts again at position 0.
     */
    private void onRefresh()
    {
        templates.clear();
        adapter.notifyDataSetChanged();
        loadVideos();
    }

    /**
     * Destroys any NativeAd entries before clearing the list, then reloads; errors are only
     * printed.
     */
    private void resetList()
    {
        try {
            if (!isLoading) {
                setLoading(true);
            }
            int i= 0;
            while (i < templates.size())
            {
                if (templates.get(i) instanceof NativeAd) {
                    ((NativeAd)templates.get(i)).destroy();
                }
                i++;
            }
            templates.clear();

            adapter.notifyDataSetChanged();
            loadVideos();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Ends in one of three ways: no network shows the empty panel, an empty liked list shows the
     * footer panel without a request, and otherwise one request for all liked ids is sent.
     */
    private void loadVideos()
    {
        if (!LuvGlobals.hasNetworkConnection(activity)) {
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
            setLoading(false);
            // Both the loading flag and the spinners are cleared so a later scroll or retry can
            // start a new load.
            isLoading = false;
            showErrorView(false);
        }
        else
        {

            if (LuvAppPreferences.getAllLikedVideos(this) == null || LuvAppPreferences.getAllLikedVideos(this).isEmpty())
            {
                if (binding.swipeRefresh.isRefreshing())
                    binding.swipeRefresh.setRefreshing(false);
                setLoading(false);
                // With nothing liked, the footer panel is shown instead of an error and no request
                // is made.
                binding.footerInclude.leftPanel.setVisibility(View.VISIBLE);

                return;
            }

            // Joins the ids with commas: ["a","b","c"] becomes "a,b,c". The preference list is
            // read again on every iteration.
            String likedIds  = "";
            for (int j = 0; j < LuvAppPreferences.getAllLikedVideos(this).size(); j++)
            {
                if (j == 0)
                    likedIds += LuvAppPreferences.getAllLikedVideos(this).get(j);
                else
                    likedIds += "," + LuvAppPreferences.getAllLikedVideos(this).get(j);

            }

            LuvRetrofitInterfaces retrofitInterface = LuvRetrofitClient.createRetrofit(activity).create(LuvRetrofitInterfaces.class);
            // Only the latest request is kept; a cancelled call reaches onFailure with isCanceled
            // true and is ignored there.
            if (this.currentCall != null)
            {
                this.currentCall.cancel();
            }
            currentCall = retrofitInterface.getFavoriteTemplates("smilely",likedIds);
            this.currentCall.enqueue(new Callback<LuvModel_Video_List>()
            {
                @Override
                public void onFailure(@NonNull Call<LuvModel_Video_List> call, @NonNull Throwable t)
                {
                    // Skipping cancelled calls keeps a superseded request from resetting the flags
                    // or showing an error.
                    if (!call.isCanceled()) {
                        if (binding.swipeRefresh.isRefreshing()) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        isLoading = false;
                        setLoading(false);
                        // A failed load-more only clears its flag and keeps the existing list; a
                        // failed first load shows the request-failed panel.
                        if (isLoadingMore) {
                            isLoadingMore = false;
                        } else {
                            showErrorView(true);
                        }
                    }
                }

                @Override
                public void onResponse(@NonNull Call<LuvModel_Video_List> call, @NonNull Response<LuvModel_Video_List> response)
                {
                    if (binding.swipeRefresh.isRefreshing())
                        binding.swipeRefresh.setRefreshing(false);

                    // Only a body whose status flag is set is treated as success; anything else
                    // takes the error branch below.
                    if (response.body() != null && response.body().isStatus())
                    {
                        addSavedTemplates(response.body().getVideoRefactor().getVideos());
                        setLoading(false);
                        isLoading = false;
                        isLoadingMore = false;
                        // A successful load ends any pending reset, which lets load-more run
                        // again.
                        if (reloadPending) {
                            reloadPending = false;
                        }
                    }
                    else {
                        if (binding.swipeRefresh.isRefreshing()) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        if (isLoadingMore) {
                            isLoadingMore = false;
                        } else {
                            showErrorView(true);
                        }
                        isLoading = false;
                        setLoading(false);
                    }
                }
            });
        }
    }



    /**
     * footerEmpty false shows the no-network panel and true shows the request-failed panel, unless
     * a load-more is running, in which case listLayout is shown. The retry listeners are bound
     * again on each call.
     */
    private void showErrorView(boolean footerEmpty)
    {
        if (!isLoadingMore)
        {
            if (!footerEmpty)
                binding.emptyInclude.layoutBody.setVisibility(View.VISIBLE);
            else
                binding.headerInclude.contentContainer.setVisibility(View.VISIBLE);
        }
        else
            binding.listLayout.setVisibility(View.VISIBLE);

        binding.emptyInclude.cardRoot.setOnClickListener(LuvFavouriteVideoListActivity.this::onRetryClick);
        binding.headerInclude.cardView.setOnClickListener(LuvFavouriteVideoListActivity.this::onRetryBottomClick);
        binding.emptyText.setOnClickListener(LuvFavouriteVideoListActivity.this::onLoadMoreClick);
    }

    /**
     * Showing turns on only the main spinner; hiding also turns off the footer spinner that
     * load-more shows.
     */
    private void setLoading(boolean visible)
    {
        if (visible)
        {
            binding.progressTwo.setVisibility(View.VISIBLE);
        }
        else {
            binding.progressTwo.setVisibility(View.GONE);
            binding.progressOne.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops the timer from starting ad loads while the screen is in the background.
        this.isPaused= true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.isPaused= false;

        try {
            if (this.adapter != null && clickPosition < this.templates.size()) {
                // Redraws only the item the user last opened, so changes made while away appear
                // without a full reload.
                this.adapter.notifyItemChanged(clickPosition);
            }
        }
        catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Stops the timer and the request so no callback touches the view after destruction, then
     * destroys any NativeAd entries.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (adTimer != null) {
            adTimer.cancel();
        }
        if (currentCall != null) {
            currentCall.cancel();
        }
        try
        {
            int i= 0;
            while (i < this.templates.size())
            {
                if (this.templates.get(i) instanceof NativeAd) {
                    ((NativeAd)this.templates.get(i)).destroy();
                }
                i++;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Orders fetched templates by the stored liked-id list, taking the first match for each id and
     * skipping ids the server did not return, then reverses the result. For example, liked ids
     * [a,b,c] and fetched [c,a] give [a,c], which is stored as [c,a]. A null id list throws inside
     * the try and adds nothing.
     */
    private void addSavedTemplates(List<Template> fetchedTemplates)
    {
        List<Template> allTemplates = new ArrayList<>();
        List<String> likedIds = LuvAppPreferences.getAllLikedVideos(LuvFavouriteVideoListActivity.this);

        try {
            for (int i = 0; i < likedIds.size(); i++)
            {
                for (int j = 0; j < fetchedTemplates.size(); j++)
                {
                    if (Objects.equals(fetchedTemplates.get(j).getId(), likedIds.get(i)))
                    {
                        allTemplates.add(fetchedTemplates.get(j));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(allTemplates);
        templates.addAll(new ArrayList<>(allTemplates));
        // Items are appended, so the range starts at the old size: from 0 items, adding 2 inserts
        // at position 0 with a count of 2.
        adapter.notifyItemRangeInserted(templates.size() - allTemplates.size(), allTemplates.size());


    }
}
