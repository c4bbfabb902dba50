/*
 * Hosts a search screen whose results come from a paged POST search request and show in a
 * two-column staggered grid. Suggestions come from a local list passed in the launching intent.
 * Submitting a query clears the grid, destroys any native ads in it and reloads from page 1, while
 * scrolling near the end fetches the next page until a short page arrives. A background timer
 * polls every 500 ms and loads an interstitial ad once enough time has passed since the last one.
 * A back press shows that ad if one is loaded, and the ad's dismiss or failure callback finishes
 * the screen through handleBackAction; with no ad loaded, handleBackAction runs at once.
 */
package com.welvanor.luv.luv_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvModel_Search;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.res.ColorIds;
import app.res.ColorRes;
import app.res.FontIds;
import app.res.IdRes;
import app.res.StyleRes;

import app.screens.TemplatePagerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.databinding.MainBindingBase;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter2.VideoListAdapter;
import app.adapter2.SearchSuggestionAdapter;

public class LuvSearchActivity extends AppCompatActivity {
    private MainBindingBase binding;
    private Activity activity;
    private VideoListAdapter resultsAdapter;
    private SearchSuggestionAdapter suggestionsAdapter;
    private InterstitialAd interstitialAd;
    private Timer pollTimer;
    private RequestQueue requestQueue;
    private TimerTask adTimerTask;
    public TemplatePagerFragment dfSavedQuotes;
    /**
     * Holds search items and may also hold NativeAd objects, which resetList and onDestroy destroy
     * before the list is dropped.
     */
    private ArrayList results = new ArrayList<>();
    private ArrayList searchList = new ArrayList<>();
    /**
     * Volatile because the timer thread reads this flag and paused, while the UI thread and the ad
     * callbacks write them.
     */
    private volatile boolean adShown = false;
    private volatile boolean paused = false;
    private boolean finishing = false;
    public String searchText = "";
    public int clickPosition = 0;
    /**
     * Page requested next; it goes up before a load-more request and back down if that request
     * fails, so a failed page is fetched again.
     */
    private int pageNumber = 1;
    private boolean loadingMore = false;
    private boolean hasMorePages = false;
    /**
     * Set once from the first successful response and kept across resetList; 0 means not known
     * yet.
     */
    private int pageSize = 0;

    String pendingAction = "";
    public String strClickButton = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.colorPrimary));
        binding = DataBindingUtil.setContentView(this, IdRes.resLuvSearch);
        // Alias used as the Context in listeners and callbacks, where this would be the inner
        // class.
        activity = LuvSearchActivity.this;

        Intent intent = getIntent();
        searchText = intent.getStringExtra("SearchText");
        String searchData = intent.getStringExtra("SearchList");
        if (searchData != null && !searchData.isEmpty()) {
            // Gson fills a raw ArrayList with whatever the JSON holds; filterLocalList later casts
            // each element to String.
            searchList.addAll(new Gson().fromJson(searchData, ArrayList.class));
        }
        binding.logoImage.setOnClickListener(this::onBackClick);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        resultsAdapter = new VideoListAdapter(results, LuvSearchActivity.this);

        binding.secondRecyclerView.setLayoutManager(layoutManager);
        binding.secondRecyclerView.setAdapter(resultsAdapter);

        binding.secondRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Each call returns one position per span; index 0 is the first of the two
                // columns.
                int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);

                // The scroll-to-top button shows once the first column's top visible item is past
                // position 5.
                if (firstVisibleItems[0] > 5) {
                    binding.addButton.show();
                } else {
                    binding.addButton.hide();
                }

                // Loads more when the first column's last visible position is within 6 of the end:
                // with 30 items, a position above 24 triggers page pageNumber+1, and loadingMore
                // stops repeat requests while one is in flight.
                if (resultsAdapter.getItemCount() > 6 && lastVisibleItems[0] > (resultsAdapter.getItemCount() - 6) && !loadingMore) {
                    if (hasMorePages) {
                        loadingMore = true;
                        pageNumber++;
                        binding.progressBar.setVisibility(View.VISIBLE);
                        fetchSearchResults(searchText);
                    }
                }
            }
        });

        binding.addButton.setOnClickListener(this::onScrollTopClick);

        // The search view is set up after the first fetch starts; setQuery there passes false, so
        // it does not submit a second search.
        startAdTimer();
        fetchSearchResults(searchText);
        setupSearchView();
    }

    private void setupSearchView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        suggestionsAdapter = new SearchSuggestionAdapter(searchList, activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(suggestionsAdapter);
        // Caps the search box at the screen width minus dpToPx(56.0), leaving room for the logo
        // button.
        binding.searchView.setMaxWidth((getResources().getDisplayMetrics().widthPixels - LuvGlobals.dpToPx(56.0)));
        // The AppCompat SearchView's inner text field; styling sits in a try so a failure there
        // keeps the default look.
        AutoCompleteTextView searchAutoComplete = binding.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        try {
            Typeface tf = ResourcesCompat.getFont(activity, FontIds.searchFont);
            searchAutoComplete.setTypeface(tf);
            searchAutoComplete.setTextColor(ContextCompat.getColor(activity, ColorIds.colorSearchText));
            searchAutoComplete.setTextSize(14f);
        } catch (Exception ignored) {
        }
        ImageView searchCloseIcon = binding.searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        searchCloseIcon.setColorFilter(ContextCompat.getColor(activity, ColorIds.colorSearchText), PorterDuff.Mode.SRC_ATOP);
        binding.searchView.setQuery(searchText, false);
        binding.searchView.setIconified(false);

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit is ignored; otherwise suggestions and the header hide and
                // resetList restarts paging from page 1 with the new term.
                if (query.length() > 0 ) {
                    searchText = query;
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.headerLayout.setVisibility(View.GONE);
                    binding.secondRecyclerView.setVisibility(View.VISIBLE);
                    resetList();
                }

                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke filters the local suggestions; clearing the text only hides the
                // suggestion list.
                if (newText.length() > 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    filterLocalList(newText);
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                }
                return false;
            }
        });
        binding.searchView.setOnCloseListener(this::clearSearchText);
    }

    /**
     * Returns false so the SearchView still runs its default close handling after searchText is
     * emptied.
     */
    private boolean clearSearchText() {
        if (!TextUtils.isEmpty(searchText)) {
            searchText = "";
        }
        return false;
    }

    public void closeSearch() {
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Case-insensitive substring match: "Cat" matches "funny cats". With no match both lists are
     * hidden and the no-result header shows instead.
     */
    private void filterLocalList(String query) {
        ArrayList filteredList = new ArrayList();
        for(int i = 0; i < searchList.size(); i++) {
            String item = (String) searchList.get(i);
            if (item != null && item.toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
        }
        if (filteredList.size() > 0) {
            binding.headerLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.secondRecyclerView.setVisibility(View.VISIBLE);
            suggestionsAdapter.updateList(filteredList, query);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.secondRecyclerView.setVisibility(View.GONE);
            showNoResultMessage(query);
        }
    }

    @Override
    public void onBackPressed() {
        finishing = true;
        showInterstitialAd();
    }

    private void onBackClick(View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        onBackPressed();
    }

    private void onScrollTopClick(View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        binding.secondRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Puts searchText into the box without submitting it, drops focus and hides the suggestion
     * list.
     */
    public void setSearchText() {
        binding.searchView.setQuery(searchText, false);
        binding.searchView.clearFocus();
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Offline, no request is made: the loading views are hidden and the connection-problem view is
     * shown.
     */
    private void fetchSearchResults(String searchString) {
        if (LuvGlobals.hasNetworkConnection(activity)) {
            StringRequest request = new StringRequest(Request.Method.POST, LuvAppPreferences.getBaseUrl(activity) + "/api/v1/search",
                    response -> onSearchResponse(searchString, response),
                    error -> onSearchError(searchString, error))
            {
                @Override
                protected Map getParams() {
                    Map<String, String> params = new HashMap<>();
                    // The page sent is pageNumber, which the scroll listener has already raised
                    // for load-more requests.
                    params.put("string", searchString);
                    params.put("app_name", "smilely");
                    params.put("page", "" + pageNumber);
                    return params;
                }
            };
            // The queue is created on first use and reused; onDestroy stops it.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(activity);
            }
            requestQueue.add(request);
        } else {
            setLoading(false);
            showErrorView(false);
        }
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

        try {
            // Redraws the item at clickPosition on return, guarded so a position past the list end
            // is skipped.
            if (resultsAdapter != null && results.size() > clickPosition) {
                resultsAdapter.notifyItemChanged(clickPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingAction.isEmpty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the ad polling task from running after the screen is gone.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        try {
            // Native ads held in the list are destroyed here.
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i) instanceof NativeAd) {
                    ((NativeAd) results.get(i)).destroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetList() {
        try {
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i) instanceof NativeAd) {
                    ((NativeAd) results.get(i)).destroy();
                }
            }
            // Only pageNumber and the list are reset; pageSize and hasMorePages keep their values
            // until the next response.
            pageNumber = 1;
            results.clear();
            resultsAdapter.notifyDataSetChanged();
            setLoading(true);
            fetchSearchResults(searchText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSearchResponse(String searchString, String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // A false status is handled as no results, and a JSON parse failure is passed to
            // onSearchError.
            if (jsonResponse.getBoolean("status")) {
                LuvModel_Search searchResponse = new Gson().fromJson(response, LuvModel_Search.class);
                results.addAll(searchResponse.getData());
                // Start index is the new size minus the added count: with 20 items and 20 added,
                // rows 20 to 39 are announced.
                resultsAdapter.notifyItemRangeInserted(results.size() - searchResponse.getData().size(), searchResponse.getData().size());
                if (pageSize == 0) {
                    pageSize = Integer.parseInt(searchResponse.getPageSize());
                }
                // With pageSize 20, a page of 20 gives 20 > 19 and 20 % 20 == 0, so more pages are
                // expected; a page of 12 fails both tests and paging stops.
                hasMorePages = searchResponse.getData().size() > (pageSize - 1);
                if ((searchResponse.getData().size() % pageSize) != 0) {
                    hasMorePages = false;
                }
                setLoading(false);
                loadingMore = false;
            } else {
                // During a load-more, a false status keeps the results already shown instead of
                // replacing them with the no-result header.
                if (!loadingMore) {
                    showNoResultMessage(searchString);
                }
                setLoading(false);
            }
        } catch (JSONException e) {
            onSearchError(searchString, new VolleyError(e));
        }
    }

    private void onSearchError(String searchString, VolleyError error) {
        setLoading(false);
        // A failed first page shows the no-result header; a failed later page only rolls
        // pageNumber back so scrolling can request it again.
        if (!loadingMore) {
            showNoResultMessage(searchString);
        } else {
            loadingMore = false;
            pageNumber--;
        }
    }

    /**
     * loadingProgress is the full-screen spinner; progressBar is the one shown for load-more, and
     * both hide when loading ends.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            binding.loadingProgress.setVisibility(View.VISIBLE);
        } else {
            binding.loadingProgress.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    private void showSavedVideos() {
        dfSavedQuotes.show(getSupportFragmentManager(), "SavedVideo");
    }

    public void showInterstitialAd() {
        // When isFeatureEnabled is true or no ad has loaded, the back action runs at once;
        // otherwise it waits for the ad's dismiss or failure callback.
        if (!LuvAppPreferences.isFeatureEnabled(activity)) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                adShown = false;
                // Records when the ad showed; the timer compares this with adDuration before
                // loading the next one.
                LuvAppPreferences.setLastDateForAds(activity, System.currentTimeMillis());
            } else {
                handleBackAction();
            }
        } else {
            handleBackAction();
        }
    }

    private void handleBackAction() {
        // finishing is set only by onBackPressed here, so other callers reach the pendingAction
        // and strClickButton checks instead.
        if (finishing) {
            activity.finish();
        } else {
            if (pendingAction.equalsIgnoreCase("resume")) {
                pendingAction = "";
            } else if (strClickButton.equalsIgnoreCase("rvVideoList")) {
                strClickButton = "";
                showVideoPagerDialog();

            }
        }
    }

    /**
     * During load-more the results stay in place and only contentLayout shows; otherwise the full
     * connection-problem view covers them.
     */
    private void showErrorView(boolean showNoInternetLayout) {
        if (!loadingMore) {
            if (!showNoInternetLayout) {
                binding.connectionProblemLayout.layoutBody.setVisibility(View.VISIBLE);
            } else {
                binding.noInternetLayout.contentContainer.setVisibility(View.VISIBLE);
            }
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
        // Retry listeners are attached on every call; each retry hides its view and repeats the
        // search with the current pageNumber.
        binding.connectionProblemLayout.cardRoot.setOnClickListener(this::onRetryPrimaryClick);
        binding.noInternetLayout.cardView.setOnClickListener(this::onRetrySecondaryClick);
        binding.subtitleText.setOnClickListener(this::onSearchAgainClick);
    }

    private void onRetryPrimaryClick(View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        binding.connectionProblemLayout.layoutBody.setVisibility(View.GONE);
        setLoading(true);
        fetchSearchResults(searchText);
    }

    private void onRetrySecondaryClick(View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        binding.noInternetLayout.contentContainer.setVisibility(View.GONE);
        setLoading(true);
        fetchSearchResults(searchText);
    }

    private void onSearchAgainClick(View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        binding.contentLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        fetchSearchResults(searchText);
    }

    private void showNoResultMessage(String searchString) {
        // String.valueOf turns a null term into the text "null" rather than throwing.
        binding.headerLayout.setVisibility(View.VISIBLE);
        // the search term is escaped so it is shown as plain text inside the markup
        String htmlText = "<html><body><p>No result found for term <span style=\"color:#00C56A\"><b>" + TextUtils.htmlEncode(String.valueOf(searchString)) + "</b></span>" +
                " please try again with different search term.</p></body></html>";
        binding.titleText.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT));
    }

    private void loadInterstitialAd() {
        // The timer calls this off the main thread, so loading is posted to the UI thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adsRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, activity.getResources().getString(StyleRes.interstitialAdUnit), adsRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                onInterstitialLoaded(interstitialAd);
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                // Clearing adShown lets the next timer tick start another load.
                                LuvSearchActivity.this.interstitialAd = null;
                                adShown = false;
                            }

                            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                                LuvSearchActivity.this.interstitialAd = interstitialAd;
                                LuvSearchActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // The ad is dropped once it shows, so a later back press
                                        // does not show it again.
                                        LuvSearchActivity.this.interstitialAd = null;
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Both dismissal and a failed show continue the back
                                        // action the ad was covering.
                                        handleBackAction();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        LuvSearchActivity.this.interstitialAd = null;
                                        handleBackAction();
                                    }
                                });
                            }
                        });
            }
        });
    }

    private void initAdTimer() {
        adTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Loading starts 9.5 s before adDuration has passed since the last ad. With an
                // adDuration of 60000 ms, loading begins once 50500 ms have passed. adShown blocks
                // further loads until showInterstitialAd or a failed load clears it, and paused
                // skips loading while the screen is in the background.
                if (LuvAppPreferences.getAdShow(activity) && !LuvAppPreferences.isFeatureEnabled(activity) && (System.currentTimeMillis() - LuvAppPreferences.getLastDateForAds(activity)) > (LuvAppPreferences.getAdDuration(activity) - 9500L) &&
                        !adShown && !paused) {
                    adShown = true;
                    loadInterstitialAd();
                }
            }
        };
    }

    private void startAdTimer() {
        // The timer starts only if ads are allowed when the screen is created; its first run is
        // after 500 ms, then every 500 ms.
        if (LuvAppPreferences.getAdShow(activity) && !LuvAppPreferences.isFeatureEnabled(activity)) {
            initAdTimer();
            pollTimer = new Timer("VideoByCatActivity");
            pollTimer.schedule(adTimerTask, 500, 500);
        }
    }

    private void showVideoPagerDialog() {
        // Any pager already open is dismissed and replaced, so one at most is shown.
        if (dfSavedQuotes != null) {
            if (dfSavedQuotes.isAdded() && dfSavedQuotes.isVisible()) {
                dfSavedQuotes.dismiss();
            }
            dfSavedQuotes = null;
        }
        // The pager gets the same results list the grid uses, so it holds the items loaded so far.
        dfSavedQuotes = new TemplatePagerFragment(clickPosition, results);
        try {
            dfSavedQuotes.show(getSupportFragmentManager(), "SavedVideo");
        } catch (Exception e) {
            // If showing throws, one retry runs 500 ms later through showSavedVideos, which has no
            // catch of its own.
            new Handler().postDelayed(LuvSearchActivity.this::showSavedVideos, 500);
        }
    }
}
