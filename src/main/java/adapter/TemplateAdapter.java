/*
 * Shows one category's 4K videos as thumbnail cards and routes a tap back to the owning
 * TemplateListFragment. The list is stored as passed, not copied, so removeAds edits the caller's
 * list in place. Binding loads a thumbnail only for DownloadTemplate entries. On a tap, the
 * fragment's currentPosition is set first. Then either the dashboard activity is handed the
 * fragment and a click tag before its interstitial, or the fragment reopens the viewer directly.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvanor.luv.fourKModule.activity.ForKDashboardActivity;
import com.welvanor.luv.fourKModule.model.DownloadTemplate;
import com.welvanor.luv.luv_globals.LuvGlobals;

import java.util.ArrayList;

import app.databinding.CardItemBinding2;
import res.Layouts;
import res.RawIds;
import ui.templates.TemplateListFragment;

/**
 * The 4K grid of one category: a thumbnail card per video. A tap opens the viewer at that video,
 * after the dashboard's interstitial when the host is ForKDashboardActivity.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {
    private final ArrayList items;
    private final TemplateListFragment fragment;
    private final Activity activity;

    public TemplateAdapter(ArrayList items, TemplateListFragment fragment) {
        this.items = items;
        this.fragment = fragment;
        // requireActivity throws when the fragment is not attached, so the adapter must be built
        // after attachment. The activity is kept for inflating, Glide and the tap sound.
        this.activity = fragment.requireActivity();
    }

    /** Drops every entry that is not a video (ads), notifying each removal. */
    public void removeAds() {
        for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof DownloadTemplate)) {
                items.remove(i);
                notifyItemRemoved(i);
                // Stepping back after a removal keeps the entry that shifted into index i from
                // being skipped. For example, with [ad, ad, video] both ads go and the video ends
                // at 0.
                i--;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CardItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), Layouts.row_layout_dashboard_video_list, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof DownloadTemplate) {
            Glide.with(activity).load(((DownloadTemplate) item).getThumbnail()).into(holder.binding.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final CardItemBinding2 binding;

        ViewHolder(CardItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.cardView.setOnClickListener(v -> onItemClick());
        }

        private void onItemClick() {
            LuvGlobals.playSound(activity, RawIds.tap);
            // A card that is already removed or not yet laid out reports NO_POSITION. In that case
            // the method returns before touching the fragment or the activity.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Stored on the fragment before either branch runs, so whichever path opens the viewer
            // finds the tapped index there.
            fragment.currentPosition = getBindingAdapterPosition();
            if (activity instanceof ForKDashboardActivity) {
                ((ForKDashboardActivity) activity).fragment_category = fragment;
                ((ForKDashboardActivity) activity).strClickButton = "rvVideoList";
                ((ForKDashboardActivity) activity).showInterstitialAd();
            } else {
                fragment.reopenViewer();
            }
        }
    }
}
