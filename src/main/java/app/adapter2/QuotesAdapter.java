/*
 * Shows a row of quote theme thumbnails followed by one footer item. Tapping a thumbnail opens a
 * liked-quotes dialog at that index, passing mainUrl and the quotes list as arguments. Tapping the
 * footer starts QuotesActivity with quoteList in a bundle. Thumbnails load from mainUrl plus each
 * theme's small thumbnail name, with a randomly picked colour as both placeholder and error image,
 * and both holder types are forced to itemWidth.
 */
package app.adapter2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.luv_activity.MoreToolsActivity;
import com.welvanor.luv.luv_activity.QuotesActivity;
import com.welvanor.luv.luv_fragment.DF_Liked_Quotes;
import com.welvanor.luv.luv_fragment.QuotesListFragment;
import com.welvanor.luv.luv_model.dashboardmodel.Theme;

import app.res.IdRes;
import app.res.ResourceIds;

import java.util.ArrayList;
import java.util.Random;

public class QuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    MoreToolsActivity activity;
    /**
     * quotes feeds the thumbnails and the dialog, while quoteList is only handed to QuotesActivity
     * from the footer.
     */
    ArrayList quotes;
    ArrayList quoteList;

    /**
     * Only one dialog instance is kept. Opening a new one replaces the old one, dismissing it
     * first if it is showing.
     */
    public DF_Liked_Quotes likedQuotesFragment;
    public int itemWidth;

    public ColorDrawable colors[] = {new ColorDrawable(Color.parseColor("#9ACCCD")), new ColorDrawable(Color.parseColor("#8FD8A0")), new ColorDrawable(Color.parseColor("#CBD890")), new ColorDrawable(Color.parseColor("#DACC8F")), new ColorDrawable(Color.parseColor("#D9A790")), new ColorDrawable(Color.parseColor("#D18FD9")), new ColorDrawable(Color.parseColor("#FF6772")), new ColorDrawable(Color.parseColor("#DDFB5C"))};

    String mainUrl;

    public QuotesAdapter(MoreToolsActivity moreToolsActivity, ArrayList quoteList, int itemWidth, ArrayList quotes, String mainUrl) {
        this.activity = moreToolsActivity;
        this.itemWidth = itemWidth;
        this.quotes = quotes;
        this.mainUrl = mainUrl;
        this.quoteList=quoteList;
    }

    private void showLikedQuotes() {
        try {
            this.likedQuotesFragment.show(this.activity.getSupportFragmentManager(), "LikedQuotes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh dialog each time with the tapped index as "ScrollPos", along with the URL and
     * the list, and gives it a listener that does nothing.
     */
    private void openLikedQuotes(int scrollPosition) {
        DF_Liked_Quotes likedQuotes = this.likedQuotesFragment;
        if (likedQuotes != null) {
            // The old dialog is dismissed only when it is attached and visible, and the reference
            // is dropped in either case.
            if (likedQuotes.isAdded() && this.likedQuotesFragment.isVisible()) {
                this.likedQuotesFragment.dismiss();
            }
            this.likedQuotesFragment = null;
        }
        this.likedQuotesFragment = new DF_Liked_Quotes(new QuotesListFragment.LoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("ScrollPos", scrollPosition);
        bundle.putString("mainurl", mainUrl);
        bundle.putSerializable("quotelist", this.quotes);
        this.likedQuotesFragment.setArguments(bundle);
        // If showing throws, the 500 ms retry runs showLikedQuotes, which prints any failure.
        try {
            this.likedQuotesFragment.show(this.activity.getSupportFragmentManager(), "LikedQuotes");
        } catch (Exception unused) {
            // retry once the fragment manager can accept the dialog
            new Handler().postDelayed(() -> showLikedQuotes(), 500);
        }
    }

    /**
     * Uses a new Random on every call to pick one of the eight colours, so the same theme can get
     * a different placeholder on each bind.
     */
    public ColorDrawable randomColor() {
        return this.colors[new Random().nextInt(this.colors.length)];
    }

    @Override
    public int getItemCount() {
        ArrayList quotes = this.quotes;
        // Adds one item for the footer. Three quotes give 4 items: positions 0 to 2 are thumbnails
        // and 3 is the footer. A null list gives 0 items, so there is no footer either.
        return quotes != null ? quotes.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // the extra last item is the footer that opens the full quotes screen
        ArrayList quotes = this.quotes;
        return (quotes == null || position < quotes.size()) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer's listener is set again on every bind. It reads quoteList and mainUrl when
        // tapped, not when bound.
        if (holder.getItemViewType() == 1) {
            ((FooterViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, QuotesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("quotelist", QuotesAdapter.this.quoteList);

                    intent.putExtra("BUNDLE", bundle);
                    intent.putExtra("mainurl", mainUrl);
                    QuotesAdapter.this.activity.startActivity(intent);
                }
            });
            return;
        }
        // The cast, the lookup and the load are inside the try, so a non-Theme item only prints a
        // stack trace and leaves the thumbnail without an image or listener from this bind.
        try {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            Theme theme = (Theme) this.quotes.get(position);
            ColorDrawable randomColor = randomColor();
            com.bumptech.glide.Glide.with(this.activity).load(this.mainUrl + theme.getThumnailSmall()).placeholder(randomColor).error(randomColor).centerCrop().into(imageViewHolder.image);
            imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured at bind time, so if the list changes without a
                    // rebind, the dialog opens at a stale index.
                    openLikedQuotes(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1) {
            return new ImageViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(IdRes.quoteThemeItem, parent, false));
        }
        return new FooterViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(IdRes.quoteMoreItem, parent, false));
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(QuotesAdapter quotesAdapter, View view) {
            super(view);
            // The layout params exist because the view was inflated against the parent. Setting
            // their width here fixes every thumbnail to itemWidth.
            view.getLayoutParams().width = quotesAdapter.itemWidth;
            this.image = (ImageView) view.findViewById(ResourceIds.themeImage);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;

        public FooterViewHolder(QuotesAdapter quotesAdapter, View view) {
            super(view);
            // The footer uses the same width as the thumbnails, so it lines up with them in the
            // row.
            view.getLayoutParams().width = quotesAdapter.itemWidth;
            this.container = (RelativeLayout) view.findViewById(ResourceIds.moreLayout);
        }
    }
}
