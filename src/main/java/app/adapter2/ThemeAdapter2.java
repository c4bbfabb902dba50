/*
 * Lists quote themes as cards, loading each small thumbnail from baseUrl plus the theme's file
 * name, with a random colour as placeholder and error image. Tapping a card writes its index into
 * the owning QuotesListFragment's scrollPosition and then calls showQuotes on it, so the index is
 * always set before showQuotes runs.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.luv_fragment.QuotesListFragment;
import com.welvanor.luv.luv_model.dashboardmodel.Theme;

import app.res.IdRes;
import app.res.ResourceIds;

import java.util.ArrayList;
import java.util.Random;

public class ThemeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    QuotesListFragment fragment;
    String baseUrl;
    ArrayList themes;
    /**
     * The eight colours randomColor picks from; each bind picks one with a fresh Random.
     */
    public ColorDrawable colors[] = {new ColorDrawable(Color.parseColor("#9ACCCD")), new ColorDrawable(Color.parseColor("#8FD8A0")), new ColorDrawable(Color.parseColor("#CBD890")), new ColorDrawable(Color.parseColor("#DACC8F")), new ColorDrawable(Color.parseColor("#D9A790")), new ColorDrawable(Color.parseColor("#D18FD9")), new ColorDrawable(Color.parseColor("#FF6772")), new ColorDrawable(Color.parseColor("#DDFB5C"))};

    public ThemeAdapter2(Context context, ArrayList themes, String baseUrl, QuotesListFragment quotesListFragment) {
        this.context = context;
        this.themes = themes;
        this.baseUrl = baseUrl;
        this.fragment = quotesListFragment;
    }

    public ColorDrawable randomColor() {
        return this.colors[new Random().nextInt(this.colors.length)];
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so themes must be set before the list is laid out.
        return this.themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A non-Theme item or a failed load only prints a stack trace, leaving the card without a
        // thumbnail or click listener from this bind.
        try {
            ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
            Theme theme = (Theme) this.themes.get(position);
            ColorDrawable randomColor = randomColor();
            com.bumptech.glide.Glide.with(this.context).load(this.baseUrl + theme.getThumnailSmall()).placeholder(randomColor).error(randomColor).centerCrop().into(themeViewHolder.image);
            themeViewHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the fragment when tapped, so the fragment passed to the constructor
                    // must still be the one whose list should scroll.
                    QuotesListFragment quotesListFragment = ThemeAdapter2.this.fragment;
                    // position is captured at bind time, so the index can be stale if the list
                    // changes without a rebind.
                    quotesListFragment.scrollPosition = position;
                    quotesListFragment.showQuotes();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent's context is used for inflating, while the stored context is only used for
        // Glide.
        return new ThemeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(IdRes.themeItem, viewGroup, false));
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        CardView card;

        public ThemeViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(ResourceIds.themeImage);
            this.card = (CardView) view.findViewById(ResourceIds.themeCard);
        }
    }
}
