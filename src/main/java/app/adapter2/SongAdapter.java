/*
 * Lists songs with their duration, title, optional subtitle and artwork, highlights search matches
 * in the title, and marks at most one selected row as playing. A tap on a row's bottom card
 * toggles selectedPosition and starts or stops playback through LuvSongListActivity. The selected
 * row also shows a top card that opens editing. updateSongs and clearFilter replace the list or
 * the query, reset the selection and redraw every row. The click handlers cast the activity to
 * LuvSongListActivity, so any other host throws ClassCastException on a tap.
 */
package app.adapter2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardDetailBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.res.DrawableIds;
import app.res.FontIds;
import res.LayoutIds;
import res.RawIds;

import com.bumptech.glide.Glide;
import com.welvanor.luv.luv_activity.LuvSongListActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSongList;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {
    private Vector songs;
    /**
     * -1 means no row is selected; otherwise it holds the adapter position of the song being
     * played.
     */
    private int selectedPosition = -1;
    private Activity activity;
    /**
     * An empty query turns highlighting off. It is set only by updateSongs and reset by
     * clearFilter.
     */
    private String query = "";
    /**
     * Used only in the notice text on the first row, read as seconds; the adapter itself does not
     * filter by it.
     */
    private long minDuration;

    public SongAdapter(Vector songs, Activity activity, long minDuration) {
        this.songs = songs;
        this.activity = activity;
        this.minDuration = minDuration;
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CardDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.songItem, parent, false);
        return new SongViewHolder(binding);
    }

    public void bindSong(SongViewHolder songViewHolder, int position) {
        CardDetailBinding cardDetailBinding = songViewHolder.binding;
        ModelSongList model = (ModelSongList) songs.get(position);

        // Only the row at adapter position 0 shows the notice; with minDuration 30 it reads
        // "...minimum 30 seconds are listed!". Other rows set GONE so that a recycled view does
        // not keep the notice.
        if (songViewHolder.getAdapterPosition() == 0) {
            cardDetailBinding.subtitleText.setVisibility(View.VISIBLE);
            cardDetailBinding.subtitleText.setText("Audio files with duration of minimum " + minDuration + " seconds are listed!");
        } else {
            cardDetailBinding.subtitleText.setVisibility(View.GONE);
        }

        // titleText holds the formatted duration, and the song's title goes into countText below.
        cardDetailBinding.titleText.setText(LuvGlobals.formatElapsedTime(model.getDuration()));


        // Matching is case-insensitive through the pattern flags. Pattern.quote makes
        // characters like "." or "(" in the query match literally.
        if (!query.isEmpty()) {
            try {
                Spannable spannableString = Spannable.Factory.getInstance().newSpannable(((ModelSongList) songs.get(position)).getTitle());
                Matcher matcher = Pattern
                        .compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                        .matcher(((ModelSongList) songs.get(position)).getTitle());

                // Each match gets its own color span. For example, query "lo" on the title "Hello
                // Love" spans [3,5) and [6,8).
                while (matcher.find()) {
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#13B3E2")),
                            matcher.start(),
                            matcher.end(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    cardDetailBinding.countText.setText(spannableString);
                }
            } catch (Exception e) {
                // On any failure while highlighting, the plain title is shown instead.
                e.printStackTrace();
                cardDetailBinding.countText.setText(model.getTitle());
            }
        } else {
            cardDetailBinding.countText.setText(model.getTitle());
        }

        Typeface myCustomFont =
                ResourcesCompat.getFont(activity, FontIds.titleFont);

        cardDetailBinding.countText.setTypeface(myCustomFont);

        cardDetailBinding.dateText.setText(model.getSubtitle());
        try {
            // RoundedCorners takes its radius in pixels. Caching is off, and a failed load is only
            // logged.
            Glide.with(activity).load(model.getImagePath()).centerCrop().diskCacheStrategy(
                    DiskCacheStrategy.NONE).skipMemoryCache(true).transform(new RoundedCorners(10)).into(cardDetailBinding.iconImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Visibility is set on every bind because views are recycled; a row with a null subtitle
        // hides dateText.
        if (((ModelSongList) songs.get(position)).getSubtitle() == null)
            cardDetailBinding.dateText.setVisibility(View.GONE);
        else
            cardDetailBinding.dateText.setVisibility(View.VISIBLE);

        // The selected row shows the top card with the edit action and a pause icon, and every
        // other row hides the card and shows a play icon.
        if (selectedPosition == position) {
            cardDetailBinding.topCard.setVisibility(View.VISIBLE);
            cardDetailBinding.thumbnailImage.setImageResource(DrawableIds.pauseIcon);
        } else {
            cardDetailBinding.topCard.setVisibility(View.GONE);
            cardDetailBinding.thumbnailImage.setImageResource(DrawableIds.playIcon);
        }

        cardDetailBinding.bottomCard.setOnClickListener(view -> {
            onSongClicked(songViewHolder, model, view);
        });
        cardDetailBinding.topCard.setOnClickListener(view -> {
            onEditClicked(model, view);
        });
    }

    /**
     * The position is read from the holder at tap time, not captured at bind. Tapping the selected
     * row again clears the selection and stops the player. Tapping another row selects it and
     * plays its path. notifyDataSetChanged redraws every row, so the previously selected row drops
     * its top card and pause icon.
     */
    private void onSongClicked(SongViewHolder songViewHolder, ModelSongList model, View view) {
        LuvGlobals.playSound(activity, RawIds.click);
        if (songViewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            if (selectedPosition == songViewHolder.getBindingAdapterPosition()) {
                selectedPosition = -1;
                ((LuvSongListActivity) activity).stopPlayer();
            } else {
                selectedPosition = songViewHolder.getBindingAdapterPosition();
                ((LuvSongListActivity) activity).playSong(model.getPath());
            }
            notifyDataSetChanged();
        }
    }


    private void onEditClicked(ModelSongList model, View view) {
        LuvGlobals.playSound(activity, RawIds.click);
        ((LuvSongListActivity) activity).editSong(model.getTitle(), model.getPath());
    }

    @Override
    public void onBindViewHolder(@NonNull SongAdapter.SongViewHolder holder, int position) {
        bindSong(holder, position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * Keeps the current list but drops the highlight query and the selection.
     */
    public void clearFilter() {
        selectedPosition = -1;
        query = "";
        notifyDataSetChanged();
    }

    /**
     * The list and the query are replaced together, and the selection is reset because old
     * positions may no longer point at the same songs.
     */
    public void updateSongs(Vector songs, String query) {
        this.songs = songs;
        this.query = query;

        selectedPosition = -1;
        notifyDataSetChanged();
    }

    static class SongViewHolder extends RecyclerView.ViewHolder {
        CardDetailBinding binding;

        SongViewHolder(CardDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
