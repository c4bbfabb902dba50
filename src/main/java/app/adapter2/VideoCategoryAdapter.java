/*
 * Lists video categories as image-and-label rows, loading each image with Glide. A tap plays a
 * sound, then closes the search on the host activity, records the tap on it and asks it to show an
 * interstitial ad; this works for LuvMainActivity and LuvVideoListByCatActivity.
 */
package app.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvVideoListByCatActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvModelVideoCat;

import java.util.ArrayList;

import app.databinding.ImageTextBinding;

import app.res.ColorRes;
import app.res.IdRes;

public class VideoCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Every entry must be a LuvModelVideoCat, because bindCategory casts each one.
     */
    private ArrayList categories;
    private Activity activity;

    public VideoCategoryAdapter(ArrayList categories, Activity activity) {
        this.categories = categories;
        this.activity = activity;
    }

    static class VideoCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageTextBinding binding;

        VideoCategoryViewHolder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public VideoCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), IdRes.resT0, parent, false);
        return new VideoCategoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return categories.size(); // Total items
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoCategoryViewHolder holder = (VideoCategoryViewHolder) viewHolder;
        bindCategory(holder, position);
    }

    public void bindCategory(VideoCategoryViewHolder holder, int position) {
        holder.binding.label.setText(((LuvModelVideoCat) categories.get(position)).getName());
        // Failures thrown while Glide starts the load are caught and printed, so the label still
        // shows without an image.
        try {
            Glide.with(activity)
                    .load(((LuvModelVideoCat) categories.get(position)).getImageUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(holder.binding.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener takes the holder rather than the position, so onItemClick reads the
        // position current at click time.
        holder.binding.textLayout.setOnClickListener(view -> onItemClick(holder, view));
    }

    private void onItemClick(VideoCategoryViewHolder holder, View view) {
        // A holder that no longer maps to an entry, for example after removal, ignores the click.
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            LuvGlobals.playSound(activity, ColorRes.resColorB);
            // The marker "VideoCat" and the position are written before showInterstitialAd is
            // called. Any other host Activity gets only the sound.
            if (activity instanceof LuvMainActivity) {
                ((LuvMainActivity) activity).closeSearch();
                ((LuvMainActivity) activity).strClickButton = "VideoCat";
                ((LuvMainActivity) activity).clickPosition = holder.getBindingAdapterPosition();
                ((LuvMainActivity) activity).showInterstitialAd();
            } else if (activity instanceof LuvVideoListByCatActivity) {
                ((LuvVideoListByCatActivity) activity).closeSearch();
                ((LuvVideoListByCatActivity) activity).mClickButton = "VideoCat";
                ((LuvVideoListByCatActivity) activity).clickPosition = holder.getBindingAdapterPosition();
                ((LuvVideoListByCatActivity) activity).showInterstitialAd();
            }
        }
    }
}
