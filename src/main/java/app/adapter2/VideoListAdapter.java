/*
 * Binds template cards for a list of videos in two columns, each card sized from the screen width
 * and its template's width and height. Each card shows a Hot or New badge, a premium animation, a
 * like heart kept in app preferences and a still or animated WebP thumbnail loaded by Glide.
 * Tapping the thumbnail stores the position on the hosting activity, for three known activity
 * types, and then calls that activity's showInterstitialAd.
 */
package app.adapter2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.luv_activity.LuvFavouriteVideoListActivity;
import com.welvanor.luv.luv_activity.LuvSearchActivity;
import com.welvanor.luv.luv_activity.LuvVideoListByCatActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.databinding.LottieCardBinding;
import app.res.DrawableIds;
import res.LayoutIds;
import res.RawIds;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private int viewTypeTemplate = 1;
    /**
     * The caller's list, held by reference; entries that are null or not a Template are skipped on
     * bind.
     */
    private ArrayList videos;
    private Activity activity;
    /**
     * Pixel card size, starting at 540 by 300 and overwritten by setItemWidth on each Template
     * bind.
     */
    int itemWidth = 540;
    int itemHeight = 300;

    public VideoListAdapter(ArrayList videos, Activity activity) {
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = videos.get(position);
        return viewTypeTemplate;
    }


    private void setItemWidth(int width, int height) {
        // The arguments are not read. Width is half of the screen width less 60 dp, and height
        // uses a fixed 960 by 540 ratio: a 450 px width gives 450 * 960 / 540 = 800.
        int itemWidth = (Resources.getSystem().getDisplayMetrics().widthPixels - LuvGlobals.dpToPx(60)) / 2;
        int itemHeight = (itemWidth * 960) / 540; // simple scale

        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (holder instanceof VideoViewHolder) {
            LottieCardBinding cardBinding = ((VideoViewHolder) holder).binding;
            // Only non-null Template entries are bound; any other entry leaves the card's earlier
            // content in place.
            if (videos.get(position) != null && videos.get(position) instanceof Template) {
                final Template template = (Template) videos.get(position);
                // Keeps the template's aspect ratio. At 450 px wide, a 720 by 1280 template gets
                // 450 * 1280 / 720 = 800 px high, truncated by integer division.
                int itemWidth = (Resources.getSystem().getDisplayMetrics().widthPixels - LuvGlobals.dpToPx(60)) / 2;
                int itemHeight = (itemWidth * template.getHeight()) / template.getWidth(); // simple scale
                // Only the first item's width is stored in the field here.
                if (position == 0) {
                    this.itemWidth = itemWidth;
                }
// Apply to each card
                LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                // 10 dp on every side means two cards side by side use 40 dp of the 60 dp taken
                // off the screen width.
                cardLp.setMarginEnd(LuvGlobals.dpToPx(10));
                cardLp.setMarginStart(LuvGlobals.dpToPx(10));
                cardLp.bottomMargin = LuvGlobals.dpToPx(10);
                cardLp.topMargin = LuvGlobals.dpToPx(10);
                cardBinding.cardView.setLayoutParams(cardLp);
                // Overwrites both size fields with the fixed-ratio size, not this card's own size.
                setItemWidth(template.getHeight(), template.getWidth());
                cardBinding.subtitleText.setText(template.getTitle());

                // Hot wins when both flags are set; with neither, the badge is hidden so a
                // recycled card drops its old label.
                if (template.getIsHot()) {
                    cardBinding.titleText.setVisibility(View.VISIBLE);
                    cardBinding.titleText.setBackgroundResource(DrawableIds.popular_bg);
                    cardBinding.titleText.setText("Hot");
                } else if (template.getIsNew()) {
                    cardBinding.titleText.setVisibility(View.VISIBLE);
                    cardBinding.titleText.setBackgroundResource(DrawableIds.newtempla_bg);
                    cardBinding.titleText.setText("New");
                } else {
                    cardBinding.titleText.setVisibility(View.GONE);
                }

                // Only the value 1 shows the premium animation.
                if (template.getIsPremium()== 1) {
                    cardBinding.animationView.setVisibility(View.VISIBLE);
                } else {
                    cardBinding.animationView.setVisibility(View.GONE);
                }

                if (LuvGlobals.containsId(activity, template.getId())) {
                    cardBinding.imageView.setImageResource(DrawableIds.heart_fill_primary);
                } else {
                    cardBinding.imageView.setImageResource(DrawableIds.heart_primary);
                }


                cardBinding.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LuvGlobals.playSound(activity, RawIds.button_press_tick);

                        // The stored state is read again at tap time, so repeated taps alternate
                        // correctly between remove and add.
                        if (LuvGlobals.containsId(activity, template.getId())) {
                            LuvAppPreferences.removeLikedVideo(activity, template.getId());
                            cardBinding.imageView.setImageResource(DrawableIds.heart_primary);
                        } else {
                            LuvAppPreferences.addLikedVideo(activity, template.getId());
                            cardBinding.imageView.setImageResource(DrawableIds.heart_fill_primary);
                        }

                    }
                });


                // Exceptions while starting a load are printed; the card keeps its layout and
                // text.
                try {
                    // Animated templates load the WebP URL; the others load thumbUrl with 10 px
                    // rounded corners.
                    if (template.getIsWebp()== 1) {
                        loadRoundedWebpThumbnail(cardBinding, position, template);
                    } else {
                        RoundedCorners roundedCornersTransform = new RoundedCorners(10);
                        com.bumptech.glide.Glide.with(activity)
                                .load(template.getThumbUrl())
                                .transform(roundedCornersTransform)
                                .into(cardBinding.badgeImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    // Loads the animated WebP thumbnail with rounded corners.
    public void loadRoundedWebpThumbnail(LottieCardBinding cardBinding, int position, Template template) {
        // optionalTransform rounds WebpDrawable results and leaves other resource types
        // untransformed instead of failing.
        RoundedCorners roundedCornersTransform = new RoundedCorners(10);
        com.bumptech.glide.Glide.with(activity)
                .load(template.getWebp())
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(roundedCornersTransform))
                .into(cardBinding.badgeImage);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same card layout.
        LottieCardBinding cardBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.lottie_card, parent, false);
        return new VideoViewHolder(cardBinding);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LottieCardBinding binding;

        VideoViewHolder(@NonNull LottieCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the thumbnail opens a video; the heart's listener is set on bind.
            this.binding.badgeImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps without an adapter position are ignored entirely, including the sound.
            if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {

                LuvGlobals.playSound(activity, RawIds.tap);

                // Each known host gets the position, and the search and favourites hosts also get
                // a click tag, before showInterstitialAd is called. In any other activity the tap
                // only plays the sound.
                if (activity instanceof LuvVideoListByCatActivity) {
                    ((LuvVideoListByCatActivity) activity).clickPosition = getBindingAdapterPosition();
                    ((LuvVideoListByCatActivity) activity).showInterstitialAd();
                } else if (activity instanceof LuvSearchActivity) {
                    ((LuvSearchActivity) activity).clickPosition = getBindingAdapterPosition();
                    ((LuvSearchActivity) activity).strClickButton = "rvVideoList";
                    ((LuvSearchActivity) activity).showInterstitialAd();
                } else if (activity instanceof LuvFavouriteVideoListActivity) {
                    ((LuvFavouriteVideoListActivity) activity).mClickButton ="rvVideoList";
                    ((LuvFavouriteVideoListActivity) activity).clickPosition = getBindingAdapterPosition();
                    ((LuvFavouriteVideoListActivity) activity).showInterstitialAd();
                }
            }
        }
    }
}
