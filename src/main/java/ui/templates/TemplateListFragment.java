/*
 * Shows one category's video templates in a two-column staggered grid and loads more pages from a
 * Retrofit endpoint. A page is fetched when scrolling comes near the end of the list, or when a
 * LOAD_MORE_REQUEST broadcast arrives. The constructor seeds templates and loadedIds, and
 * onCreateView copies that seed into items, the list shared by the adapter and the viewer dialog.
 * Every fetch sends the ids already loaded, and new templates are appended to items. The flags
 * requesting, loadingMore and refreshPending decide what a result does: hide the spinner, show an
 * error panel, or broadcast the new page. hasMore gates scroll loads and is recomputed from each
 * response's size against the server page size.
 */
package ui.templates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapter.TemplateAdapter;

import com.welvanor.luv.fourKModule.model.DownloadTemplate;
import com.welvanor.luv.fourKModule.model.ForKModel;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luvretrofit.LuvRetrofitClient;
import com.welvanor.luv.luvretrofit.LuvRetrofitInterfaces;

import app.databinding.HomeBaseBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import resources.Layouts;
import resources.Sounds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.BroadcastActions;

public class TemplateListFragment extends Fragment {
    HomeBaseBinding binding;
    Context context;
    /**
     * Seed list from the constructor; it is copied into items only on the first view creation.
     */
    ArrayList templates = new ArrayList<>();
    public VideoViewerDialog viewer;
    private StaggeredGridLayoutManager layoutManager;
    private TemplateAdapter adapter;

    BroadcastReceiver receiver;
    /**
     * True while a broadcast-triggered fetch is in flight, which keeps the scroll listener from
     * starting a second one.
     */
    private boolean requesting = false;
    /**
     * True while a scroll-triggered fetch runs; it also makes showErrorState restore the content
     * layout instead of a full error panel.
     */
    private boolean loadingMore = false;
    /**
     * Scroll loading only starts while this is true; it starts true for a seed of 20 or more and
     * is then recomputed by each successful response.
     */
    private boolean hasMore = false;
    private int category = 0;
    public String sortOrder = "newest";
    /**
     * Server page size; 0 means not yet known, so it is read from the first successful response.
     */
    private int pageSize = 0;
    /**
     * Backs the adapter and is passed to VideoViewerDialog, so templates appended here show up in
     * both.
     */
    private ArrayList items = new ArrayList<>();

    /**
     * Ids of every template seen, the seed first and then each page in arrival order; sent with
     * every fetch so the server can skip them.
     */
    private ArrayList loadedIds = new ArrayList<>();

    /**
     * Grid position of the selected template; the viewer opens at it and onResume rebinds that
     * cell.
     */
    public int currentPosition = 0;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList. A seed of 20 or more
     * counts as a full first page and enables scroll loading; fewer leaves hasMore false.
     */
    public TemplateListFragment(List<DownloadTemplate> templates, int category) {
        if (templates != null) {
            this.templates = (ArrayList<DownloadTemplate>) templates;
        } else {
            this.templates = new ArrayList<>();
        }
        this.category = category;
        if (this.templates.size() >= 20)
            this.hasMore = true;
        for (DownloadTemplate template : (ArrayList<DownloadTemplate>) this.templates) {
            loadedIds.add(template.getId());
        }
    }

    /**
     * Leaves category 0 and every list empty, so nothing can be paged until a fetch runs.
     */
    public TemplateListFragment() {

    }

    /**
     * No seed, so hasMore stays false and scrolling fetches nothing until a broadcast or retry
     * fetch sets it.
     */
    public TemplateListFragment(int category) {
        this.category = category;
    }

    /**
     * Strips the brackets from ArrayList.toString, so ids 12, 34 and 56 become "12, 34, 56" with a
     * space after each comma. An empty list gives an empty string.
     */
    private String joinLoadedIds() {
        String ids = loadedIds.toString();
        if (!loadedIds.isEmpty())
            return ids.replace("[", "").replace("]", "").trim();
        else
            return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, Layouts.home_base, container, false);
        context = requireActivity();
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // The adapter holds the same items list, so later pages only need a range-insert
        // notification.
        adapter = new TemplateAdapter(items, TemplateListFragment.this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Only an empty items list takes the seed; when the view is rebuilt, items keeps every
        // page loaded so far.
        if (items.isEmpty())
            items.addAll(new ArrayList<>(templates));
        adapter.notifyItemRangeInserted(adapter.getItemCount(), items.size());

        // Drops a receiver left from an earlier view of this same fragment so it is not registered
        // twice; a failure is only logged.
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equalsIgnoreCase(BroadcastActions.LOAD_MORE_REQUEST)) {
                    // refreshPending makes the result go back out as MORE_VIDEOS_LOADED and keeps
                    // errors silent; requesting blocks scroll loads meanwhile.
                    refreshPending = true;
                    requesting = true;
                    fetchTemplates(sortOrder, joinLoadedIds());
                }
                if (intent.getAction().equalsIgnoreCase("com.welvanor.luv.BR_REMOVE_ADS")) {
                    adapter.removeAds();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.LOAD_MORE_REQUEST);
        filter.addAction("com.welvanor.luv.BR_REMOVE_ADS");

        // From API 33 the receiver is registered as not exported, so other apps cannot deliver
        // these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each array holds one position per span; only the first span's entry is used
                // below.
                int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                int firstVisibleItemPosition;
                int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null);
                int lastVisibleItemPosition;

                firstVisibleItemPosition = firstVisibleItemPositions[0];
                // The back-to-top button shows once the first column has scrolled past position 5.
                if (firstVisibleItemPosition > 5)
                    binding.addButton.show();
                else
                    binding.addButton.hide();

                lastVisibleItemPosition = lastVisibleItemPositions[0];
                Log.e("check_call", "hasMore : " + hasMore);

                // Load the next page when the end of the list comes close
                if ((lastVisibleItemPosition > adapter.getItemCount() - 6) && (!loadingMore && !requesting && hasMore)) {
                    // Set before the call so scroll events during the request fail the guard.
                    // Example: with 40 items, a last visible position of 35 (greater than 34)
                    // starts a fetch.
                    loadingMore = true;
                    binding.progressBar.setVisibility(View.VISIBLE);
                    fetchTemplates(sortOrder, joinLoadedIds());
                }
            }
        });
        binding.addButton.setOnClickListener(this::onTopButtonClick);

        binding.refreshButton.setVisibility(View.GONE);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onTopButtonClick(View view) {
        LuvGlobals.playSound(context, Sounds.click);
        binding.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Requests one page for this category, sorted by sortOrder and excluding the given ids.
     * Offline, it clears requesting and shows the no-internet panel, or for a broadcast request
     * only clears refreshPending.
     */
    private void fetchTemplates(String sortOrder, String loadedIds) {
        if (LuvGlobals.hasNetworkConnection(context)) {
            Log.e("loadedIds", loadedIds);
            LuvRetrofitInterfaces apiInterface = LuvRetrofitClient.createRetrofit(requireActivity()).create(LuvRetrofitInterfaces.class);
            Call<ForKModel> call = apiInterface.get4kCatTemplatesPagination(sortOrder, category, loadedIds);

            call.enqueue(new Callback<ForKModel>() {
                @Override
                public void onResponse(@NonNull Call<ForKModel> call, @NonNull Response<ForKModel> response) {

                    if (response.body() != null && response.body().getStatus()) {
                        if (response.body().getData() != null && response.body().getData().getTemplates() != null) {

                            // Taken before appending, so the inserted range covers just this page.
                            int start = adapter.getItemCount();
                            for (int i = 0; i < response.body().getData().getTemplates().size(); i++) {
                                DownloadTemplate template = response.body().getData().getTemplates().get(i);
                                // The raw video value moves to videoName, and video and thumbnail
                                // are replaced by their URL fields.
                                template.setVideoName(template.getVideo());
                                template.setVideo(template.getVideoUrl());
                                template.setThumbnail(template.getThumbnailUrl());
                                items.add(template);
                            }


                            adapter.notifyItemRangeInserted(start, adapter.getItemCount() - start);

                            if (pageSize == 0)
                                pageSize = Integer.parseInt(response.body().getData().getPageSize());

                            // Example with pageSize 20: a page of 20 gives true, and 19 gives
                            // false; 40 stays true because 40 % 20 is 0, but 25 ends paging
                            // because 25 % 20 is 5.
                            hasMore = response.body().getData().getTemplates().size() > pageSize - 1;
                            if (response.body().getData().getTemplates().size() % pageSize != 0) {
                                hasMore = false;
                            }

                            // These ids join the list after the insert, so the next joinLoadedIds
                            // excludes this page too.
                            for ( DownloadTemplate template :  response.body().getData().getTemplates()) {
                                TemplateListFragment.this.loadedIds.add(template.getId());
                            }

                            // Only broadcast-triggered fetches send the page back, and the
                            // templates list must be Serializable at runtime for the extra.
                            if (refreshPending) {
                                Intent intent = new Intent(BroadcastActions.MORE_VIDEOS_LOADED);
                                intent.putExtra("videoList", (Serializable) response.body().getData().getTemplates());
                                context.sendBroadcast(intent);
                                refreshPending = false;

                            }
                        }
                        // Runs for every response whose status is true, even one with no data, so
                        // loading can resume.
                        setLoadingVisible(false);
                        requesting = false;
                        loadingMore = false;
                    } else {
                        // A missing body or false status ends paging: hasMore false stops scroll
                        // loads.
                        hasMore = false;
                        setLoadingVisible(false);
                        requesting = false;
                        // An initial or retry fetch shows the connection-problem panel; a
                        // broadcast fetch fails silently, and a failed scroll load only clears
                        // loadingMore.
                        if (!loadingMore) {
                            if (refreshPending) {
                                refreshPending = false;
                            } else {
                                showErrorState(true);
                            }
                        } else {
                            loadingMore = false;
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ForKModel> call, @NonNull Throwable t) {
                    // A cancelled call leaves every flag as it was. Otherwise the branching
                    // matches a failed status, but hasMore is kept, so scrolling may try again.
                    if (!call.isCanceled()) {
                        Log.e("WebAPI>>>", Log.getStackTraceString(t));
                        setLoadingVisible(false);
                        requesting = false;
                        if (!loadingMore) {
                            if (refreshPending) {
                                refreshPending = false;
                            } else {
                                showErrorState(true);
                            }
                        } else {
                            loadingMore = false;
                        }
                    }
                }
            });
        } else {

            requesting = false;
            setLoadingVisible(false);
            if (refreshPending) {
                refreshPending = false;
            } else {
                showErrorState(false);
            }

        }
    }

    /**
     * Second attempt at showing the viewer, posted by openViewer after the first show throws.
     */
    private void showSavedVideos() {
        viewer.show(requireActivity().getSupportFragmentManager(), "SavedVideo");
    }

    /**
     * Retry from the no-internet panel: hides the panel and fetches again with the ids loaded so
     * far.
     */
    private void onRetryNewestClick(View view) {
        LuvGlobals.playSound(context, Sounds.click);
        binding.noInternet.layoutBody.setVisibility(View.GONE);
        setLoadingVisible(true);
        fetchTemplates(sortOrder, joinLoadedIds());
    }

    /**
     * Same retry, started from the connection-problem panel.
     */
    private void onRetryLegacyClick(View view) {
        LuvGlobals.playSound(context, Sounds.click);
        binding.connectionProblem.contentContainer.setVisibility(View.GONE);
        setLoadingVisible(true);
        fetchTemplates(sortOrder, joinLoadedIds());
    }

    /**
     * Reached through the title text: hides the content, shows the progress bar and fetches again.
     */
    private void onLoadMoreClick(View view) {
        LuvGlobals.playSound(context, Sounds.click);
        binding.contentLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        fetchTemplates(sortOrder, joinLoadedIds());
    }

    /**
     * Only hides the progress bar; passing true leaves it as it is.
     */
    private void setLoadingVisible(boolean isVisible) {
        if (!isVisible) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Set by a LOAD_MORE_REQUEST broadcast and cleared when that fetch succeeds, fails or finds no
     * network.
     */
    boolean refreshPending = false;

    /**
     * isConnectionProblem false shows the no-internet panel and true shows the connection-problem
     * panel.
     * During a load-more only the content layout reappears. Both retry buttons fetch again with the
     * ids already loaded.
     */
    private void showErrorState(boolean isConnectionProblem) {
        if (!loadingMore) {
            if (!isConnectionProblem)
                binding.noInternet.layoutBody.setVisibility(View.VISIBLE);
            else
                binding.connectionProblem.contentContainer.setVisibility(View.VISIBLE);

        } else binding.contentLayout.setVisibility(View.VISIBLE);
        // Listeners are attached again on each call, replacing the earlier ones.
        binding.noInternet.cardRoot.setOnClickListener(this::onRetryNewestClick);
        binding.connectionProblem.cardView.setOnClickListener(this::onRetryLegacyClick);
        binding.titleText.setOnClickListener(this::onLoadMoreClick);
    }

    /**
     * Public entry to openViewer for callers outside this fragment.
     */
    public void reopenViewer() {
        openViewer();
    }

    /**
     * Dismisses a visible viewer, then builds a new one at currentPosition over the shared items
     * list. If show throws, showSavedVideos tries once more after 500 ms on the calling thread's
     * looper.
     */
    private void openViewer() {
        if (viewer != null) {
            if (viewer.isAdded() && viewer.isVisible())
                viewer.dismiss();
            viewer = null;
        }
        viewer = new VideoViewerDialog(currentPosition, items);


        try {
            viewer.show(requireActivity().getSupportFragmentManager(), "SavedVideo");
        } catch (Exception ex) {
            new Handler().postDelayed(this::showSavedVideos, 500);
        }
    }

    /**
     * Only positions above 1 scroll; 0 and 1 leave the grid where it is.
     */
    public void scrollToPosition(int position) {
        if (position > 1) {
            binding.recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Rebinds the selected cell on return; the bounds check skips a currentPosition past the end,
     * and other errors are logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adapter != null && currentPosition < items.size()) {
                adapter.notifyItemChanged(currentPosition);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
