/*
 * Each row inflates a LottieItemBinding2 and shows one list element's thumbnail through Glide. The
 * activity passed to the constructor serves four uses: inflation, image loading, the tap sound and
 * the fragment manager that shows VideoViewerDialog. It is cast to AppCompatActivity on every tap,
 * so it must be one. The adapter keeps no copy of the list. Clicks read the position at tap time
 * and hand the viewer that same list object.
 */
package templatedownloads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvanor.luv.fourKModule.model.DownloadTemplate;
import com.welvanor.luv.luv_globals.LuvGlobals;

import java.util.ArrayList;

import app.databinding.LottieItemBinding2;
import res.Layouts;
import res.RawIds;
import ui.templates.VideoViewerDialog;

/**
 * The horizontal 4K strip on top of a home tab: a thumbnail per video, with the premium mark for
 * premium ones. A tap opens the 4K viewer over the strip's videos at that video.
 */
public class DownloadTemplateAdapter extends RecyclerView.Adapter<DownloadTemplateAdapter.ViewHolder> {
    /**
     * Raw list whose elements must be DownloadTemplate, because onBindViewHolder casts each one.
     * The same reference is given to every VideoViewerDialog opened from a row.
     */
    private final ArrayList templates;
    private final Activity activity;

    public DownloadTemplateAdapter(ArrayList templates, Activity activity) {
        this.templates = templates;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LottieItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), Layouts.row_fork_layout_video_list, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadTemplate template = (DownloadTemplate) templates.get(position);
        // Only the exact string "1" shows the mark. Any other value, null included, hides it, and
        // calling equals on the literal keeps a null from throwing.
        holder.binding.animation.setVisibility("1".equals(template.getIsPremium()) ? View.VISIBLE : View.GONE);
        Glide.with(activity).load(template.getThumbnail()).into(holder.binding.thumbnail);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final LottieItemBinding2 binding;

        ViewHolder(LottieItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder, not on each bind, so the tapped position is
            // looked up in onItemClick rather than captured here.
            binding.cardView.setOnClickListener(v -> onItemClick());
        }

        private void onItemClick() {
            LuvGlobals.playSound(activity, RawIds.tap);
            // The sound plays before this check, so a tap on a row that has left the adapter still
            // clicks but opens nothing.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The tag "SavedVideo" lets callers find the open viewer again with findFragmentByTag.
            new VideoViewerDialog(getBindingAdapterPosition(), templates)
                    .show(((AppCompatActivity) activity).getSupportFragmentManager(), "SavedVideo");
        }
    }
}
