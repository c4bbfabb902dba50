/*
 * Shows a category's quotes in a grid and fetches more as the user nears the end, keeping the grid
 * and an open pager dialog in step. The constructor seeds loadedThemeIds and hasMore from the
 * first list. The grid's scroll listener and the dialog's LoadMoreListener both pass the same
 * isLoading and hasMore check before calling fetchQuotes. On success fetchQuotes appends to the
 * shared quoteList, to the adapter and to the dialog. showQuotes rebuilds the dialog from the
 * current list and scrollPosition.
 */
package com.welvanor.luv.luv_fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter2.ThemeAdapter2;
import app.databinding.FabRecyclerBinding;
import app.res.IdRes;
import app.util.AppUtils;

import com.welvanor.luv.luv_model.allquotes.AllQuotesModel;
import com.welvanor.luv.luv_model.dashboardmodel.Theme;
import com.welvanor.luv.luvretrofit.LuvRetrofitClient;
import com.welvanor.luv.luvretrofit.LuvRetrofitInterfaces;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two-column staggered grid of quotes. It fetches the category's next pages, sending the ids of
 * the quotes loaded so far.
 */
public class QuotesListFragment extends Fragment {


    private Activity activity;
    ThemeAdapter2 adapter;
    private FabRecyclerBinding binding;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Read here only when the dialog is created, as its opening position.
     */
    public int scrollPosition = 0;
    String mainUrl;
    ArrayList quoteList;
    /**
     * Guards against a second fetch while one is running. Callers set it, and each path through
     * fetchQuotes clears it.
     */
    private boolean isLoading = false;
    private boolean hasMore = false;
    private ArrayList loadedThemeIds = new ArrayList();
    private int categoryId = 0;
    public DF_Liked_Quotes likedQuotesDialog;

    /**
     * DF_Liked_Quotes calls this on each scroll step. The implementation in
     * createLikedQuotesDialog decides whether a fetch starts.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    public QuotesListFragment() {
    }

    /**
     * The list is kept by reference and later given to the adapter, so items appended to quoteList
     * appear in the grid. A first list of exactly 20 sets hasMore and records all 20 ids. With 19
     * or 21 items hasMore stays false and no ids are recorded, so no further page is requested.
     */
    public QuotesListFragment(ArrayList quotelist, String mainUrl, int categoryId) {
        this.mainUrl = mainUrl;
        this.categoryId = categoryId;
        this.quoteList = quotelist;

        if (quotelist.size() == 20) {
            hasMore = true;
            for (Theme theme : (ArrayList<Theme>) quotelist) {
                loadedThemeIds.add(theme.getId());
            }
        }
    }

    /**
     * ArrayList.toString gives, for example, "[4, 9, 12]". Removing the brackets leaves "4, 9,
     * 12", comma and space, which is sent as the themes parameter.
     */
    private String joinThemes() {
        if (!loadedThemeIds.isEmpty()) {
            return loadedThemeIds.toString().replace("[", "").replace("]", "").trim();

        }
        return "";
    }

    /**
     * Callers set isLoading beforehand. Offline, on a response or on failure, isLoading is cleared
     * and the progress bar hidden.
     */
    private void fetchQuotes(String themes) {
        if (AppUtils.isNetworkAvailable(activity)) {
            LuvRetrofitInterfaces apiService = LuvRetrofitClient.createRetrofit(requireActivity()).create(LuvRetrofitInterfaces.class);
            Call<AllQuotesModel> quotesCall = apiService.getAllQuotes(categoryId, themes);
            quotesCall.enqueue(new Callback<AllQuotesModel>() {
                @Override
                public void onResponse(@NonNull final Call<AllQuotesModel> call, @NonNull final Response<AllQuotesModel> response) {
                    // Paging goes on while a full page of 20 comes back; any other answer ends it.
                    hasMore = false;
                    if (response.body() != null) {
                        if (response.body().isSuccess() && !response.body().getData().getQuotes().isEmpty()) {
                            // Only the theme list of the first returned Quote is appended. It is
                            // added to the grid and to an open dialog, and its ids are sent as loaded.
                            ArrayList<Theme> page = new ArrayList(response.body().getData().getQuotes().get(0).getTheme());
                            quoteList.addAll(page);
                            // Example: 20 items plus a page of 20 announces an insertion at 20 of
                            // 20 items.
                            adapter.notifyItemRangeInserted(quoteList.size() - page.size(), page.size());
                            if (likedQuotesDialog != null) {
                                likedQuotesDialog.appendQuotes(page);
                            }
                            for (Theme theme : page) {
                                loadedThemeIds.add(theme.getId());
                            }
                            hasMore = page.size() == 20;
                        }
                    }
                    binding.progressBar.setVisibility(View.GONE);
                    isLoading = false;
                }

                @Override
                public void onFailure(@NonNull final Call<AllQuotesModel> call, @NonNull final Throwable t) {
                    // A cancelled call ends quietly, but the state is still reset below.
                    if (!call.isCanceled()) {
                        Log.e("WebAPI>>>", Log.getStackTraceString(t));
                    }
                    isLoading = false;
                    binding.progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            isLoading = false;
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    private void onScrollTopClicked(View v) {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    private void showLikedQuotesDialog() {
        likedQuotesDialog.show(requireActivity().getSupportFragmentManager(), "LikedQuotes");
    }

    /**
     * Dismisses an earlier dialog if it is visible, then always builds a new one, so its list and
     * opening position match the grid at this moment.
     */
    private void createLikedQuotesDialog() {
        if (likedQuotesDialog != null) {
            if (likedQuotesDialog.isAdded() && likedQuotesDialog.isVisible()) {
                likedQuotesDialog.dismiss();
            }
            likedQuotesDialog = null;
        }

        likedQuotesDialog = new DF_Liked_Quotes(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isLoading && hasMore) {
                    isLoading = true;
                    fetchQuotes(joinThemes());
                }
            }
        });

        Bundle bundle = new Bundle();
        bundle.putInt("ScrollPos", scrollPosition);
        bundle.putString("mainurl", mainUrl);
        // A copy: appendQuotes adds the next page to the pager's list, the grid adds it to its own.
        bundle.putSerializable("quotelist", new ArrayList(this.quoteList));

        likedQuotesDialog.setArguments(bundle);
        // show can throw, for example once the fragment manager has saved its state. It is then
        // tried once more after 500 ms on a Handler bound to this thread.
        try{
            likedQuotesDialog.show(requireActivity().getSupportFragmentManager(), "LikedQuotes");

        }
        catch(Exception e){
            new Handler().postDelayed(() -> {
                showLikedQuotesDialog();
            },500);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, IdRes.resLowH0, container, false);
        activity = getActivity();

        final StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.layoutManager = staggeredLayoutManager;
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(10));
        binding.recyclerView.setHasFixedSize(true);
        // Shares quoteList with the adapter; fetchQuotes appends to it and then announces the new
        // range.
        adapter = new ThemeAdapter2(activity, quoteList, mainUrl, QuotesListFragment.this);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Each array has one position per span; only span 0 is checked.
                int[] firstVisibleItem = staggeredLayoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisibleItemPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);

                // Example: a first visible item at 6 in span 0 shows the scroll-to-top button; at
                // 5 it hides it.
                if (firstVisibleItem[0] > 5) {
                    binding.addButton.show();
                } else {
                    binding.addButton.hide();
                }

                // Example: with 40 items, a last visible position in span 0 above 34 starts the
                // next fetch, provided none is running and more may exist.
                if (lastVisibleItemPositions[0] > (adapter.getItemCount() - 6) && !isLoading && hasMore) {
                    isLoading = true;
                    binding.progressBar.setVisibility(View.VISIBLE);
                    fetchQuotes(joinThemes());
                }
            }
        });

        binding.addButton.setOnClickListener(this::onScrollTopClicked);
        return binding.getRoot();
    }

    public void showQuotes() {
        createLikedQuotesDialog();
    }

    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }
    }
}
