/*
 * Shows the given template list in a full-screen dialog that pages vertically with ViewPager2,
 * starting at a given position. When a swipe settles, the current page's player is paused; when
 * the pager goes idle, the player for currentPage is started. Each page change can also send a
 * near-end broadcast and move a window of thumbnails and video URLs that a single background
 * thread hands to ThumbnailLoader. Page fragments are found through the activity's fragment
 * manager by the tag "f" plus the adapter's item id. On dismiss it destroys those fragments, and
 * in ForKDashboardActivity it scrolls that list to the last page and calls showInterstitialAd.
 */
package ui.templates;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.welvanor.luv.fourKModule.activity.ForKDashboardActivity;
import com.welvanor.luv.fourKModule.model.DownloadTemplate;
import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import app.databinding.LottieSliderBinding;

import video.detail.VideoDetailFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.adapter2.TemplatePagerAdapter;

import resources.Layouts;
import resources.Styles;

import helpers.BroadcastActions;
import helpers.ThumbnailLoader;

public class VideoViewerDialog extends DialogFragment {

    Activity activity;
    public LottieSliderBinding binding;
    LinearLayoutManager layoutManager;
    /**
     * Page shown first; it is also where the first preload window starts.
     */
    int initialPosition = 0;
    /**
     * Kept by reference; TemplateListFragment passes its items list, so pages it appends later are
     * visible here.
     */
    List templates;
    ThumbnailLoader thumbnailLoader;
    TemplatePagerAdapter pagerAdapter;
    /**
     * Last page reported selected; used to find the fragment to pause, play or forward permission
     * results to.
     */
    int currentPage = 0;
    /**
     * Preload window, from loadStart up to but not including loadEnd. Example: opened at 7, the
     * window covers indices 7 through 10.
     */
    int loadStart = 0, loadEnd = 0, preloadCount = 4;
    /**
     * One thread, so preload batches run in the order they are queued.
     */
    private final ExecutorService preloadExecutor = Executors.newSingleThreadExecutor();

    public VideoViewerDialog(int initialPosition, List templates) {
        this.initialPosition = initialPosition;
        this.currentPage = initialPosition;
        this.templates = templates;
    }

    /**
     * Without a list no pager adapter is built, so the pager shows no pages.
     */
    public VideoViewerDialog() {
        super();
    }

    /**
     * Runs on the preload thread. For each DownloadTemplate inside the window, it starts a Glide
     * 500x500 preload of the thumbnail and collects the video URL; other entries are skipped, and
     * an empty or null list gives an empty result.
     */
    private List collectVisibleTemplates() {
        List videoUrls = new ArrayList<>();
        if (templates != null && templates.size() > 0) {
            for (int i = 0; i < templates.size(); i++) {
                if (i >= loadStart && i < loadEnd && templates.get(i) instanceof DownloadTemplate) {
                    Glide.with(this).load(((DownloadTemplate) templates.get(i)).getThumbnail()).preload(500, 500);
                    videoUrls.add(((DownloadTemplate) templates.get(i)).getVideo());
                }
            }
        }

        return videoUrls;
    }

    /**
     * Example: with loadEnd 11, selecting page 8 moves the window to 11 through 14 and preloads
     * it. Only that exact page triggers a move, and reselecting the same page never does.
     */
    private void onPageSelected(int position) {
        if (currentPage != position) {
            // Move the preload window forward shortly before its end is reached
            if (position == loadEnd - 3) {
                loadStart = loadEnd;
                loadEnd = loadEnd + preloadCount;
                preloadThumbnails();
            }
        }
        // Updated after the check so the comparison sees the previous page.
        currentPage = position;
    }

    /**
     * The task reads loadStart and loadEnd when it runs, not when it is queued.
     */
    private void preloadThumbnails() {
        preloadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                thumbnailLoader.preload(collectVisibleTemplates());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, keeping the list and position given to the
        // constructor.
        setRetainInstance(true);
        activity = getActivity();
        setStyle(DialogFragment.STYLE_NO_FRAME, Styles.full_screen_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, Layouts.lottie_slider, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Previously queued preload tasks still run; new ones are rejected.
        preloadExecutor.shutdown();
    }


    /**
     * For each list index, a page fragment found by tag that is a VideoDetailFragment has
     * onDestroy called directly; indices with no fragment give null and are skipped. Any activity
     * other than ForKDashboardActivity is cast to LuvMainActivity. Errors are logged, so
     * super.onDismiss always runs.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        try {
            if (templates != null) {
                for (int i = 0; i < templates.size(); i++) {
                    Fragment fragment = null;
                    if (activity instanceof ForKDashboardActivity) {
                        fragment = ((ForKDashboardActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(i));
                    } else {
                        fragment = ((LuvMainActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(i));
                    }

                    if (fragment instanceof VideoDetailFragment) {
                        fragment.onDestroy();
                    }
                }
            }
            // Scrolls the dashboard's list to the page last viewed here.
            if (activity instanceof ForKDashboardActivity) {
                ((ForKDashboardActivity) activity).scrollList(currentPage, true);
                ((ForKDashboardActivity) activity).showInterstitialAd();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDismiss(dialog);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Passes the result on to the fragment of the current page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = null;
        if (activity instanceof ForKDashboardActivity) {
            fragment = ((ForKDashboardActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(currentPage));
        } else {
            fragment = ((LuvMainActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(currentPage));
        }

        if (fragment instanceof VideoDetailFragment) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Hides the navigation bar in sticky immersive mode; a missing dialog or window is
            // logged.
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activity = getActivity();
        layoutManager = new LinearLayoutManager(activity);
        if (templates != null)
            pagerAdapter = new TemplatePagerAdapter((AppCompatActivity) activity, templates);
        binding.imageLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
        thumbnailLoader = new ThumbnailLoader(activity);

        binding.viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // ViewPager2's first child is its internal RecyclerView; turning off item prefetch stops
        // pages being built ahead of need.
        RecyclerView rv = (RecyclerView) binding.viewPager.getChildAt(0);
        rv.getLayoutManager().setItemPrefetchEnabled(false);
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);


        if (pagerAdapter != null)
            binding.viewPager.setAdapter(pagerAdapter);

        // First preload window, preloadCount pages starting at initialPosition.
        loadStart = initialPosition;
        loadEnd = initialPosition + preloadCount;

        preloadThumbnails();

        ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Fragment fragment = null;
                Log.e("check_state", "state : " + state);
                // Settling pauses the player of the page in currentPage.
                if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                    if (activity instanceof ForKDashboardActivity) {
                        fragment = ((ForKDashboardActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(currentPage));
                    } else {
                        fragment = ((LuvMainActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(currentPage));
                    }

                    if (fragment instanceof VideoDetailFragment) {

                        ((VideoDetailFragment) fragment).pausePlayer();
                    }

                }

                // At rest, the fragment for currentPage starts playing.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (activity instanceof ForKDashboardActivity) {
                        fragment = ((ForKDashboardActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(currentPage));
                    } else {
                        fragment = ((LuvMainActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(currentPage));
                    }

                    if (fragment instanceof VideoDetailFragment) {

                        ((VideoDetailFragment) fragment).playVideo();
                    }

                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e("check_state", "position : " + position);
                Intent intent = new Intent();
                intent.setAction(BroadcastActions.PAGER_NEAR_END);
                // Ask for more templates shortly before the last page
                if (activity instanceof ForKDashboardActivity) {
                    // Example: with 50 templates, arriving on page 40 sends the broadcast; other
                    // pages send nothing.
                    if (position == templates.size() - 10) {
                        activity.sendBroadcast(intent);
                    }
                }

                // The first change to a different page stores the swipe indicator preference as
                // true.
                if (currentPage != position) {
                    if (!LuvAppPreferences.getSwipeIndicator(activity))
                        LuvAppPreferences.setSwipeIndicator(activity, true);
                }
                // Passes the page on to the preload window check.
                VideoViewerDialog.this.onPageSelected(position);
            }
        };

        binding.viewPager.registerOnPageChangeCallback(pageCallback);
        // false jumps to the starting page without animation.
        binding.viewPager.setCurrentItem(initialPosition, false);

        if (initialPosition != 0)
            binding.viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    binding.viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });

    }

}
