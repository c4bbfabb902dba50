/*
 * Shows song albums as rows with a fixed album icon, the album name and its song count, and passes
 * a tapped album's songs to the hosting screen. onBindViewHolder hands each row to bindAlbum,
 * which fills it and installs a click listener that calls onAlbumClicked with the bound position.
 * The host's type is checked at click time: LuvSongListActivity and SelectAudioListActivity
 * receive the album, and any other host only plays the click sound.
 */
package app.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextLayout;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.res.DrawableIds;
import res.LayoutIds;
import res.RawIds;

import com.bumptech.glide.Glide;
import com.welvanor.luv.VideoUtility.activity.SelectAudioListActivity;
import com.welvanor.luv.luv_activity.LuvSongListActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSongAlbum;

import java.util.Vector;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    /**
     * Raw Vector whose elements are cast to ModelSongAlbum when read, so an element of another
     * type throws ClassCastException on bind or click.
     */
    private Vector albums;
    private Activity activity;

    public AlbumAdapter(Vector albums, Activity activity) {
        this.albums = albums;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AlbumAdapter.AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageTextLayout imageTextLayout = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.albumItem, parent, false);
        return new AlbumAdapter.AlbumViewHolder(imageTextLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumAdapter.AlbumViewHolder holder, int position) {
        bindAlbum(holder, position);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * For either known host, the album's song list and name go to setSongAlbum, and then
     * hideAlbums is called, so the host moves from the album list to that album's songs.
     */
    private void onAlbumClicked(int position, View view) {
        // A tap on a row with no position does nothing.
        if (position != RecyclerView.NO_POSITION) {
            LuvGlobals.playSound(activity, RawIds.click);
            if (activity instanceof LuvSongListActivity) {
                ((LuvSongListActivity) activity).setSongAlbum(((ModelSongAlbum) albums.get(position)).getSongs(), ((ModelSongAlbum) albums.get(position)).getName());
                ((LuvSongListActivity) activity).hideAlbums();
            } else if (activity instanceof SelectAudioListActivity) {
                ((SelectAudioListActivity) activity).setSongAlbum(((ModelSongAlbum) albums.get(position)).getSongs(), ((ModelSongAlbum) albums.get(position)).getName());
                ((SelectAudioListActivity) activity).hideAlbums();
            }
        }

    }

    public void bindAlbum(AlbumViewHolder albumViewHolder, int position) {
        ImageTextLayout binding = albumViewHolder.binding;

        try {
            // Memory and disk caching are both off, and any exception from the load is swallowed
            // so the row still gets its text.
            Glide.with(activity).load(DrawableIds.albumIcon).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.thumbnailImage);
        } catch (Exception e) {
        }

        binding.thumbnailImage.setPadding(LuvGlobals.dpToPx(10.0), LuvGlobals.dpToPx(10.0), LuvGlobals.dpToPx(10.0), LuvGlobals.dpToPx(10.0));
        binding.subtitleText.setText(((ModelSongAlbum) albums.get(position)).getName());
        // The "" + prefix makes a String. Passing the bare int would pick the setText overload
        // that treats it as a resource id. An album with 12 songs shows "12".
        binding.titleText.setText("" + ((ModelSongAlbum) albums.get(position)).getSongs().size());

        // position is captured at bind time, and a recycled view gets a new listener on its next
        // bind.
        binding.contentContainer.setOnClickListener(view -> {
            onAlbumClicked(position, view);
        });
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageTextLayout binding;

        AlbumViewHolder(ImageTextLayout binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
