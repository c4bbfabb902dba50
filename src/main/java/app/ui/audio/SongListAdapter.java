/*
 * Shows a list of ModelSongList rows in a RecyclerView, colouring matches of a search query inside
 * each title and marking at most one row as playing. Tapping a row's bottom card toggles playback,
 * and tapping its top card opens the song for cutting. Both work by calling back into the host
 * activity, which must be a SelectAudioListActivity for those casts to work. playingPosition holds
 * the playing row, and updateSongs and clearFilter reset it before rebinding every row.
 */
package app.ui.audio;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvanor.luv.VideoUtility.activity.SelectAudioListActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSongList;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.FontIds;
import app.res.IdRes;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.databinding.CardDetailBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class SongListAdapter extends RecyclerView.Adapter {

    /**
     * An empty query turns highlighting off.
     */
    private String query = "";

    private Activity activity;

    private Vector songs;

    /**
     * Adapter index of the row drawn with the top card and playing icon; -1 when nothing is
     * playing.
     */
    private int playingPosition = -1;

    static class SongViewHolder extends RecyclerView.ViewHolder {
        CardDetailBinding binding;

        SongViewHolder(CardDetailBinding cardDetailBinding) {
            super(cardDetailBinding.getRoot());
            this.binding = cardDetailBinding;
        }
    }

    public SongListAdapter(Vector songs, Activity activity) {
        this.songs = songs;
        this.activity = activity;
    }

    /**
     * Changes this row's views directly without touching playingPosition, so the next rebind draws
     * the row from playingPosition again.
     */
    private void onCutClick(CardDetailBinding cardDetailBinding, ModelSongList modelSongList, View view) {
        LuvGlobals.playSound(this.activity, ColorRes.clickSound);
        cardDetailBinding.topCard.setVisibility(View.GONE);
        cardDetailBinding.thumbnailImage.setImageResource(DrawableIds.stoppedIcon);
        ((SelectAudioListActivity) this.activity).editSong(modelSongList.getTitle(), modelSongList.getPath());
    }

    private void onPlayClick(SongViewHolder songViewHolder, ModelSongList modelSongList, View view) {
        LuvGlobals.playSound(this.activity, ColorRes.clickSound);
        // A holder that no longer maps to a row only plays the click sound.
        if (songViewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            // Tapping the playing row stops playback, and tapping any other row moves playback
            // there: with row 2 playing, tapping row 5 sets playingPosition to 5.
            if (this.playingPosition == songViewHolder.getBindingAdapterPosition()) {
                this.playingPosition = -1;
                ((SelectAudioListActivity) this.activity).stopPlayer();
            } else {
                this.playingPosition = songViewHolder.getBindingAdapterPosition();
                ((SelectAudioListActivity) this.activity).playSong(modelSongList.getPath());
            }
            // Rebinds every row so the previously playing row goes back to the stopped look.
            notifyDataSetChanged();
        }
    }

    /**
     * titleText shows the formatted duration, countText the title, dateText the date and
     * durationText the fixed label "Cut". Click listeners are set again on each bind so they
     * capture this row's holder and song.
     */
    public void bindSong(SongViewHolder songViewHolder, int position) {
        final CardDetailBinding cardDetailBinding = songViewHolder.binding;
        final ModelSongList modelSongList = (ModelSongList) this.songs.get(position);
        cardDetailBinding.subtitleText.setVisibility(View.GONE);
        cardDetailBinding.titleText.setText(LuvGlobals.formatElapsedTime(modelSongList.getDuration()));
        if (!this.query.isEmpty()) {
            try {
                // Matching ignores case. Each match is coloured from its start to its end.
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(((ModelSongList) this.songs.get(position)).getTitle());
                // The query is matched as plain text, not as a regular expression
                Matcher matcher = Pattern.compile(Pattern.quote(this.query), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(((ModelSongList) this.songs.get(position)).getTitle());
                // For query "lo" and title "Hello Love" this colours "lo" at index 3 and "Lo" at
                // index 6, each two characters long.
                while (matcher.find()) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#13B3E2")), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    cardDetailBinding.countText.setText(spannable);
                }
            } catch (Exception e) {
                e.printStackTrace();
                cardDetailBinding.countText.setText(modelSongList.getTitle());
            }
        } else {
            cardDetailBinding.countText.setText(modelSongList.getTitle());
        }
        Typeface typeface = ResourcesCompat.getFont(this.activity, FontIds.titleFont);
        cardDetailBinding.countText.setTypeface(typeface);
        cardDetailBinding.dateText.setText(modelSongList.getDate());
        try {
            // The image is cropped to the view and given corners of radius 10, skipping both disk
            // and memory caches; a load failure is only logged.
            Glide.with(this.activity).load(modelSongList.getImage()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).transform(new RoundedCorners(10)).into(cardDetailBinding.iconImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (((ModelSongList) this.songs.get(position)).getDate() == null) {
            cardDetailBinding.dateText.setVisibility(View.GONE);
        } else {
            cardDetailBinding.dateText.setVisibility(View.VISIBLE);
        }
        // Only the row at playingPosition shows the top card; every other row hides it, which also
        // resets recycled views.
        if (this.playingPosition == position) {
            cardDetailBinding.topCard.setVisibility(View.VISIBLE);
            cardDetailBinding.thumbnailImage.setImageResource(DrawableIds.playingIcon);
        } else {
            cardDetailBinding.topCard.setVisibility(View.GONE);
            cardDetailBinding.thumbnailImage.setImageResource(DrawableIds.stoppedIcon);
        }
        cardDetailBinding.bottomCard.setOnClickListener(view -> onPlayClick(songViewHolder, modelSongList, view));
        cardDetailBinding.durationText.setText("Cut");
        cardDetailBinding.topCard.setOnClickListener(view -> onCutClick(cardDetailBinding, modelSongList, view));
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new SongViewHolder((CardDetailBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), IdRes.songListItem, viewGroup, false));
    }

    /**
     * Keeps the current list and drops highlighting and the playing mark.
     */
    public void clearFilter() {
        this.playingPosition = -1;
        this.query = "";
        notifyDataSetChanged();
    }

    /**
     * The playing mark is cleared because its index would point into the new list.
     */
    public void updateSongs(Vector songs, String query) {
        this.songs = songs;
        this.query = query;
        this.playingPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates SongViewHolder.
        bindSong((SongViewHolder) viewHolder, position);
    }
}
