/*
 * Shows one category's templates in a two-column staggered grid, fetched page by page with Volley
 * POST requests and parsed with Gson. onCreate reads the category id, name, sort order, category
 * list and search list from the intent, wires the list, swipe-refresh, sort dialog and search
 * sheet, starts the ad timer and asks for the first page. Each successful response appends to
 * videos and loadedVideoIds, and the joined ids go back with the next page request. The flags
 * isLoading, isLoadingMore, hasMorePages and resetPending decide when scrolling may ask for more.
 * A background timer preloads an interstitial ad; showInterstitialAd shows it when ready and then
 * runs handlePendingAction, which finishes, opens search, another category or the player according
 * to mClickButton and clickPosition.
 */
package com.welvanor.luv.luv_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter2.VideoListAdapter;
import app.databinding.FeedLayoutBinding;
import app.databinding.FourCardBinding;
import app.res.ColorIds;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.StringRes;
import app.res.StyleRes;
import app.screens.SearchFragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvModelVideoCat;
import com.welvanor.luv.luv_model.LuvModel_Video_List;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LuvVideoListByCatActivity extends AppCompatActivity {
    FeedLayoutBinding binding;
    /**
     * Set to this in onCreate and used as the Context for requests, preferences, ads and intents.
     */
    Activity activity;
    /**
     * Raw list given to the adapter at creation; every change here is followed by a notify call on
     * the adapter. Entries that are NativeAd are destroyed before the list is cleared in resetList
     * and in onDestroy.
     */
    private ArrayList videos = new ArrayList();
    /**
     * Ids of every Template received since the last clear, in arrival order; joinLoadedIds turns
     * them into the video_loaded_ids parameter of the next page request.
     */
    private ArrayList loadedVideoIds = new ArrayList();
    private InterstitialAd interstitialAd;
    private VideoListAdapter adapter;
    /**
     * Set by applySortChange and cleared only by a successful response; while true, scrolling
     * requests no further pages and a scroll back to the top triggers resetList.
     */
    private boolean resetPending = false;
    /**
     * True while a swipe-refresh reload is running (set in onRefresh); it blocks paging and stops
     * resetList from showing the page spinner again.
     */
    private boolean isLoading = false;
    /**
     * True while a next-page request is outstanding; besides blocking duplicate requests, it
     * decides whether a failure shows the bottom sheet or a full-screen overlay.
     */
    private boolean isLoadingMore = false;
    /**
     * Recomputed from the size of each successful response; false until the first page arrives, so
     * no paging happens before that.
     */
    private boolean hasMorePages = false;

    private StaggeredGridLayoutManager layoutManager;
    /**
     * Index used by handlePendingAction into categoryArrayList or videos depending on
     * mClickButton, with -1 meaning no item; onResume redraws the item at this index.
     */
    public int clickPosition = 0;
    SearchFragment searchFragment;
    /**
     * Category id from the "CatID" extra, 0 when absent; sent as cat_id with every request.
     */
    private int catId = 0;
    /**
     * One of "newest", "popular", "oldest" or "random" in this file; sent as sort_by and used to
     * highlight the matching card in the sort dialog.
     */
    public String mSortBy = "newest";
    /**
     * 0 until the first successful response sets it from the server; it is never reset afterwards,
     * so later sort changes keep the first value.
     */
    private int pageSize = 0;
    public String strSearch = "";
    /**
     * True from the moment the timer starts an ad load until the ad is shown or the load fails, so
     * each interval triggers at most one load.
     */
    private boolean adRequested = false;
    private Timer adTimer;
    private RequestQueue requestQueue;
    /**
     * Set by onBackPressed; makes handlePendingAction finish the activity instead of running
     * mClickButton.
     */
    private boolean finishing = false;
    private boolean paused = false;
    /**
     * Name of the action to run after an ad: "resume", "SearchVid" or "VideoCat"; any other value
     * falls through to opening the video at clickPosition.
     */
    public String mClickButton = "";
    public ArrayList<LuvModelVideoCat> categoryArrayList = new ArrayList<>();
    public ArrayList<String> searchArrayList = new ArrayList<>();
    /*****************************************************************************************************************/
    /**********************************  List response from server *****************************************************/
    /*****************************************************************************************************************/
    private void onVideosLoaded(String response) {
        // If the body isn't JSON or has no boolean status, the catch handles it like a failed
        // request.
        try {
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
            boolean status = new JSONObject(response).getBoolean("status");
            if (status) {
                LuvModel_Video_List template = new Gson().fromJson(response, LuvModel_Video_List.class);
                // The page is copied into a new list so its size can give the insert range after
                // addAll.
                ArrayList data = new ArrayList<>(template.getVideoRefactor().getVideos());
                videos.addAll(data);
                // With 20 items already shown and 10 new ones, the list grows to 30 and the insert
                // is reported from index 20 for 10 items.
                adapter.notifyItemRangeInserted(videos.size() - data.size(), data.size());
                if (pageSize == 0) {
                    pageSize = Integer.parseInt(template.getVideoRefactor().getPageSize());
                }
                // With pageSize 10, a page of 10 or 20 items keeps paging on, while 7 items (7 > 9
                // fails) or 0 items stop it; only full multiples of the page size signal more.
                hasMorePages = template.getVideoRefactor().getVideos().size() > (pageSize - 1) &&
                        template.getVideoRefactor().getVideos().size() % pageSize == 0;
                for (Template video : (ArrayList<Template>) template.getVideoRefactor().getVideos()) {
                    loadedVideoIds.add(video.getId());
                }
                // setLoading(false) also hides the bottom loading bar that a page request showed.
                setLoading(false);
                isLoading = false;
                isLoadingMore = false;
                if (resetPending) {
                    resetPending = false;
                }
            } else {
                if (binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                // A server refusal during paging clears the flag silently, leaving the items
                // already shown; a refusal of the first page shows the connection-error card
                // instead.
                if (isLoadingMore) {
                    isLoadingMore = false;
                } else {
                    showRetryOverlay(true);
                }
                isLoading = false;
                setLoading(false);
            }
        } catch (JSONException unused) {
            onLoadError(null);
        }
    }
    /*****************************************************************************************************************/
    /**********************************  List response from server *****************************************************/
    /*****************************************************************************************************************/

    /*****************************************************************************************************************/
    /**********************************  List Line Error from server *****************************************************/
    /*****************************************************************************************************************/
    private void onLoadError(VolleyError volleyError) {
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
        isLoading = false;
        setLoading(false);
        if (isLoadingMore) {
            isLoadingMore = false;
        } else {
            showRetryOverlay(true);
        }
    }
    /*****************************************************************************************************************/
    /**********************************  List Line Error from server *****************************************************/
    /*****************************************************************************************************************/

    /*****************************************************************************************************************/
    /**********************************  Get List from server **********************************************************/
    /*****************************************************************************************************************/
    private void loadVideos(final String sortBy, final String loadedIds) {
        if (LuvGlobals.hasNetworkConnection(this.activity)) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    LuvAppPreferences.getBaseUrl(this.activity) + "/api/v1/get-cat-templates-pagination",
                    response -> onVideosLoaded(response), error -> onLoadError(error) ) {

                @Override
                protected Map getParams() {
                    HashMap hashMap = new HashMap();
                    hashMap.put("sort_by", sortBy);
                    hashMap.put("app_name", "smilely");
                    hashMap.put("cat_id", "" + catId);
                    hashMap.put("video_loaded_ids", loadedIds);
                    return hashMap;
                }
            };
            // The queue is built on first use and reused for every later request; onDestroy stops
            // it.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this.activity);
            }
            requestQueue.add(stringRequest);
            return;
        }
        // Without a connection no request is sent; isLoadingMore is left as it is, so during
        // paging showRetryOverlay picks the bottom sheet and onPageRetry continues the same page
        // load.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
        setLoading(false);
        isLoading = false;
        showRetryOverlay(false);
    }
    /*****************************************************************************************************************/
    /**********************************  Get List from server **********************************************************/
    /*****************************************************************************************************************/

    private String joinLoadedIds() {
        if (!loadedVideoIds.isEmpty()) {
            return loadedVideoIds.toString().replace("[", "")
                    .replace("]", "").trim();
        }
        return "";
    }

    /**
     * Called from the Timer thread, so the load is posted to the UI thread. A failed load clears
     * adRequested, letting the next 500 ms tick try again.
     */
    private void loadInterstitialAd() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(LuvVideoListByCatActivity.this.activity, LuvVideoListByCatActivity.this.activity.getResources().getString(StyleRes.interstitialAdUnitId), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        LuvVideoListByCatActivity.this.interstitialAd = null;
                        LuvVideoListByCatActivity.this.adRequested = false;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        LuvVideoListByCatActivity.this.interstitialAd = interstitialAd;
                        // Dismissal runs the pending action; a shown ad clears the field so it is
                        // never shown twice; a failed show clears it and still runs the pending
                        // action so the user's tap is not lost.
                        LuvVideoListByCatActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                LuvVideoListByCatActivity.this.handlePendingAction();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                LuvVideoListByCatActivity.this.interstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                LuvVideoListByCatActivity.this.interstitialAd = null;
                                LuvVideoListByCatActivity.this.handlePendingAction();
                            }
                        });
                    }
                });
            }
        });
    }

    // Starts loading an interstitial shortly before the ad interval has elapsed
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Times are in milliseconds. With an ad duration of 60000, loading starts once more
            // than 50500 ms have passed since the last ad, 9.5 s ahead of the interval.
            // adRequested stops a second load until showInterstitialAd or a failed load clears
            // it, and no load starts while paused.
            if (LuvAppPreferences.getAdShow(activity) && !LuvAppPreferences.isFeatureEnabled(activity) &&
                    (System.currentTimeMillis() - LuvAppPreferences.getLastDateForAds(activity)) >
                            (LuvAppPreferences.getAdDuration(activity) - 9500L) && !LuvVideoListByCatActivity.this.adRequested &&
                    !LuvVideoListByCatActivity.this.paused) {
                LuvVideoListByCatActivity.this.adRequested = true;
                LuvVideoListByCatActivity.this.loadInterstitialAd();
            }
        }
    };
    private void prepareAdTimer() {
    }
    /**
     * Called once from onCreate, since the single adTimerTask instance can only be scheduled once.
     * The task runs on the timer's own thread every 500 ms after a 500 ms delay, and only when ads
     * are on and the feature flag is off; onDestroy cancels it.
     */
    private void startAdTimer() {
        if (LuvAppPreferences.getAdShow(this.activity) && !LuvAppPreferences.isFeatureEnabled(this.activity)) {
            prepareAdTimer();
            this.adTimer = new Timer("VideoByCatActivity");
            this.adTimer.schedule(this.adTimerTask, 500L, 500L);
        }
    }
    /**
     * Used for sort changes: shows the page spinner unless a refresh already did, destroys native
     * ads, empties both lists and requests the first page with no loaded ids. resetPending stays
     * true until that page succeeds. Any exception is printed and swallowed.
     */
    private void resetList() {
        try {
            if (!this.isLoading) setLoading(true);
            for (int i = 0; i < videos.size(); i++) {
                if (videos.get(i) instanceof NativeAd) {
                    ((NativeAd) videos.get(i)).destroy();
                }
            }
            videos.clear();
            loadedVideoIds.clear();
            adapter.notifyDataSetChanged();
            loadVideos(mSortBy, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing turns on only the page spinner; hiding turns off both the page spinner and the
     * bottom loading bar used for page requests.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            binding.pageProgress.setVisibility(View.VISIBLE);
            return;
        }
        binding.pageProgress.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.primaryColor));
        this.binding = (FeedLayoutBinding) DataBindingUtil.setContentView(this, IdRes.resLayoutVideoList);
        this.activity = this;
        catId = getIntent().getIntExtra("CatID",0);
        String catName = getIntent().getStringExtra("CatName");


        // Only "popular" (any case) is taken from the extra; any other value keeps the default
        // "newest".
        if (getIntent().hasExtra("SortBy")) {
            String strSortBy = getIntent().getStringExtra("SortBy");
            if (strSortBy.equalsIgnoreCase("popular")) {
                mSortBy = strSortBy;
            }
        }

        Gson gson = new Gson();
        // "CategoryObject" holds a JSON array of categories, used by the search sheet and for
        // opening another category.
        String strCategory = getIntent().getStringExtra("CategoryObject");
        if (strCategory != null) {
            LuvModelVideoCat[] categories = gson.fromJson(strCategory, LuvModelVideoCat[].class);
            categoryArrayList.addAll(new ArrayList<>(Arrays.asList(categories)));
        }
        String listStr = getIntent().getStringExtra("SearchList");
        // The search list is parsed only when the extra is present and not empty.
        if (listStr != null && !listStr.isEmpty()) {
            searchArrayList.addAll(new Gson().fromJson(listStr, ArrayList.class));
        }


        this.binding.titleText.setText(catName);

        // The empty icon works as the back button, so leaving goes through the interstitial ad
        // flow.
        this.binding.emptyIcon.setOnClickListener(view -> LuvVideoListByCatActivity.this.onBackClick(view));

        this.binding.refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search sheet opens only when categories were passed in.
                if (categoryArrayList.size() > 0) {
                    LuvGlobals.playSound(activity, ColorRes.clickSound);
                    searchDialog();
                }
            }
        });
        // Two columns, scrolling vertically.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new VideoListAdapter(videos, this.activity);
        binding.itemList.setLayoutManager(layoutManager);
        binding.itemList.setAdapter(adapter);
        binding.itemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both calls return one position per column; only the first column's value (index
                // 0) is used below.
                int[] firstVisible = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisible = layoutManager.findLastVisibleItemPositions(null);
                // The scroll-to-top button appears once the first column's first visible item is
                // past position 5 and hides again near the top.
                if (firstVisible[0] > 5) {
                    binding.fabPrimary.show();
                } else {
                    binding.fabPrimary.hide();
                }
                // When applySortChange finds findFirstCompletelyVisibleItemPositions above 0, it leaves the reset to this check, which
                // runs it once firstVisible[0] is 0.
                if (firstVisible[0] == 0 && resetPending) {
                    resetList();
                }
                // A page request starts when lastVisible[0] passes itemCount - 6; with 40 items, that is
                // at 35. isLoadingMore is set before the request, so later scroll events send no
                // duplicate. No page is asked for while a reset is pending, a load is running or
                // hasMorePages is false.
                if (lastVisible[0] > adapter.getItemCount() - 6 && !resetPending && !isLoadingMore && !isLoading && hasMorePages) {
                    isLoadingMore = true;
                    binding.loadingBar.setVisibility(View.VISIBLE);
                    loadVideos(mSortBy, joinLoadedIds());
                }
            }
        });

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this.activity, ColorIds.refreshColor));
        // A pull-to-refresh empties the list and reloads from the first page through onRefresh.
        binding.swipeRefresh.setOnRefreshListener(() -> onRefresh());


        binding.fabPrimary.setOnClickListener(view -> LuvVideoListByCatActivity.this.onScrollTopClick(view));
        binding.fabSecondary.setOnClickListener(view -> LuvVideoListByCatActivity.this.onSortClick(view));

        // The ad timer starts before the first page is requested, so preloading runs independently
        // of the list.
        startAdTimer();
        loadVideos(mSortBy, "");

    }


    /**
     * isLoading is set first so paging stays blocked until the response or error clears it. Unlike
     * resetList, this leaves resetPending unchanged and shows no page spinner.
     */
    private void onRefresh() {
        isLoading = true;
        videos.clear();
        loadedVideoIds.clear();
        adapter.notifyDataSetChanged();
        loadVideos(mSortBy, "");
    }

    /**
     * Goes through onBackPressed, so an available ad is shown before the activity finishes.
     */
    private void onBackClick(View view) {
        LuvGlobals.playSound(this.activity, ColorRes.clickSound);
        onBackPressed();
    }

    private void onScrollTopClick(View view) {
        LuvGlobals.playSound(this.activity, ColorRes.clickSound);
        binding.itemList.smoothScrollToPosition(0);
    }

    private void onSortClick(View view) {
        LuvGlobals.playSound(this.activity, ColorRes.clickSound);
        showSortByDialog();
    }

    /**
     * Hides the no-internet layout and asks for the first page again with no loaded ids.
     */
    private void onNoInternetRetry(View view) {
        LuvGlobals.playSound(this.activity, ColorRes.clickSound);
        binding.noInternet.layoutBody.setVisibility(View.GONE);
        setLoading(true);
        loadVideos(mSortBy, "");
    }

    /**
     * Hides the connection-error card and asks for the first page again with no loaded ids.
     */
    private void onConnectionRetry(View view) {
        LuvGlobals.playSound(this.activity, ColorRes.clickSound);
        binding.cardText.contentContainer.setVisibility(View.GONE);
        setLoading(true);
        loadVideos(mSortBy, "");
    }

    /**
     * Continues paging with the ids already loaded; isLoadingMore is still true from the page
     * request that found no network, so the response is handled as a page.
     */
    private void onPageRetry(View view) {
        LuvGlobals.playSound(this.activity, ColorRes.clickSound);
        binding.bottomSheet.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.VISIBLE);
        loadVideos(mSortBy, joinLoadedIds());
    }

    /**
     * requestFailed true shows the connection-error card and false the no-internet layout; during
     * paging the bottom sheet is shown instead. The three retry listeners are set again on each
     * call, replacing the earlier ones.
     */
    private void showRetryOverlay(boolean requestFailed) {
        if (!isLoadingMore) {
            if (!requestFailed) {
                binding.noInternet.layoutBody.setVisibility(View.VISIBLE);
            } else {
                binding.cardText.contentContainer.setVisibility(View.VISIBLE);
            }
        } else {
            binding.bottomSheet.setVisibility(View.VISIBLE);
        }
        binding.noInternet.cardRoot.setOnClickListener(view -> onNoInternetRetry(view));
        binding.cardText.cardView.setOnClickListener(view -> onConnectionRetry(view));
        binding.subtitleText.setOnClickListener(view -> onPageRetry(view));

    }


    /**
     * Dismisses the search sheet only if searchDialog has created one.
     */
    public void closeSearch() {
        if (searchFragment != null) {
            searchFragment.dismiss();
        }
    }

    /**
     * A new sheet is created on each call and receives the category list as JSON under
     * "CategoryObject", as this activity itself receives it.
     */
    public void searchDialog() {
        searchFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CategoryObject", new Gson().toJson(categoryArrayList));
        searchFragment.setArguments(bundle);
        searchFragment.show(this.getSupportFragmentManager(), "SearchTemplate");
    }

    /**
     * The default back handling is not called; finishing makes handlePendingAction close the
     * activity after the ad or at once.
     */
    @Override
    public void onBackPressed() {
        finishing = true;
        showInterstitialAd();
    }

    /**
     * When an ad is ready and the feature flag is off, the ad is shown and its callbacks run the
     * pending action later. The show time is stored so the timer waits a full interval before
     * preloading again, and adRequested is cleared to allow that next load. Otherwise the pending
     * action runs at once.
     */
    public void showInterstitialAd() {
        if (!LuvAppPreferences.isFeatureEnabled(this.activity)) {
            if (this.interstitialAd != null) {
                this.interstitialAd.show(this);
                this.adRequested = false;
                LuvAppPreferences.setLastDateForAds(this.activity, System.currentTimeMillis());
                return;
            }
        }
        handlePendingAction();
    }

    /**
     * Clearing paused lets the timer start ad loads again; the item at clickPosition is redrawn
     * when the index is below the list size.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
        try {
            if (this.adapter != null) {
                if (this.clickPosition < videos.size()) {
                    this.adapter.notifyItemChanged(this.clickPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the ad timer, stops the request queue so queued requests are not processed, and
     * destroys native ads; any exception during cleanup is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.adTimer != null) {
            this.adTimer.cancel();
        }
        if (this.requestQueue != null) {
            this.requestQueue.stop();
        }
        try {
            for (int i = 0; i < this.videos.size(); i++) {
                if (this.videos.get(i) instanceof NativeAd) {
                    ((NativeAd) this.videos.get(i)).destroy();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the timer starts no new ad loads.
        this.paused = true;
    }

    /**
     * Checks run in order: "resume" only clears the action; "SearchVid" opens search with
     * strSearch and the search list; "VideoCat" needs clickPosition inside categoryArrayList,
     * opens this activity for that category and finishes this one. Anything else opens the player
     * when clickPosition indexes a Template in videos, e.g. mClickButton "" with clickPosition 3
     * and a Template at index 3; that branch leaves mClickButton unchanged.
     */
    private void handlePendingAction() {
        if (!this.finishing) {
            String action = this.mClickButton;
            if (action.equalsIgnoreCase("resume")) {
                this.mClickButton = "";
            } else if(action.equalsIgnoreCase("SearchVid")) {
                this.mClickButton = "";
                Intent searchIntent = new Intent(activity, LuvSearchActivity.class);
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                searchIntent.putExtra("SearchText", strSearch);
                searchIntent.putExtra("SearchList", new Gson().toJson(searchArrayList));
                activity.startActivity(searchIntent);
            } else if (clickPosition != -1 && clickPosition < categoryArrayList.size() && action.equalsIgnoreCase("VideoCat")) {
                this.mClickButton = "";
                LuvModelVideoCat item = this.categoryArrayList.get(this.clickPosition);
                Intent intent = new Intent(this.activity, LuvVideoListByCatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("CatID", item.getId());
                intent.putExtra("CatName", item.getTitle());
                intent.putExtra("SortBy", item.getSortBy());
                intent.putExtra("SearchList", new Gson().toJson(searchArrayList));
                Bundle bundle = new Bundle();
                bundle.putString("CategoryObject", new Gson().toJson(categoryArrayList));
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
                finish();
            } else if (clickPosition != -1 && clickPosition < videos.size() &&
                    videos.get(clickPosition) instanceof Template) {
                Template template = (Template)videos.get(clickPosition);
                Intent videoIntent = new Intent(activity, LuvPlayVideoActivityss.class);
                videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                videoIntent.putExtra("video_object", new Gson().toJson(template));
                activity.startActivity(videoIntent);
            }
        } else {
            activity.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cards map to sort orders as cardOne newest, cardTwo oldest, cardThree popular and cardFour
     * random; the current order's card and text get the accent colour and the others the secondary
     * colour. An unrecognised mSortBy leaves all cards uncoloured.
     */
    public void showSortByDialog() {
        FourCardBinding sortByBinding = (FourCardBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), IdRes.sortByDialogLayout, null, false);
        Dialog dialog = new Dialog(this.activity, StringRes.dialogTheme);
        dialog.setContentView(sortByBinding.getRoot());
        dialog.show();
        // A tap on the outer frame dismisses the dialog; setting a null listener on the inner
        // layout still makes it clickable, so taps inside the body are consumed there.
        sortByBinding.frameLayout.setOnClickListener(view -> dismissDialog(dialog, view));
        sortByBinding.relativeLayout.setOnClickListener(null);
        if (mSortBy.equalsIgnoreCase("popular")){
            sortByBinding.cardThree.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.accentColor));
            sortByBinding.cardOne.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.cardTwo.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.cardFour.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));

            sortByBinding.textThree.setTextColor(ContextCompat.getColor(this.activity, ColorIds.accentColor));
            sortByBinding.textOne.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.textTwo.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.textFour.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));

            sortByBinding.imageThree.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.highlightColor));
            sortByBinding.imageOne.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
            sortByBinding.imageTwo.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
            sortByBinding.imageFour.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
        } else if (mSortBy.equalsIgnoreCase("newest")){
            sortByBinding.cardThree.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.cardOne.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.accentColor));
            sortByBinding.cardTwo.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.cardFour.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));

            sortByBinding.textThree.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.textOne.setTextColor(ContextCompat.getColor(this.activity, ColorIds.accentColor));
            sortByBinding.textTwo.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.textFour.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));

            sortByBinding.imageThree.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
            sortByBinding.imageOne.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.imageTwo.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
            sortByBinding.imageFour.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
        } else if (mSortBy.equalsIgnoreCase("oldest")){
            sortByBinding.cardThree.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.cardOne.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.cardTwo.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.accentColor));
            sortByBinding.cardFour.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));

            sortByBinding.textThree.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.textOne.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.textTwo.setTextColor(ContextCompat.getColor(this.activity, ColorIds.accentColor));
            sortByBinding.textFour.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));

            sortByBinding.imageThree.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
            sortByBinding.imageOne.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
            sortByBinding.imageTwo.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.highlightColor));
            sortByBinding.imageFour.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
        } else if (mSortBy.equalsIgnoreCase("random")){
            sortByBinding.cardThree.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.cardOne.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.cardTwo.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.cardFour.setCardBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.accentColor));

            sortByBinding.textThree.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.textOne.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.textTwo.setTextColor(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
            sortByBinding.textFour.setTextColor(ContextCompat.getColor(this.activity, ColorIds.accentColor));

            sortByBinding.imageThree.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
            sortByBinding.imageOne.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
            sortByBinding.imageTwo.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.primaryColor));
            sortByBinding.imageFour.setColorFilter(ContextCompat.getColor(this.activity, ColorIds.secondaryColor));
        }
        sortByBinding.cardThree.setOnClickListener(view -> onSortPopular(dialog, view));
        sortByBinding.cardOne.setOnClickListener(view -> onSortNewest(dialog, view));
        sortByBinding.cardTwo.setOnClickListener(view -> onSortOldest(dialog, view));
        sortByBinding.cardFour.setOnClickListener(view -> onSortRandom(dialog, view));

    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Each sort handler sets the order and reloads even when it equals the current one.
     */
    private void onSortPopular(Dialog dialog, View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        dialog.dismiss();
        mSortBy = "popular";
        applySortChange();
    }

    private void onSortNewest(Dialog dialog, View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        dialog.dismiss();
        mSortBy = "newest";
        applySortChange();
    }

    private void onSortOldest(Dialog dialog, View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        dialog.dismiss();
        mSortBy = "oldest";
        applySortChange();
    }

    private void onSortRandom(Dialog dialog, View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        dialog.dismiss();
        mSortBy = "random";
        applySortChange();
    }

    /**
     * Hides both full-screen overlays and sets resetPending, which blocks paging until a new first
     * page arrives. With an empty list nothing is requested here; the new mSortBy is used by the
     * next load, such as a retry.
     */
    private void applySortChange() {
        if (binding.noInternet.layoutBody.getVisibility() == View.VISIBLE) {
            binding.noInternet.layoutBody.setVisibility(View.GONE);
        }
        if (binding.cardText.contentContainer.getVisibility() == View.VISIBLE) {
            binding.cardText.contentContainer.setVisibility(View.GONE);
        }
        resetPending = true;
        if (videos.size() > 0) {
            // If findFirstCompletelyVisibleItemPositions(null)[0] is above 0, the reset is left to the
            // scroll listener after scrollToPosition(0);
            // otherwise it runs now.
            if (layoutManager.findFirstCompletelyVisibleItemPositions(null)[0] > 0) {
                binding.itemList.scrollToPosition(0);
            } else {
                resetList();
            }
        }
    }
}
