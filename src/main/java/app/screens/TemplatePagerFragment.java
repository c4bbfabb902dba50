/*
 * Shows a vertical, full-screen pager over a shared item list, opened at startPosition and hosted
 * by LuvMainActivity, LuvFavouriteVideoListActivity or LuvSearchActivity. As pages change, it
 * toggles the info and animation layers and asks the host for more items near the end. It also
 * slides a window of preload indices forward, so thumbnails and video URLs of Template items load
 * on a background thread. Scroll state pauses and resumes the player in the page fragment found by
 * tag. A broadcast registered on the host drops every non-Template item and rebuilds the adapter.
 * Dismissing destroys page fragments and asks the host for an interstitial ad.
 */
package app.screens;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.welvanor.luv.fourKModule.model.DownloadTemplate;
import com.welvanor.luv.luv_activity.LuvFavouriteVideoListActivity;
import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvSearchActivity;
import com.welvanor.luv.luv_model.TicTac;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import app.adapter2.TemplatePagerAdapter;
import app.databinding.PagerLottieBinding;
import app.res.IdRes;
import app.res.StringRes;

import helpers.BroadcastActions;
import helpers.ThumbnailLoader;

import video.detail.VideoDetailFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TemplatePagerFragment extends DialogFragment {
    /**
     * The host activity, read in onCreate and again in onViewCreated. Every host-specific branch
     * tests its type.
     */
    Activity activity;
    /**
     * Registered on the host activity in onViewCreated. It stays null until then and after
     * onDestroyView.
     */
    BroadcastReceiver adRemovedReceiver;
    public PagerLottieBinding binding;
    /**
     * Index of the page last handled by onPageSelected. The scroll callbacks and the permission
     * forwarding look up the page fragment at this index.
     */
    int currentPosition;
    LinearLayoutManager layoutManager;
    /**
     * Receives the video URLs collected by preloadTemplates. onViewCreated creates it before the
     * first preload.
     */
    ThumbnailLoader loader;
    TemplatePagerAdapter pagerAdapter;
    /**
     * The preload window covers the indices from preloadStart up to but not including preloadEnd,
     * preloadStep wide. Starting at 6 gives 6 to 9. Selecting page 7 (preloadEnd - 3) then moves
     * the window to 10 to 13.
     */
    int preloadEnd;
    int preloadStart;
    int preloadStep = 4;
    int startPosition = 0;
    /**
     * Shared with the caller. setupAdapter removes entries from it in place, and the preload
     * thread reads it while holding its monitor.
     */
    List items;

    public TemplatePagerFragment() {
    }

    /**
     * startPosition is both the start page and the initial current page. The list is kept by reference, not
     * copied.
     */
    public TemplatePagerFragment(int startPosition, List items) {
        this.startPosition = startPosition;
        this.currentPosition = startPosition;
        this.items = items;
    }

    /**
     * Gives infoLayout the size of controlsLayout, pinned to the bottom, and position must be a valid
     * index into items. Template, TicTac and DownloadTemplate pages show the animation; any other
     * item shows infoLayout instead.
     */
    private void updateItemVisibility(int position) {

        // Width and height are read when this runs. Before controlsLayout has been laid out, both
        // are 0.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(binding.controlsLayout.getWidth(), binding.controlsLayout.getHeight());

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        binding.infoLayout.setLayoutParams(layoutParams);

        // An empty list leaves both layers as they were.
        if (items.size() > 0) {
            if ((this.items.get(position) instanceof Template) || (this.items.get(position) instanceof TicTac)) {
                binding.infoLayout.setVisibility(View.GONE);
                binding.animationView.setVisibility(View.VISIBLE);
            } else if (this.items.get(position) instanceof DownloadTemplate) {
                binding.infoLayout.setVisibility(View.GONE);
                binding.animationView.setVisibility(View.VISIBLE);
            } else {
                binding.infoLayout.setVisibility(View.VISIBLE);
                binding.animationView.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Runs on the preload executor's thread. It walks the whole list but acts only on Template
     * items whose index lies inside the preload window. For each such item, Glide preloads the
     * thumbnail at 500x500 and the video URL is collected. Returns the URLs in list order, or an
     * empty list if items is null or the window holds no Template.
     */
    private List preloadTemplates() {
        ArrayList videoUrls = new ArrayList();
        List list = this.items;
        if (list != null) {
            // Holds the same monitor as setupAdapter, so its in-place removals cannot shift
            // indices during this loop.
            synchronized (list) {
                for (int i = 0; i < this.items.size(); i++) {
                    if (i >= this.preloadStart && i < this.preloadEnd && (this.items.get(i) instanceof Template)) {
                        Glide.with(this).load(((Template) this.items.get(i)).getThumbUrl()).preload(500, 500);
                        videoUrls.add(((Template) this.items.get(i)).getVideoUrl());
                    }
                }
            }
        }
        return videoUrls;
    }

    // Moves the preload window forward when the user is three pages from its end
    private void updatePreloadWindow(int position) {
        // The test is equality, so the window advances only when a new page lands exactly on
        // preloadEnd - 3. Reselecting the current page never advances it.
        if (this.currentPosition != position && position == this.preloadEnd - 3) {
            // The new window starts where the old one ended, so no index is preloaded twice.
            this.preloadStart = this.preloadEnd;
            this.preloadEnd += this.preloadStep;
            preloadInBackground();
        }
        // Updated last, after the comparison above has used the previous page.
        this.currentPosition = position;
    }

    // Keeps only the Template items and rebuilds the pager
    private void setupAdapter() {
        int index = 0;
        boolean hasMore = true;
        // Removes entries in place from items, which is the same list passed to the constructor. index
        // advances only past kept items, so no entry is skipped after a removal.
        synchronized (this.items) {
            if (!this.items.isEmpty()) {
                do {
                    if ((this.items.get(index) instanceof Template) && this.items.get(index) != null) {
                        index++;
                    } else {
                        this.items.remove(index);
                    }
                    if (index >= this.items.size()) {
                        hasMore = false;
                    }
                } while (hasMore);
            }
        }
        // A new adapter replaces the old one. Setting it resets the pager, so the saved page is
        // selected again without smooth scrolling.
        TemplatePagerAdapter adapter = new TemplatePagerAdapter((AppCompatActivity) this.activity, this.items);
        this.pagerAdapter = adapter;
        this.binding.viewPager.setAdapter(adapter);
        this.binding.viewPager.setCurrentItem(this.currentPosition, false);
    }

    /**
     * Each call creates its own single-thread executor, runs one preload job on it and shuts it
     * down. shutdown lets the queued job finish but accepts no more. loader must already exist,
     * and onViewCreated sets it before its first call here.
     */
    private void preloadInBackground() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() { // from class: app.screens.TemplatePagerFragment.1
            @Override // java.lang.Runnable
            public void run() {
                // preloadTemplates runs on the worker thread, and its URL list goes straight to
                // loader.
                TemplatePagerFragment.this.loader.preload(TemplatePagerFragment.this.preloadTemplates());
            }
        });
        executor.shutdown();
    }

    private void showAdPrompt() {

    }

    private void maybeShowAdPrompt() {
        // showAdPrompt is reached only when getAdShow is true and isFeatureEnabled is false.
        if (!LuvAppPreferences.getAdShow(this.activity) || LuvAppPreferences.isFeatureEnabled(this.activity)) {
            return;
        }
        showAdPrompt();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A retained instance keeps items and the positions across configuration changes. The
        // no-argument constructor would leave items null.
        setRetainInstance(true);
        this.activity = getActivity();
        // Set here, before the dialog exists, so the theme applies.
        setStyle(DialogFragment.STYLE_NO_FRAME, StringRes.pagerTheme);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (PagerLottieBinding) DataBindingUtil.inflate(layoutInflater, IdRes.fragmentTemplatePager, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        if (this.adRemovedReceiver != null) {
            // Unregistered from the same host activity it was registered on. Nulling it makes a
            // second call do nothing.
            this.activity.unregisterReceiver(this.adRemovedReceiver);
            this.adRemovedReceiver = null;
        }
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        Activity activity = this.activity;
        if ((activity instanceof LuvMainActivity) || (activity instanceof LuvFavouriteVideoListActivity)) {
        }
        super.onDestroy();
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            if (this.items != null) {
                for (int i = 0; i < this.items.size(); i++) {
                    androidx.fragment.app.Fragment fragment;
                    Activity activity = this.activity;
                    if (activity instanceof LuvMainActivity) {
                        fragment = ((LuvMainActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + this.pagerAdapter.getItemId(i));
                    } else if (activity instanceof LuvFavouriteVideoListActivity) {
                        fragment = ((LuvFavouriteVideoListActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + this.pagerAdapter.getItemId(i));
                    } else {
                        // A host that is neither of the first two is cast to LuvSearchActivity.
                        fragment = ((LuvSearchActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + this.pagerAdapter.getItemId(i));
                    }
                    if (fragment == null || !(fragment instanceof TemplatePlayerFragment)) {
                        if (fragment != null && (fragment instanceof VideoDetailFragment)) {
                            fragment.onDestroy();
                        }
                    } else {
                        fragment.onDestroy();
                    }
                }
            }
            Activity activity = this.activity;
            if (activity instanceof LuvMainActivity) {
                ((LuvMainActivity) activity).showInterstitialAd();
            } else if (activity instanceof LuvFavouriteVideoListActivity) {
                ((LuvFavouriteVideoListActivity) activity).showInterstitialAd();
            } else if (activity instanceof LuvSearchActivity) {
                ((LuvSearchActivity) activity).showInterstitialAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDismiss(dialogInterface);
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        androidx.fragment.app.Fragment fragment;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Activity activity = this.activity;
        if (activity instanceof LuvMainActivity) {
            fragment = ((LuvMainActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + this.pagerAdapter.getItemId(this.currentPosition));
        } else if (activity instanceof LuvFavouriteVideoListActivity) {
            fragment = ((LuvFavouriteVideoListActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + this.pagerAdapter.getItemId(this.currentPosition));
        } else {
            fragment = ((LuvSearchActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + this.pagerAdapter.getItemId(this.currentPosition));
        }
        if (fragment == null || !(fragment instanceof TemplatePlayerFragment)) {
            return;
        }
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Read again because a retained instance may now be attached to a new activity.
        this.activity = getActivity();
        maybeShowAdPrompt();
        this.layoutManager = new LinearLayoutManager(this.activity);
        // With items null, no adapter is created or set, and the pager stays empty.
        if (this.items != null) {
            this.pagerAdapter = new TemplatePagerAdapter((AppCompatActivity) this.activity, this.items);
        }
        // The close image dismisses the dialog, which runs onDismiss.
        binding.imageView.setOnClickListener(new View.OnClickListener() { // from class: app.screens.TemplatePagerFragment.2
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                TemplatePagerFragment.this.dismiss();
            }
        });
        this.loader = new ThumbnailLoader(this.activity);
        // Leaves page retention to RecyclerView caching.
        this.binding.viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // ViewPager2 keeps its RecyclerView as child 0. Turning prefetch off stops pages next to
        // the visible one from being bound early.
        RecyclerView recyclerView = (RecyclerView) this.binding.viewPager.getChildAt(0);
        recyclerView.getLayoutManager().setItemPrefetchEnabled(false);
        this.binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        TemplatePagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            this.binding.viewPager.setAdapter(adapter);
        }
        // The preload window starts at the opening page. For startPosition 0, the first job covers
        // indices 0 to 3.
        this.preloadStart = this.startPosition;
        this.preloadEnd = this.preloadStart + this.preloadStep;
        preloadInBackground();
        this.adRemovedReceiver = new BroadcastReceiver() { // from class: app.screens.TemplatePagerFragment.3
            @Override // android.content.BroadcastReceiver
            public void onReceive(android.content.Context context, Intent intent) {
                // The action is compared ignoring case, and the filter already limits delivery to
                // this action.
                if (intent.getAction().equalsIgnoreCase("com.welvanor.luv.BR_REMOVE_ADS")) {
                    TemplatePagerFragment.this.binding.controlsLayout.setVisibility(View.GONE);
                    TemplatePagerFragment.this.binding.infoLayout.setVisibility(View.GONE);
                    // Hides both overlay layouts, then keeps only Template items and rebuilds the
                    // pager.
                    TemplatePagerFragment.this.setupAdapter();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welvanor.luv.BR_REMOVE_ADS");
        // From API 33 the export flag can be passed. RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.activity.registerReceiver(this.adRemovedReceiver, intentFilter, android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.activity.registerReceiver(this.adRemovedReceiver, intentFilter);
        }
        ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() { // from class: app.screens.TemplatePagerFragment.4
            @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each selection builds a new intent that carries only the LOAD_MORE action and no
                // position.
                Intent intent = new Intent();
                intent.setAction(BroadcastActions.LOAD_MORE);
                Activity activity = TemplatePagerFragment.this.activity;
                if (activity instanceof LuvMainActivity) {
                    // Fires only on the page exactly ten from the end, and only for the main and
                    // search hosts. With 30 items, selecting page 20 sends LOAD_MORE. When the
                    // list grows, the trigger page moves with it.
                    if (position == TemplatePagerFragment.this.items.size() - 10) {
                        TemplatePagerFragment.this.activity.sendBroadcast(intent);
                    }
                } else if (activity instanceof LuvSearchActivity) {
                    if (position == TemplatePagerFragment.this.items.size() - 10) {
                        TemplatePagerFragment.this.activity.sendBroadcast(intent);
                    }
                }
                // The first real page change sets the swipe-indicator preference to true.
                if (TemplatePagerFragment.this.currentPosition != position && !LuvAppPreferences.getSwipeIndicator(TemplatePagerFragment.this.activity)) {
                    LuvAppPreferences.setSwipeIndicator(TemplatePagerFragment.this.activity, true);
                }
                // updatePreloadWindow runs after the check above because it overwrites
                // currentPosition, which that check reads at its old value.
                updateItemVisibility(position);
                updatePreloadWindow(position);

            }


            @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Both states look up the page at currentPosition. Any exception, such as a null
                // pagerAdapter, is printed and ignored.
                try {
                    // Settling: pause the current page's player
                    if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                        androidx.fragment.app.Fragment fragment = null;
                        Activity activity = TemplatePagerFragment.this.activity;
                        if (activity instanceof LuvMainActivity) {
                            FragmentManager supportFragmentManager = ((LuvMainActivity) activity).getSupportFragmentManager();
                            // The page fragment is looked up by the tag "f" plus the adapter's
                            // item id for currentPosition.
                            fragment = supportFragmentManager.findFragmentByTag("f" + TemplatePagerFragment.this.pagerAdapter.getItemId(TemplatePagerFragment.this.currentPosition));
                        } else if (activity instanceof LuvFavouriteVideoListActivity) {
                            FragmentManager supportFragmentManager = ((LuvFavouriteVideoListActivity) activity).getSupportFragmentManager();
                            fragment = supportFragmentManager.findFragmentByTag("f" + TemplatePagerFragment.this.pagerAdapter.getItemId(TemplatePagerFragment.this.currentPosition));
                        } else {
                            FragmentManager supportFragmentManager = ((LuvSearchActivity) activity).getSupportFragmentManager();
                            fragment = supportFragmentManager.findFragmentByTag("f" + TemplatePagerFragment.this.pagerAdapter.getItemId(TemplatePagerFragment.this.currentPosition));
                        }
                        if (fragment != null && (fragment instanceof TemplatePlayerFragment)) {
                            ((TemplatePlayerFragment) fragment).pausePlayer();
                        } else if (fragment != null && (fragment instanceof VideoDetailFragment)) {
                            ((VideoDetailFragment) fragment).pausePlayer();
                        }
                    }
                    // Idle: resume the current page's player
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        androidx.fragment.app.Fragment fragment = null;
                        Activity activity = TemplatePagerFragment.this.activity;
                        if (activity instanceof LuvMainActivity) {
                            FragmentManager supportFragmentManager = ((LuvMainActivity) activity).getSupportFragmentManager();
                            fragment = supportFragmentManager.findFragmentByTag("f" + TemplatePagerFragment.this.pagerAdapter.getItemId(TemplatePagerFragment.this.currentPosition));
                        } else if (activity instanceof LuvFavouriteVideoListActivity) {
                            FragmentManager supportFragmentManager = ((LuvFavouriteVideoListActivity) activity).getSupportFragmentManager();
                            fragment = supportFragmentManager.findFragmentByTag("f" + TemplatePagerFragment.this.pagerAdapter.getItemId(TemplatePagerFragment.this.currentPosition));
                        } else {
                            FragmentManager supportFragmentManager = ((LuvSearchActivity) activity).getSupportFragmentManager();
                            fragment = supportFragmentManager.findFragmentByTag("f" + TemplatePagerFragment.this.pagerAdapter.getItemId(TemplatePagerFragment.this.currentPosition));
                        }
                        if (fragment != null && (fragment instanceof TemplatePlayerFragment)) {
                            ((TemplatePlayerFragment) fragment).resumePlayer();
                        } else if (fragment != null && (fragment instanceof VideoDetailFragment)) {
                            ((VideoDetailFragment) fragment).playVideo();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.binding.viewPager.registerOnPageChangeCallback(pageCallback);
        // The callback is already registered, so it sees this jump. Because currentPosition
        // already equals startPosition, it neither sets the swipe flag nor moves the preload
        // window, but it still updates the overlay layers.
        this.binding.viewPager.setCurrentItem(this.startPosition, false);
        if (this.startPosition != 0) {
            // The listener removes itself on its first call and returns true to let that frame
            // draw, so it runs only once.
            this.binding.viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() { // from class: app.screens.TemplatePagerFragment.5
                @Override // android.view.ViewTreeObserver.OnPreDrawListener
                public boolean onPreDraw() {
                    TemplatePagerFragment.this.binding.viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }
}
