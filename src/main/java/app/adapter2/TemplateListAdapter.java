/*
 * Shows a RecyclerView grid of template cards, and shows a different card holding a horizontal
 * list of downloaded templates for any DownloadTemplate entry in the same list. Cards are sized
 * from the screen width and each template's own width and height. Each card shows a Hot or New
 * badge, a premium animation and a like heart kept in app preferences, and loads a still or
 * animated WebP thumbnail with Glide. The templates list is the caller's list, and
 * removeNonTemplateItems edits it in place with matching notifications. Tapping a thumbnail
 * records the position on the owning fragment, then either goes through the main activity's
 * interstitial ad or opens saved videos directly.
 */
package app.adapter2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.fourKModule.activity.ForKDashboardActivity;
import com.welvanor.luv.fourKModule.model.DownloadTemplate;
import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.databinding.CardListBinding;
import app.databinding.LottieCardBinding;
import app.res.DrawableIds;
import res.LayoutIds;
import res.RawIds;
import app.screens.TemplateListFragment;
import templatedownloads.DownloadTemplateAdapter;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

import java.util.ArrayList;

public class TemplateListAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns only viewTypeDownload or viewTypeTemplate, so the banner and header
     * values are never produced.
     */
    private int viewTypeTemplate = 1;
    private int viewTypeBanner = 2;
    private int viewTypeDownload = 3;
    private int viewTypeHeader = 4;
    TemplateListFragment fragment;
    /**
     * templates drives the item count and every position. downloadTemplates only feeds the nested
     * list inside the download card. Both are the caller's lists, held by reference.
     */
    private ArrayList downloadTemplates, templates;
    private Activity activity;
    /**
     * Pixel card size, starting at 540 by 300 and overwritten by setItemWidth each time a Template
     * item is bound.
     */
    int itemWidth = 540;
    int itemHeight = 300;
    private boolean enabled = true;

    public TemplateListAdapter(ArrayList downloadTemplates, ArrayList templates, TemplateListFragment fragment) {
        this.downloadTemplates = downloadTemplates;
        this.templates = templates;
        this.fragment = fragment;
        // requireActivity throws if the fragment is not attached, so the adapter must be built
        // after attachment.
        this.activity = fragment.requireActivity();
    }

    /**
     * Removes every entry that is not a Template from the shared list, notifying each removal at
     * its own index so the RecyclerView stays in step.
     */
    public void removeNonTemplateItems() {
        if (activity != null) {
           if(templates.size() > 0){
               for (int i = 0; i < templates.size(); i++) {
                   Object item = templates.get(i);
                   if (!(item instanceof Template)) {
                       templates.remove(i);
                       notifyItemRemoved(i);
                       // Stepping back makes sure the entry that shifted into index i is checked
                       // next. For [T, A, B, T], removing A at 1 sets i to 0, the loop raises it
                       // to 1, and B is then checked and removed too.
                       i--;
                   } else if (item == null) {
                       templates.remove(i);
                       notifyItemRemoved(i);
                       i--;
                   }
               }
           }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from templates alone; downloadTemplates adds no rows here.
        return templates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // DownloadTemplate entries get the download card; every other entry, null included, gets
        // the template card.
        Object item = templates.get(position);
        if (item instanceof DownloadTemplate) return viewTypeDownload;
        return viewTypeTemplate;
    }


    private void setItemWidth(int width, int height) {
        // The arguments are not read. Width splits the screen width less 60 dp into two columns,
        // and height uses a fixed 960 by 540 ratio. For example, on a 1080 px screen where
        // dpToPx(60) returns 180, the width is (1080 - 180) / 2 = 450 and the height is 450 * 960
        // / 540 = 800.
        int itemWidth = (Resources.getSystem().getDisplayMetrics().widthPixels - LuvGlobals.dpToPx(60)) / 2;
        int itemHeight = (itemWidth * 960) / 540; // simple scale

        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Download cards are not touched here; their nested list is set up once when the holder is
        // created.
        if (holder instanceof TemplateViewHolder) {
            LottieCardBinding cardBinding = ((TemplateViewHolder) holder).binding;
            if (templates.get(position) instanceof Template) {
                final Template template = (Template) templates.get(position);
                cardBinding.subtitleText.setText(template.getTitle());
                // Keeps the template's aspect ratio. At 450 px wide, a 1080 by 1920 template gets
                // 450 * 1920 / 1080 = 800 px high, truncated by integer division.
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
                // Overwrites both size fields with the fixed-ratio size, so after any template
                // bind they hold that value rather than this card's own size.
                setItemWidth(template.getHeight(), template.getWidth());
                cardBinding.subtitleText.setText(template.getTitle());

                // Hot wins when both flags are set. With neither, the badge is hidden so a
                // recycled card does not keep an old label.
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

                // The premium flag is an int, and only the value 1 shows the animation.
                if (template.getIsPremium() == 1) {
                    cardBinding.animationView.setVisibility(View.VISIBLE);
                } else {
                    cardBinding.animationView.setVisibility(View.GONE);
                }

                if (LuvGlobals.containsId(activity, template.getId())) {
                    cardBinding.imageView.setImageResource(DrawableIds.heart_fill_primary);
                } else {
                    cardBinding.imageView.setImageResource(DrawableIds.heart_primary);
                }

                // Moves the heart above its sibling views in z-order so it draws over the
                // thumbnail.
                cardBinding.imageView.bringToFront();


                cardBinding.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LuvGlobals.playSound(activity, RawIds.button_press_tick);
                        // The stored state is read again at tap time, not taken from bind time, so
                        // repeated taps alternate correctly between remove and add.
                        if (LuvGlobals.containsId(activity, template.getId())) {
                            LuvAppPreferences.removeLikedVideo(activity, template.getId());
                            cardBinding.imageView.setImageResource(DrawableIds.heart_primary);
                        } else {
                            LuvAppPreferences.addLikedVideo(activity, template.getId());
                            cardBinding.imageView.setImageResource(DrawableIds.heart_fill_primary);
                        }
                    }
                });


                // Exceptions while starting a load are printed; the card keeps its size, text and
                // badges.
                try {
                    // Animated templates load the separate WebP URL. The others load thumbUrl with
                    // 10 px rounded corners.
                    if (template.getIsWebp() == 1) {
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
        // untransformed instead of failing. The position argument is not read.
        RoundedCorners roundedCornersTransform = new RoundedCorners(10);
        com.bumptech.glide.Glide.with(activity)
                .load(template.getWebp())
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(roundedCornersTransform))
                .into(cardBinding.badgeImage);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the download type gets the nested list card; any other view type falls back to the
        // template card.
        if (viewType == viewTypeDownload) {
            CardListBinding binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.card_list, parent, false);
            return new DownloadBannerViewHolder(binding);
        } else {
            LottieCardBinding cardBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.lottie_card, parent, false);
            return new TemplateViewHolder(cardBinding);
        }
    }


    /**
     * Built once per holder: the horizontal adapter wraps the shared downloadTemplates list and is
     * not rebuilt on bind.
     */
    class DownloadBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardListBinding binding;

        DownloadBannerViewHolder(@NonNull CardListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // With a null list the inner list gets no adapter, but the footer listener is still
            // attached.
            if (downloadTemplates != null) {
                DownloadTemplateAdapter downloadTemplateAdapter = new DownloadTemplateAdapter(downloadTemplates, activity);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                binding.recyclerView.setAdapter(downloadTemplateAdapter);
                // Turns off nested scrolling for the inner list so it does not take part in nested
                // scrolls with the outer list.
                ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
            }

            binding.footerLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            LuvGlobals.playSound(activity, RawIds.tap);
            // A footer tap plays a sound and opens ForKDashboardActivity.
            activity.startActivity(new Intent(activity, ForKDashboardActivity.class));
        }
    }

    class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LottieCardBinding binding;

        TemplateViewHolder(@NonNull LottieCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the thumbnail opens a template; the heart's own listener is set on bind.
            this.binding.badgeImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            LuvGlobals.playSound(activity, RawIds.tap);
            // The holder has no adapter position, for example while its item is being removed.
            // Such taps only play the sound.
            if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                // In the main activity the tap goes through showInterstitialAd. The fragment, its
                // lastPosition and the click tag are all set first so they are in place when that
                // call runs.
                if (activity instanceof LuvMainActivity) {
                    fragment.lastPosition = getBindingAdapterPosition();
                    ((LuvMainActivity) activity).fragment_category = fragment;
                    ((LuvMainActivity) activity).strClickButton = "rvVideoList";
                    ((LuvMainActivity) activity).showInterstitialAd();
                } else {
                    // Outside the main activity there is no ad step: lastPosition is set and
                    // openSavedVideos is called directly.
                    Log.e("check_call", "rvVideoList goNextScreen");
                    fragment.lastPosition = getBindingAdapterPosition();
                    fragment.openSavedVideos();
                }
            }
        }
    }
}
