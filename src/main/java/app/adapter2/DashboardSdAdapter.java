/*
 * Shows a grid of media items, which can be mixed with native ads, and sizes each card by the
 * item's own height and width. It runs multi-selection together with the host
 * VVV_DashboardSDActivity. A long press turns selection on through static flags and the activity,
 * adds the item to the activity's selectedArrayList and rebinds every row. After that, taps toggle
 * check marks and add items to or remove them from that list, with selectedCount following along.
 * Outside selection mode, a tap stores the file and position on the activity and calls
 * showInterstitialAd.
 */
package app.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.welvanor.luv.luv_activity.VVV_DashboardSDActivity;
import com.welvanor.luv.luv_model.ModelSD;

import app.databinding.CardGridBinding2;
import app.res.IdRes;
import app.status.MediaTypeUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class DashboardSdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList items;
    /**
     * Adapter position of the item that started selection. Its check mark is forced visible on
     * each rebind while multiSelectVisible is true.
     */
    private int longPressPosition = 0;
    /**
     * Static, so every adapter instance shares it. A long press sets it, and nothing in this class
     * clears it.
     */
    public static boolean multiSelectVisible;
    // 1 marks every item as selected, 2 clears every mark
    public static int checkMode;
    /**
     * While true, further long presses are refused and taps toggle selection instead of opening
     * the file.
     */
    public static boolean multiSelectActive;

    public DashboardSdAdapter(ArrayList items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // NativeAd items and unknown items both get type 2, and ModelSD items get type 3.
        // onCreateViewHolder builds the same SdViewHolder for either type, and onBindViewHolder
        // fills the card only for a ModelSD.
        Object item = this.items.get(position);
        if (item instanceof NativeAd) {
            return 2;
        } else if (item instanceof ModelSD) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SdViewHolder) {
            CardGridBinding2 cardBinding = ((SdViewHolder) holder).binding;
            if (this.items.get(position) != null && (this.items.get(position) instanceof ModelSD)) {
                ModelSD modelSD = (ModelSD) this.items.get(position);
                String thumbnailPath = modelSD.getThumbnailPath();
                androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                constraintSet.clone(cardBinding.rootLayout);
                // The ratio string is height first: a height of 1920 and a width of 1080 give
                // "1920:1080". It is applied through a cloned ConstraintSet so the layout's other
                // constraints stay as they are.
                constraintSet.setDimensionRatio(cardBinding.imageSecond.getId(), modelSD.getHeight() + ":" + modelSD.getWidth());
                constraintSet.applyTo(cardBinding.rootLayout);
                String extension = MediaTypeUtils.getExtension(thumbnailPath);
                // The thumbnail's extension picks the branch. An image shows imageSecond and hides
                // imageThird. A video shows imageThird on top of the loaded frame. Any other
                // extension leaves both views as a recycled holder last set them.
                if (Arrays.asList(MediaTypeUtils.IMAGE_EXTENSIONS).contains(extension)) {
                    try {
                        cardBinding.imageSecond.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(this.activity).asBitmap().load(modelSD.getThumbnailPath()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(cardBinding.imageSecond);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cardBinding.imageThird.setVisibility(View.INVISIBLE);
                } else if (Arrays.asList(MediaTypeUtils.VIDEO_EXTENSIONS).contains(extension)) {
                    try {
                        com.bumptech.glide.Glide.with(this.activity).asBitmap().load(modelSD.getThumbnailPath()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(cardBinding.imageSecond);
                    } catch (Exception e) {
                    }
                    cardBinding.imageThird.setVisibility(View.VISIBLE);
                    cardBinding.imageThird.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Order matters here. The long-pressed row is marked first, then checkMode 1 or 2
                // overrides every row, and then the selected-list check below has the final say.
                if (multiSelectVisible) {
                    if (this.longPressPosition == holder.getBindingAdapterPosition()) {
                        cardBinding.imageFirst.setVisibility(View.VISIBLE);
                    }
                    int mode = checkMode;
                    if (mode == 1) {
                        cardBinding.imageFirst.setVisibility(View.VISIBLE);
                    } else if (mode == 2) {
                        cardBinding.imageFirst.setVisibility(View.GONE);
                    }
                } else {
                    cardBinding.imageFirst.setVisibility(View.GONE);
                }
                Activity dashboardActivity = this.activity;
                if (dashboardActivity instanceof VVV_DashboardSDActivity) {
                    if (((VVV_DashboardSDActivity) dashboardActivity).selectedArrayList.size() > 0) {
                        // The loop runs up to selectedCount, not up to the list's size, so
                        // selectedCount must not be larger than selectedArrayList or get throws.
                        // The first case-insensitive path match shows the mark and returns; each
                        // mismatch before it hides the mark.
                        for (int index = 0; index < VVV_DashboardSDActivity.selectedCount; index++) {
                            if (modelSD.getFilePath().equalsIgnoreCase(((ModelSD) ((VVV_DashboardSDActivity) this.activity).selectedArrayList.get(index)).getFilePath())) {
                                cardBinding.imageFirst.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                cardBinding.imageFirst.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SdViewHolder((CardGridBinding2) DataBindingUtil.inflate(LayoutInflater.from(this.activity), IdRes.dashboardSdItem, viewGroup, false));
    }

    /**
     * The holder registers itself once, at creation, as both click and long-click listener on the
     * card. The handlers therefore read the current position when the event happens instead of
     * capturing it.
     */
    class SdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        CardGridBinding2 binding;

        SdViewHolder(CardGridBinding2 cardBinding) {
            super(cardBinding.getRoot());
            this.binding = cardBinding;
            cardBinding.card.setOnClickListener(this);
            cardBinding.card.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // There is no position while the item is being removed or not yet laid out.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Hosts other than VVV_DashboardSDActivity get no tap behaviour at all.
                Activity activity = DashboardSdAdapter.this.activity;
                if (activity instanceof VVV_DashboardSDActivity) {
                    // In selection mode, the check mark's visibility is the selection state. A
                    // visible mark means selected, so a tap removes the item and decrements
                    // selectedCount; otherwise the tap adds the item and increments it. The
                    // counter text is refreshed in both cases.
                    if (DashboardSdAdapter.multiSelectActive) {
                        if (this.binding.imageFirst.getVisibility() == View.VISIBLE) {
                            this.binding.imageFirst.setVisibility(View.GONE);
                            ((VVV_DashboardSDActivity) DashboardSdAdapter.this.activity).selectedArrayList.remove(DashboardSdAdapter.this.items.get(getBindingAdapterPosition()));
                            VVV_DashboardSDActivity.selectedCount--;
                            ((VVV_DashboardSDActivity) DashboardSdAdapter.this.activity).tvSelectedCount.setText(String.valueOf(VVV_DashboardSDActivity.selectedCount));
                            return;
                        }
                        this.binding.imageFirst.setVisibility(View.VISIBLE);
                        ((VVV_DashboardSDActivity) DashboardSdAdapter.this.activity).selectedArrayList.add((ModelSD) DashboardSdAdapter.this.items.get(getBindingAdapterPosition()));
                        VVV_DashboardSDActivity.selectedCount++;
                        ((VVV_DashboardSDActivity) DashboardSdAdapter.this.activity).tvSelectedCount.setText(String.valueOf(VVV_DashboardSDActivity.selectedCount));
                        return;
                    }
                    ((VVV_DashboardSDActivity) activity).strClickButton = "OpenFile";
                    ((VVV_DashboardSDActivity) DashboardSdAdapter.this.activity).clickPosition = getBindingAdapterPosition();
                    ((VVV_DashboardSDActivity) DashboardSdAdapter.this.activity).filename = ((ModelSD) DashboardSdAdapter.this.items.get(getBindingAdapterPosition())).getThumbnailPath();
                    ((VVV_DashboardSDActivity) DashboardSdAdapter.this.activity).showInterstitialAd();
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returns false, leaving the event unconsumed, when the host is another activity, when
            // selection is already active, or when there is no position.
            if (!(DashboardSdAdapter.this.activity instanceof VVV_DashboardSDActivity) || DashboardSdAdapter.multiSelectActive || getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
            }
            // Both flags are set before turnOnMultipleNew is called and before the rebind, so
            // every rebound row sees selection mode.
            DashboardSdAdapter.multiSelectVisible = true;
            DashboardSdAdapter.multiSelectActive = true;
            ((VVV_DashboardSDActivity) DashboardSdAdapter.this.activity).turnOnMultipleNew();
            ((VVV_DashboardSDActivity) DashboardSdAdapter.this.activity).selectedArrayList.add((ModelSD) DashboardSdAdapter.this.items.get(getBindingAdapterPosition()));
            ((VVV_DashboardSDActivity) DashboardSdAdapter.this.activity).tvSelectedCount.setText(String.valueOf(VVV_DashboardSDActivity.selectedCount));
            // Recorded before notifyDataSetChanged so that the full rebind finds this position and
            // shows its mark.
            DashboardSdAdapter.this.longPressPosition = getBindingAdapterPosition();
            DashboardSdAdapter.this.notifyDataSetChanged();
            return true;
        }
    }
}
