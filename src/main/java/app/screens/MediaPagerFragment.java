/*
 * Shows a list of status items full-screen in a vertical pager inside a frameless dialog, playing
 * videos through the adapter's player and loading images with Glide. While pages scroll, a
 * callback stores the page as currentPosition and calls showItemAt, which finds that page's view
 * holder, releases earlier playback and then starts the video or loads the image. setupAdapter
 * rebuilds the adapter for a changed list and, after a post and a 200 ms delay, jumps to
 * pendingPosition and forces that page to refresh. On dismissal the dashboard tab that is showing
 * scrolls to the same item, and the player is released.
 */
package app.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.welvanor.luv.luv_activity.VVV_DashboardSDActivity;
import com.welvanor.luv.luv_model.ModelSD;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.util.ArrayList;

import app.adapter2.StatusAdapter;
import app.databinding.ViewPagerBinding;
import app.res.IdRes;
import app.res.StringRes;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MediaPagerFragment extends DialogFragment {
    /**
     * Raw list shared with the adapter; showItemAt and setupAdapter cast its elements to ModelSD.
     */
    public ArrayList items;
    /**
     * Page index kept up to date by the scroll callback and read in onDismiss to scroll the
     * dashboard list back to the same item.
     */
    int currentPosition;
    ViewPagerBinding binding;
    Activity activity;
    StatusAdapter adapter;
    /**
     * Target page for setupAdapter; positions at or past the end are clamped to the last item
     * there.
     */
    public int pendingPosition;
    /**
     * Together with controlsVisible, lets showItemAt skip repeated calls for a page it has already
     * set up.
     */
    public int lastPosition;
    public boolean controlsVisible;


    /**
     * Decides by file extension alone, and the check is case-sensitive: "clip.mp4" and "a.3gp"
     * count as video, but "clip.MP4" falls to the image branch.
     */
    private boolean isVideo(ModelSD item){
        if(item.getThumbnailPath().endsWith(".3gp") || item.getThumbnailPath().endsWith(".mp4")){
            return true;
        }else {
            return false;
        }
    }
    /**
     * The framework uses this constructor when it recreates the fragment, so a restored instance
     * starts with an empty list at position 0.
     */
    public MediaPagerFragment() {
        items=new ArrayList();
        currentPosition=0;
        pendingPosition=0;
        lastPosition=0;
        controlsVisible = true; // Initially visible
    }
    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it are seen
     * here and by the adapter built from it.
     */
    public MediaPagerFragment(ArrayList itemsList, int position) {
        items=new ArrayList();
        currentPosition=0;
        pendingPosition=0;
        lastPosition=0;
        controlsVisible = true; // Initially visible
        this.items = itemsList;
        this.currentPosition = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, StringRes.resStringA);
        activity = this.getActivity();
        if(getDialog()!=null && getDialog().getWindow()!=null){
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            getActivity().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, IdRes.resD, container, false);
        // The dialog exists by this point, because the fragment creates it before it creates the
        // view.
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);

        // Clearing the light-status-bar flag makes the system draw light icons, which stay
        // readable on the black bar set just above.
        int flags = window.getDecorView().getSystemUiVisibility();
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // clear light status bar
        window.getDecorView().setSystemUiVisibility(flags);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if(activity instanceof VVV_DashboardSDActivity) {
            WhatsAppStatusFragment statusFragment = (WhatsAppStatusFragment) ((VVV_DashboardSDActivity) activity).adapterDashFragments.getCachedFragment(0);
            if (((VVV_DashboardSDActivity) activity).selectedTab == 0 && statusFragment != null && statusFragment.isVisible()) {
                // Clamps a position that has run past the end, e.g. 5 items with currentPosition 5
                // scrolls the list to index 4.
                if (currentPosition >= items.size()) {
                    statusFragment.scrollToPosition(currentPosition - 1);
                } else {
                    statusFragment.scrollToPosition(currentPosition);
                }
            }

            // Same hand-off for the second tab; only the tab whose index matches selectedTab and
            // whose fragment is visible gets scrolled.
            SavedStatusFragment savedFragment = (SavedStatusFragment) ((VVV_DashboardSDActivity) activity).adapterDashFragments.getCachedFragment(1);
            if (((VVV_DashboardSDActivity) activity).selectedTab == 1 && savedFragment != null && savedFragment.isVisible()) {
                if (currentPosition >= items.size()) {
                    savedFragment.scrollToPosition(currentPosition - 1);
                } else {
                    savedFragment.scrollToPosition(currentPosition);
                }
            }
        }
        // Releases the player after the scroll hand-off, whichever tab was showing.
        if (adapter != null) {
            adapter.releasePlayer(); // ✅ release the video player
        }

    }

    @Override
    public void onPause() {
        // Only pauses playback; the player is kept so onResume can continue from the same point.
        if (adapter != null && adapter.player != null) {
            adapter.player.setPlayWhenReady(false); // ✅ pause playback
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adapter != null && adapter.player != null) {
            adapter.player.setPlayWhenReady(true); // ✅ resume playback
        }
        super.onResume();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new StatusAdapter(items, activity);
        binding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Called before the pager is set up; resetState does nothing here, so this has no visible
        // effect yet.
        showHintIfNeeded();
        binding.viewPager2.setVisibility(View.VISIBLE);
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPager2.setAdapter(adapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setItemPrefetchEnabled(false);
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0; turning off its prefetch
        // means only pages actually laid out get view holders.
        RecyclerView recyclerView = (RecyclerView) binding.viewPager2.getChildAt(0);
        recyclerView.getLayoutManager().setItemPrefetchEnabled(false);

        binding.viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // Jumps without animation to the page the caller opened, before the callback is
        // registered, so this jump does not go through onPageScrolled.
        binding.viewPager2.setCurrentItem(currentPosition, false);

        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
                super.onPageScrolled(position, positionOffset, positionOffsetPx);

                // onPageScrolled fires many times during one swipe, with position as the first
                // visible page; the check at the top of showItemAt keeps repeats for the same page
                // cheap.
                currentPosition = position;
                showItemAt(position, false);
            }
        });


    }
    /**
     * Releases the old player before swapping adapters, so a video bound by the previous adapter
     * does not keep playing.
     */
    public void setupAdapter() {
        if (adapter != null) {
            adapter.releasePlayer(); // ✅ Properly release previous player
        }

        adapter = new StatusAdapter(items, activity);
        binding.viewPager2.setAdapter(adapter);

        // Posted so the page jump runs after the new adapter is attached and the message queue has
        // moved on.
        binding.viewPager2.post(new Runnable() {
            @Override
            public void run() {
                binding.viewPager2.setCurrentItem(pendingPosition, false);
                Log.d("Pos ", pendingPosition+"");
                if (items.size() > 0) {
                    // e.g. with 4 items and pendingPosition 4 (the last one removed), index 3 is
                    // refreshed instead.
                    if(pendingPosition>=items.size()) {
                        if (items.get(items.size() - 1) instanceof ModelSD) {
                            scheduleItemAt(items.size() - 1);
                        }
                    }else {
                        if(items.get(pendingPosition) instanceof ModelSD) {
                            scheduleItemAt(pendingPosition);
                        }
                    }
                }
            }
        });
    }
    /**
     * The 200 ms delay gives the pager time to lay out the target page; if its holder is still
     * missing, showItemAt only releases the player.
     */
    public void scheduleItemAt(final int position) {
        binding.viewPager2.postDelayed(new Runnable() {
            @Override
            public void run() {
                showItemAt(position, true);
            }
        }, 200);
    }

    public void showItemAt(int position, boolean forceRefresh) {
        // Skip when the same page is shown again with the controls already hidden
        if (!forceRefresh && lastPosition == position && !controlsVisible) return;
        // findViewHolderForAdapterPosition returns null for pages not currently laid out, which
        // sends control to the else branch.
        RecyclerView recyclerView = (RecyclerView) binding.viewPager2.getChildAt(0);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            View footer = binding.footerLayout;

            // The footer takes the content area's current measured size and is pinned to the
            // bottom; before the first layout both sizes are 0.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(binding.contentLayout.getWidth(),binding.contentLayout.getHeight());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            footer.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomParams.alignWithParent = true;
            bottomParams.bottomMargin = 00;
            bottomParams.leftMargin = 40;
            bottomParams.rightMargin = 40;

            if (holder instanceof StatusAdapter.StatusViewHolder) {
                StatusAdapter.StatusViewHolder currentHolder = (StatusAdapter.StatusViewHolder) holder;

                // Releasing before every new page means at most one item plays at a time; setting
                // controlsVisible false lets later scroll calls for this page return early.
                adapter.releasePlayer(); // ✅ Always release before new playback
                binding.footerLayout.setVisibility(View.GONE);
                controlsVisible = false;
                if (isVideo((ModelSD) items.get(position))) {
                    currentHolder.binding.coverImage.setVisibility(View.GONE);
                    currentHolder.binding.exoPlayerView.setVisibility(View.VISIBLE);
                    adapter.playVideo(currentHolder);
                    // Detaching and then re-attaching makes the view bind to the player that
                    // playVideo has just set on the adapter.
                    currentHolder.binding.exoPlayerView.setPlayer(null);
                    currentHolder.binding.exoPlayerView.setPlayer(adapter.player);
                    adapter.player.setPlayWhenReady(true);
                } else {
                    currentHolder.binding.coverImage.setVisibility(View.VISIBLE);
                    currentHolder.binding.exoPlayerView.setVisibility(View.GONE);
                    // A forced refresh always reloads and bypasses both Glide caches, so a file
                    // changed on disk shows its new content; otherwise the image loads only when
                    // the cover is still empty.
                    if (forceRefresh) {
                        Glide.with(activity)
                                .load(((ModelSD) items.get(position)).getThumbnailPath())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(currentHolder.binding.coverImage);
                        currentHolder.binding.bufferingProgress.setVisibility(View.GONE);
                    } else if (currentHolder.binding.coverImage.getDrawable() == null) {
                        Glide.with(activity)
                                .load(((ModelSD) items.get(position)).getThumbnailPath())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(currentHolder.binding.coverImage);
                        currentHolder.binding.bufferingProgress.setVisibility(View.GONE);
                    }
                    // An image page releases the player again, so no audio from an earlier video
                    // carries over.
                    adapter.releasePlayer();
                }
            }
        } else {
            adapter.releasePlayer();
        }
        // Recorded in every case, even when no holder was found, so the skip check compares
        // against the last page requested.
        lastPosition = position;
    }
    private void showHintIfNeeded() {
            if (LuvAppPreferences.getAdShow(activity)) {
                if (!LuvAppPreferences.isFeatureEnabled(activity)) {
                    resetState();
                }
        }
    }
    private void resetState() {
    }
}
