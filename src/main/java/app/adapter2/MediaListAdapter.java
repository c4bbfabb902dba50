/*
 * Shows cards of saved media from an untyped list of ModelSD items. Each card loads its thumbnail
 * from a file path and shapes its image by the item's stored dimensions. Selection state lives
 * outside the adapter: the host VVV_DashboardSDActivity owns the selected list and the count, and
 * LuvGlobals holds the visible and active flags. A long press turns multi-select on and rebinds
 * every card, after which taps move cards in and out of the selection. Outside multi-select, a tap
 * hands the position to the activity before its interstitial ad.
 */
package app.adapter2;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConstraintCardBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.res.ColorRes;
import app.res.IdRes;
import app.status.MediaTypeUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.welvanor.luv.luv_activity.VVV_DashboardSDActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSD;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Entries are read as ModelSD when bound. The activity's selection list holds these same
     * objects, so selection checks them with contains and remove.
     */
    private ArrayList mItems;
    private Activity activity;
    /**
     * Decides whether video cards show imageThree. It is read only at bind time, so a change
     * reaches a card only when that card is rebound.
     */
    private boolean selectionEnabled=false;
    public MediaListAdapter(ArrayList items, Activity activity) {
        this.mItems=items;
        this.activity=activity;
    }

    public void setSelectionEnabled(boolean enabled)
    {
        selectionEnabled=enabled;
    }
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // NativeAd and null entries get type 2, and any other entry gets type 3. RecyclerView
        // pools recycled holders by this type, although onCreateViewHolder inflates the same card
        // for both types.
        final Object item = mItems.get(position);
        if (item instanceof NativeAd) {
            return 2;
        }else if (item != null) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        if(holder instanceof MediaViewHolder)
        {
            MediaViewHolder mediaViewHolder = (MediaViewHolder)holder;

            ConstraintCardBinding binding = mediaViewHolder.binding;
            ModelSD modelSD = (ModelSD) mItems.get(holder.getAbsoluteAdapterPosition());

            String thumbnailUrl = modelSD.getThumbnailPath();


            // Copies the card's current constraints, sets imageTwo's ratio and applies them back.
            // The ratio string puts height first, so a height of 1920 and a width of 1080 give
            // "1920:1080".
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mediaViewHolder.binding.rootLayout);
            String ratio = modelSD.getHeight() + ":" + modelSD.getWidth();
            constraintSet.setDimensionRatio(mediaViewHolder.binding.imageTwo.getId(), ratio);
            constraintSet.applyTo(mediaViewHolder.binding.rootLayout);

            // The extension of the thumbnail path is matched against MediaTypeUtils' image and
            // video lists to choose the branch below.
            String extension= MediaTypeUtils.extensionOf(thumbnailUrl);
            boolean isPhoto = Arrays.asList(MediaTypeUtils.imageExtensions).contains(extension);
            boolean isVideo = Arrays.asList(MediaTypeUtils.videoExtensions).contains(extension);

            if (isPhoto)
            {
                try
                {
                    // With no disk cache and skipMemoryCache, Glide reads the file again on each
                    // bind, so a file rewritten at the same path shows its new content. A throw
                    // here is printed and binding goes on.
                    Glide.with(activity).load(Uri.fromFile(new File(modelSD.getThumbnailPath()))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.imageTwo);
                }

                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                binding.imageThree.setVisibility(View.INVISIBLE);
            }

            else if (isVideo)
            {
                try
                {
                    // asBitmap loads a still frame of the video file as the thumbnail.
                    Glide.with(activity).asBitmap().load(Uri.fromFile(new File(modelSD.getThumbnailPath()))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.imageTwo);
                }

                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                if(selectionEnabled)
                {
                    binding.imageThree.setVisibility(View.VISIBLE);
                }else
                {
                    binding.imageThree.setVisibility(View.INVISIBLE);
                }

                binding.imageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // While multi-select is on, the mark shows whether the card is in the activity's
            // selection. All (savedCheckMode 1) fills the selection with every status and none
            // (savedCheckMode 2) empties it, so the marks follow them.
            if (LuvGlobals.savedSelectionVisible && activity instanceof VVV_DashboardSDActivity
                    && ((VVV_DashboardSDActivity) activity).selectedDownloadedArrayList.contains(modelSD))
            {
                binding.imageOne.setVisibility(View.VISIBLE);
            }else
            {
                binding.imageOne.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ConstraintCardBinding binding = (ConstraintCardBinding) DataBindingUtil.inflate(LayoutInflater
                .from(activity), IdRes.layoutMediaItem, parent, false);

        return new MediaViewHolder(binding);
    }

    class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        ConstraintCardBinding binding;

        MediaViewHolder(ConstraintCardBinding viewBinding)
        {
            super(viewBinding.getRoot());
            this.binding=viewBinding;
            viewBinding.cardView.setOnClickListener(this);
            viewBinding.cardView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            LuvGlobals.playSound(activity, ColorRes.clickSound);

            // The click sound plays before this check, so it also plays for a holder that is no
            // longer bound.
            if(getBindingAdapterPosition()!=RecyclerView.NO_POSITION)
            {
                // Taps act only inside VVV_DashboardSDActivity; in any other host a tap just plays
                // the sound.
                if (activity instanceof VVV_DashboardSDActivity)
                {
                    // During multi-select a tap adds the card to the selection or takes it out,
                    // and the mark and the counter follow.
                    if (LuvGlobals.savedSelectionActive)
                    {
                        VVV_DashboardSDActivity dashboard = (VVV_DashboardSDActivity) activity;
                        Object item = mItems.get(getBindingAdapterPosition());
                        // remove returns true only when the item was in the list, so one call both
                        // tests and deselects. With a count of 3, tapping a selected card makes it
                        // 2, and tapping an unselected card makes it 4.
                        if (dashboard.selectedDownloadedArrayList.remove(item))
                        {
                            binding.imageOne.setVisibility(View.GONE);
                            VVV_DashboardSDActivity.selectedCount--;
                        }else
                        {
                            dashboard.selectedDownloadedArrayList.add(item);
                            binding.imageOne.setVisibility(View.VISIBLE);
                            VVV_DashboardSDActivity.selectedCount++;
                        }
                        dashboard.tvSelectedCount.setText(String.valueOf(VVV_DashboardSDActivity.selectedCount));
                        // Returning here keeps a tap during selection from opening the file.
                        return;
                    }
                    ((VVV_DashboardSDActivity) activity).strClickButton="OpenFile";
                    ((VVV_DashboardSDActivity) activity).clickPosition=getBindingAdapterPosition();
                    ((VVV_DashboardSDActivity) activity).showInterstitialAd();
                }

            }
        }

        /**
         * Starts multi-select on this tab with the pressed card selected, as a long press does on
         * the Recent tab. During multi-select the press is not consumed, so it acts as a tap.
         */
        @Override
        public boolean onLongClick(View v)
        {
            if (!(activity instanceof VVV_DashboardSDActivity) || LuvGlobals.savedSelectionActive || getBindingAdapterPosition() == RecyclerView.NO_POSITION)
            {
                return false;
            }
            VVV_DashboardSDActivity dashboard = (VVV_DashboardSDActivity) activity;
            // Both flags are set before notifyDataSetChanged, so the rebinds it triggers see
            // savedSelectionVisible true and show the mark on the pressed card.
            LuvGlobals.savedSelectionVisible = true;
            LuvGlobals.savedSelectionActive = true;
            dashboard.turnOnMultipleDownloaded();
            dashboard.selectedDownloadedArrayList.add(mItems.get(getBindingAdapterPosition()));
            VVV_DashboardSDActivity.selectedCount++;
            dashboard.tvSelectedCount.setText(String.valueOf(VVV_DashboardSDActivity.selectedCount));
            notifyDataSetChanged();
            return true;
        }
    }
}
