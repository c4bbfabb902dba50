/*
 * Shows a category's templates in a two-column grid that grows by paging as the user scrolls, with
 * ad items mixed into the same list. The videos list is shared with the adapter and the pager
 * dialog, and loadVideos appends server results to it. Scrolling, retry clicks, the sort dialog
 * and broadcasts all funnel into loadVideos or reloadVideos, guarded by the isSorting,
 * isLoadingMore and hasMore flags. onCreateView must run before any load, because it sets context,
 * binding, adapter and layoutManager. onDestroy releases native ads and the broadcast receiver.
 */
package app.screens;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.NetworkUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvModel_Video_List;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;
import com.welvanor.luv.luvretrofit.LuvRetrofitClient;
import com.welvanor.luv.luvretrofit.LuvRetrofitInterfaces;

import app.res.ColorIds;
import res.LayoutIds;
import res.RawIds;
import res.StyleIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.databinding.FourCardBinding;
import app.databinding.HomeBaseBinding;

import helpers.BroadcastActions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapter2.TemplateListAdapter;

public class TemplateListFragment extends Fragment {
    HomeBaseBinding binding;
    Context context;
    private TemplateListAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * The single outstanding request; loadVideos cancels it before starting a new one, so at most
     * one page is in flight.
     */
    private Call call;
    BroadcastReceiver receiver;
    public TemplatePagerFragment dialog;
    /**
     * Paging guards: isSorting holds back load-more until a sort reload runs, isLoadingMore marks
     * an append in progress, and hasMore says the last page looked full.
     */
    private boolean isSorting = false, isRequesting = false, isLoadingMore = false, hasMore = false;
    private int categoryId = 0;
    public String sortOrder = "newest";
    /**
     * Zero until the first successful response sets it; later responses never change it.
     */
    private int pageSize = 0;
    /**
     * Holds Template objects and ad objects side by side (NativeAd instances are destroyed
     * explicitly); the adapter and the pager dialog are given this same list.
     */
    private ArrayList videos = new ArrayList<>();
    /**
     * IDs of every template loaded so far, sent as a comma-separated string by load-more and the
     * tag filter.
     */
    private ArrayList tags = new ArrayList<>();
    /**
     * Index of the item last opened; onResume refreshes that row and the pager dialog opens at it.
     */
    public int lastPosition = 0;
    /**
     * When true, the next successful response broadcasts its templates, then the flag resets, so
     * only one page is announced per request.
     */
    boolean sendBroadcastOnLoad = false;
    ArrayList adList = new ArrayList<>();
    ArrayList<Template> templates;
    /**
     * Makes sure onCreateView adds the initial templates to videos only once, even if the view is
     * created again for the same instance.
     */
    private boolean templatesAdded = false;

    /**
     * Starts with no templates, so the first fill comes from a load or a broadcast.
     */
    public TemplateListFragment(ArrayList adList, int categoryId) {
        this.categoryId = categoryId;
        this.templates = new ArrayList<>();
        this.adList = adList;
    }

    /**
     * Empty lists keep templates and adList non-null for onCreateView.
     */
    public TemplateListFragment() {
        this.templates = new ArrayList<>();
        this.adList = new ArrayList<>();
    }

    /**
     * Seeds the list from templates passed in; any exception in here is logged and the constructor
     * still returns.
     */
    public TemplateListFragment(ArrayList adList, List initialTemplates, int categoryId) {
        try {
            if (initialTemplates != null) {
                templates = (ArrayList<Template>) initialTemplates;
            } else {
                templates = new ArrayList<>();
            }
            this.categoryId = categoryId;

            // Twenty or more initial items are taken to mean another page may exist, which lets
            // the scroll listener ask for one.
            if (templates.size() >= 20)
                hasMore = true;

            // Seeding tags means the first load-more request already carries the IDs shown at
            // start.
            for (Template template : templates)
                tags.add(template.getId());

            this.adList = adList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Fragment_Category", "Fragment_Category " + e.getMessage());
        }
    }

    /**
     * Builds the list string from ArrayList.toString by dropping the brackets, so IDs 5 and 9 give
     * "5, 9"; an empty list gives "".
     */
    private String joinTags() {
        if (!tags.isEmpty())
            return tags.toString().replace("[", "").replace("]", "").trim();
        return "";
    }

    /**
     * Requests one page for the given sort order and ID list and appends the result to videos;
     * offline, it shows the no-internet state without sending anything.
     */
    private void loadVideos(String order, String tagsList) {
        if (LuvGlobals.hasNetworkConnection(context)) {
            LuvRetrofitInterfaces videosInterface = LuvRetrofitClient.createRetrofit(context).create(LuvRetrofitInterfaces.class);
            // Cancelling the earlier call keeps a stale response from being appended after a newer
            // request.
            if (call != null) {
                call.cancel();
            }
            call = videosInterface.getCatTemplatesPagination("smilely", order, categoryId, tagsList);
            call.enqueue(new Callback<LuvModel_Video_List>() {
                @Override
                public void onFailure(Call<LuvModel_Video_List> call, Throwable t) {
                    // A cancelled call was replaced by a newer one, so it must not reset the flags
                    // or show an error.
                    if (!call.isCanceled()) {
                        isRequesting = false;
                        setLoadingVisible(false);
                        // A failed append only clears its flag and keeps the items already shown;
                        // only a failed first load shows the retry card.
                        if (isLoadingMore) {
                            isLoadingMore = false;
                        } else {
                            showRetryState(true);
                        }
                    }
                }

                @Override
                public void onResponse(Call<LuvModel_Video_List> call, Response<LuvModel_Video_List> response) {
                    if (response.body() != null && response.body().isStatus()) {
                        if (response.body().getVideoRefactor().getTemplates() != null) {
                            // Items are appended at the end, so the insert range starts at the old
                            // size.
                            int start = videos.size();
                            videos.addAll(new ArrayList(response.body().getVideoRefactor().getTemplates()));
                            adapter.notifyItemRangeInserted(start, videos.size() - start);
                            if (pageSize == 0)
                                pageSize = Integer.parseInt(response.body().getVideoRefactor().getPageSize());
                            // A full page means more results may follow
                            hasMore = response.body().getVideoRefactor().getTemplates().size() > pageSize - 1;

                            // With pageSize 20, a page of 20 or 40 keeps hasMore true, while 15
                            // (at or below 19) or 25 (remainder 5) sets it false.
                            if (response.body().getVideoRefactor().getTemplates().size() % pageSize != 0) {
                                hasMore = false;
                            }

                            // Recording the new IDs lets the next load-more send every ID loaded
                            // so far.
                            for (Template template : (ArrayList<Template>) response.body().getVideoRefactor().getTemplates()) {
                                tags.add(template.getId());
                            }

                            // Answers a LOAD_MORE broadcast by sending the new page back under
                            // VIDEOS_LOADED.
                            if (sendBroadcastOnLoad) {
                                Intent intent = new Intent(BroadcastActions.VIDEOS_LOADED);
                                intent.putExtra("videoList", response.body().getVideoRefactor().getTemplates());
                                context.sendBroadcast(intent);
                                sendBroadcastOnLoad = false;
                            }
                        }
                        setLoadingVisible(false);
                        isRequesting = false;
                        isLoadingMore = false;
                        // The sort is finished once its reload returns, so load-more may resume.
                        if (isSorting)
                            isSorting = false;
                    } else {
                        // A response without a true status is treated like a failure: an append
                        // just stops, a first load shows the connection-problem card.
                        if (isLoadingMore) {
                            isLoadingMore = false;
                        } else {
                            showRetryState(true);
                        }
                        isRequesting = false;
                        setLoadingVisible(false);
                    }
                }
            });
        } else {
            // Offline, all flags are cleared so a later scroll or retry can start a new load.
            setLoadingVisible(false);
            isLoadingMore = false;
            isRequesting = false;
            showRetryState(false);
        }
    }

    /**
     * The scroll-to-top button smooth-scrolls to the first item.
     */
    private void onScrollTopClick(View v) {
        LuvGlobals.playSound(context, RawIds.click);
        binding.recyclerView.smoothScrollToPosition(0);
    }

    private void onSortClick(View v) {
        LuvGlobals.playSound(context, RawIds.click);
        showSortDialog();
    }

    /**
     * Fallback used when show() threw; commitAllowingStateLoss adds the dialog even after the
     * activity saved its state, but only while the activity is still alive.
     */
    private void commitSavedVideosDialog() {
        if (!requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(dialog, "SavedVideo")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Both retry cards hide themselves and reload with an empty ID list, which asks for the list
     * from the start.
     */
    private void onFirstRetryClick(View v) {
        LuvGlobals.playSound(context, RawIds.click);
        binding.noInternet.layoutBody.setVisibility(View.GONE);
        setLoadingVisible(true);
        loadVideos(sortOrder, "");
    }

    private void onSecondRetryClick(View v) {
        LuvGlobals.playSound(context, RawIds.click);
        binding.connectionProblem.contentContainer.setVisibility(View.GONE);
        setLoadingVisible(true);
        loadVideos(sortOrder, "");
    }

    /**
     * Hides the content layout and shows the progress bar, then sends every loaded ID with the
     * current order.
     */
    private void onTagFilterClick(View v) {
        LuvGlobals.playSound(context, RawIds.click);
        binding.contentLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        loadVideos(sortOrder, joinTags());
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Each sort handler dismisses the dialog, stores its order string, and lets applySort decide
     * when to reload.
     */
    private void onPopularSelected(Dialog dialog, View v) {
        LuvGlobals.playSound(context, RawIds.click);
        dialog.dismiss();
        sortOrder = "popular";
        applySort();
    }

    private void onNewestSelected(Dialog dialog, View v) {
        LuvGlobals.playSound(context, RawIds.click);
        dialog.dismiss();
        sortOrder = "newest";
        applySort();
    }

    private void onOldestSelected(Dialog dialog, View v) {
        LuvGlobals.playSound(context, RawIds.click);
        dialog.dismiss();
        sortOrder = "oldest";
        applySort();
    }

    private void onRandomSelected(Dialog dialog, View v) {
        LuvGlobals.playSound(context, RawIds.click);
        dialog.dismiss();
        sortOrder = "random";
        applySort();
    }

    /**
     * Starts over: it empties videos and tags, tells the adapter, then requests the first page
     * with no IDs.
     */
    private void reloadVideos() {
        try {
            if (!isRequesting) {
                setLoadingVisible(true);
            }
            // Each NativeAd has destroy() called before the list drops its reference. onDestroy does the
            // same.
            for (int i = 0; i < videos.size(); i++) {
                if (videos.get(i) instanceof NativeAd) {
                    ((NativeAd) videos.get(i)).destroy();
                }
            }
            videos.clear();
            tags.clear();
            adapter.notifyDataSetChanged();
            loadVideos(sortOrder, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any older pager dialog is dismissed first, then a new one is built on the same videos list
     * at lastPosition.
     */
    private void showSavedVideosDialog() {
        if (dialog != null) {
            if (dialog.isAdded() && dialog.isVisible()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        dialog = new TemplatePagerFragment(lastPosition, videos);
        try {
            FragmentManager manager = requireActivity().getSupportFragmentManager();
            dialog.show(manager, "SavedVideo");
        } catch (Exception e) {
            // If showing fails right away, it tries again 500 ms later through
            // commitSavedVideosDialog.
            new Handler().postDelayed(this::commitSavedVideosDialog, 500);
        }
    }

    /**
     * Only the false case changes the view: it hides the progress bar; true leaves visibility
     * unchanged.
     */
    private void setLoadingVisible(boolean isVisible) {
        if (!isVisible) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * false shows the content layout (the no-internet path) and true shows the connection-problem
     * card; during a load-more the content layout is shown whatever the argument. The click
     * listeners for both retry cards and the tag filter are set again on every call.
     */
    private void showRetryState(boolean isConnectionProblem) {
        if (!isLoadingMore) {
            if (!isConnectionProblem) {
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                binding.connectionProblem.contentContainer.setVisibility(View.VISIBLE);
            }
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

        binding.noInternet.cardRoot.setOnClickListener(this::onFirstRetryClick);
        binding.connectionProblem.cardView.setOnClickListener(this::onSecondRetryClick);
        binding.titleText.setOnClickListener(this::onTagFilterClick);
    }

    /**
     * Error cards are hidden before the sort takes effect, so a reload starts from a clear screen.
     */
    private void applySort() {
        if (binding.noInternet.layoutBody.getVisibility() == View.VISIBLE) {
            binding.noInternet.layoutBody.setVisibility(View.GONE);
        }
        if (binding.connectionProblem.contentContainer.getVisibility() == View.VISIBLE) {
            binding.connectionProblem.contentContainer.setVisibility(View.GONE);
        }
        isSorting = true;

        // With items past the findFirstVisibleItemPosition() check, the list scrolls back first and the scroll listener
        // reloads when it reaches position 0; otherwise it reloads at once. An empty list only
        // sets isSorting, which also blocks load-more until a reload happens.
        if (videos.size() > 0) {
            if (layoutManager.findFirstVisibleItemPosition() > 2) {
                binding.recyclerView.scrollToPosition(0);
            } else {
                reloadVideos();
            }
        }
    }

    public void openSavedVideos() {
        showSavedVideosDialog();
    }

    /**
     * Builds a fresh dialog on each call and highlights the card matching sortOrder: cardThree
     * popular, cardOne newest, cardTwo oldest, cardFour random.
     */
    public void showSortDialog() {
        FourCardBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.sortDialog, null, false);
        Dialog dialog = new Dialog(context, StyleIds.dialogStyle);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // Tapping the outer frame dismisses the dialog.
        dialogBinding.frameLayout.setOnClickListener(v -> dismissDialog(dialog, v));
        // A null listener still marks this view clickable, so taps on it are consumed there.
        dialogBinding.relativeLayout.setOnClickListener(null);
        if (sortOrder.equalsIgnoreCase("popular")) {
            dialogBinding.cardThree.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortSelected));
            dialogBinding.cardOne.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.cardTwo.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.cardFour.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));

            dialogBinding.textThree.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortSelected));
            dialogBinding.textOne.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.textTwo.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.textFour.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));

            dialogBinding.imageThree.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIconSelected));
            dialogBinding.imageOne.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
            dialogBinding.imageTwo.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
            dialogBinding.imageFour.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
        } else if (sortOrder.equalsIgnoreCase("newest")) {
            dialogBinding.cardThree.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.cardOne.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortSelected));
            dialogBinding.cardTwo.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.cardFour.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));

            dialogBinding.textThree.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.textOne.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortSelected));
            dialogBinding.textTwo.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.textFour.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));

            dialogBinding.imageThree.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
            dialogBinding.imageOne.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.imageTwo.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
            dialogBinding.imageFour.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
        } else if (sortOrder.equalsIgnoreCase("oldest")) {
            dialogBinding.cardThree.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.cardOne.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.cardTwo.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortSelected));
            dialogBinding.cardFour.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));

            dialogBinding.textThree.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.textOne.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.textTwo.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortSelected));
            dialogBinding.textFour.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));

            dialogBinding.imageThree.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
            dialogBinding.imageOne.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
            dialogBinding.imageTwo.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIconSelected));
            dialogBinding.imageFour.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
        } else if (sortOrder.equalsIgnoreCase("random")) {
            dialogBinding.cardThree.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.cardOne.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.cardTwo.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.cardFour.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortSelected));

            dialogBinding.textThree.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.textOne.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.textTwo.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
            dialogBinding.textFour.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortSelected));

            dialogBinding.imageThree.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
            dialogBinding.imageOne.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
            dialogBinding.imageTwo.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortIcon));
            dialogBinding.imageFour.setColorFilter(androidx.core.content.ContextCompat.getColor(context, ColorIds.sortNormal));
        }
        // Each card's handler is passed this dialog so it can dismiss it before re-sorting.
        dialogBinding.cardThree.setOnClickListener(v -> onPopularSelected(dialog, v));
        dialogBinding.cardOne.setOnClickListener(v -> onNewestSelected(dialog, v));
        dialogBinding.cardTwo.setOnClickListener(v -> onOldestSelected(dialog, v));
        dialogBinding.cardFour.setOnClickListener(v -> onRandomSelected(dialog, v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is set here, and every load and dialog method relies on it, so none of them can
        // run before this.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.templateList, container, false);
        context = requireActivity();
        layoutManager = new GridLayoutManager(requireActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 3 and 4 take both columns; every other item takes one of the two.
                if (adapter.getItemViewType(position) == 3 || adapter.getItemViewType(position) == 4) {
                    return 2;
                }
                return 1;
            }
        });
        adapter = new TemplateListAdapter(adList, videos, this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        Log.e("check_ads", "Ads :- " + LuvAppPreferences.getAdShow(context));
        // Category 11 gets a random ad placed after the fourth template
        if (!templatesAdded) {
        templatesAdded = true;
        // An example of the insertion: with videos empty and 6 templates, count reaches 4 after
        // the fourth template, so one random ad from adList is inserted before the fifth, giving 7
        // items.
        if (!TextUtils.isEmpty(String.valueOf(categoryId)) && categoryId == 11) {
            int count = videos.size();
            // When videos already holds four or more items, the templates are appended unchanged.
            if (count < 4) {
                ArrayList list = new ArrayList<>();
                for (Template template : templates) {
                    if (count == 4) {
                        try {
                            if (adList != null && adList.size() > 0) {
                                int adIndex = new Random().nextInt(adList.size());
                                list.add(adList.get(adIndex));
                                count++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    list.add(template);
                    count++;
                }
                videos.addAll(list);
            } else {
                videos.addAll(new ArrayList(templates));
            }
        } else {
            videos.addAll(new ArrayList(templates));
        }
        adapter.notifyItemRangeInserted(adapter.getItemCount(), videos.size());
        }

        // The listener handles three things: showing the scroll-to-top button, running a pending
        // sort reload, and paging.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                // The scroll-to-top button appears once the first visible item is past index 5.
                if (firstVisible > 5) {
                    binding.addButton.show();
                } else {
                    binding.addButton.hide();
                }
                // Reaching the top while a sort is pending runs the reload that applySort left for
                // the scroll to trigger.
                if (firstVisible == 0) {
                    if (isSorting) {
                        Log.e("check_call", "isSorting : " + isSorting);
                        reloadVideos();
                    }
                }
                Log.e("check_call", "hasMore : " + hasMore);
                // Load-more fires when the last visible index passes itemCount - 6, so with 40
                // items it fires at index 35, within the last five; the flags stop it from running
                // twice or during a sort.
                if (lastVisible > adapter.getItemCount() - 6 && !isSorting && !isLoadingMore && !isRequesting && hasMore) {
                    isLoadingMore = true;
                    // Shown directly because setLoadingVisible(true) does not change the view.
                    binding.progressBar.setVisibility(View.VISIBLE);
                    loadVideos(sortOrder, joinTags());
                }
            }
        });

        // When the view is created again, the old receiver is unregistered first so only one
        // receiver is registered.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equalsIgnoreCase(BroadcastActions.LOAD_MORE)) {
                    sendBroadcastOnLoad = true;
                    loadVideos(sortOrder, joinTags());
                }

                // Removing ads is done under a lock on the shared videos list.
                if (intent.getAction().equalsIgnoreCase("com.welvanor.luv.BR_REMOVE_ADS")) {
                    synchronized (videos) {
                        adapter.removeNonTemplateItems();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.LOAD_MORE);
        intentFilter.addAction("com.welvanor.luv.BR_REMOVE_ADS");
        // From Android 13 a receiver registered at runtime must declare whether it is exported;
        // NOT_EXPORTED keeps it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }

        binding.addButton.setOnClickListener(this::onScrollTopClick);
        binding.refreshButton.setOnClickListener(this::onSortClick);

        return binding.getRoot();
    }

    /**
     * Native ads are destroyed before the fragment goes away; exceptions, such as unregistering a
     * receiver that was never registered, are caught and printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            for (int i = 0; i < videos.size(); i++) {
                if (videos.get(i) instanceof NativeAd) {
                    ((NativeAd) videos.get(i)).destroy();
                }
            }
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the row at lastPosition, which may have changed while the pager dialog was open;
     * the bounds check skips it when the list has since shrunk.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adapter != null && lastPosition < videos.size()) {
                adapter.notifyItemChanged(lastPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
