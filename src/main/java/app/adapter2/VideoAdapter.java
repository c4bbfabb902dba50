/*
 * Shows video items as cards whose aspect ratio follows each item's stored height and width, with
 * a default picture for files that are not .mp4 or .3gp. A tap calls LuvGlobals.playSound, stores
 * the position and a "PlayVideo" action on the host, and then calls its showInterstitialAd. The
 * host is treated as LuvMyVideoActivity when it is one and is otherwise cast to MyUtilityActivity,
 * so only these two hosts work.
 */
package app.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.VideoUtility.activity.MyUtilityActivity;
import com.welvanor.luv.luv_activity.LuvMyVideoActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSD;

import app.databinding.CardBindingBase;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.IdRes;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private Activity activity;
    private ArrayList items;

    public VideoAdapter(ArrayList items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    public void bindVideoItem(VideoViewHolder videoViewHolder, int ratioWidth) {
        // The item is read through the holder's current position; the position passed in
        // ratioWidth is not used for this.
        ModelSD modelSD = (ModelSD) this.items.get(videoViewHolder.getBindingAdapterPosition());
        File file = new File(modelSD.getThumbnailPath());
        // 100 is the fallback for both sides, so a non-video file gets the ratio "100:100".
        int height = 100;
        // The match is case-sensitive on the name taken from getThumbnailPath, so a file ending in
        // ".MP4" gets the default picture and the 100:100 ratio.
        if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp")) {
            int width = modelSD.getWidth();
            height = modelSD.getHeight();
            try {
                com.bumptech.glide.Glide.with(this.activity).asBitmap().load(modelSD.getThumbnailPath()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(videoViewHolder.binding.thumbnailImage);
                // ratioWidth is reused to hold the width. With width 720 and height 1280 the ratio becomes
                // "1280:720". A failed load still sets the ratio.
                ratioWidth = width;
            } catch (Exception e) {
                e.printStackTrace();
                ratioWidth = width;
            }
        } else {
            videoViewHolder.binding.thumbnailImage.setImageResource(DrawableIds.defaultThumbnail);
            ratioWidth = 100;
        }
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(videoViewHolder.binding.rootLayout);
        // Applied through a cloned ConstraintSet, so only the thumbnail's ratio changes and the
        // rest of the card's constraints stay as they were.
        constraintSet.setDimensionRatio(videoViewHolder.binding.thumbnailImage.getId(), height + ":" + ratioWidth);
        constraintSet.applyTo(videoViewHolder.binding.rootLayout);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoViewHolder((CardBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this.activity), IdRes.videoItem, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int position) {
        bindVideoItem(videoViewHolder, position);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardBindingBase binding;

        VideoViewHolder(CardBindingBase cardBindingBase) {
            super(cardBindingBase.getRoot());
            this.binding = cardBindingBase;
            // The listener is set once per holder, and onClick reads the position at tap time.
            cardBindingBase.cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the item is being removed or is not yet laid out, so the tap is
            // ignored, including the sound.
            if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                LuvGlobals.playSound(VideoAdapter.this.activity, ColorRes.clickSound);
                Activity activity = VideoAdapter.this.activity;
                // Any host that is not LuvMyVideoActivity falls through to the MyUtilityActivity
                // cast below; a different host would throw ClassCastException.
                if (activity instanceof LuvMyVideoActivity) {
                    ((LuvMyVideoActivity) activity).lastClicked = getBindingAdapterPosition();
                    ((LuvMyVideoActivity) VideoAdapter.this.activity).strClickButton = "PlayVideo";
                    ((LuvMyVideoActivity) VideoAdapter.this.activity).showInterstitialAd();
                    return;
                }
                ((MyUtilityActivity) activity).lastClicked = getBindingAdapterPosition();
                ((MyUtilityActivity) VideoAdapter.this.activity).strClickButton = "PlayVideo";
                ((MyUtilityActivity) VideoAdapter.this.activity).showInterstitialAd();
            }
        }
    }
}
