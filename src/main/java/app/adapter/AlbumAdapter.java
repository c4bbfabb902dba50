/*
 * Shows one row per album folder in a RecyclerView, with a thumbnail from the folder's first file,
 * the folder name and its file count. onCreateViewHolder inflates the row through data binding and
 * onBindViewHolder passes it to bindAlbum. A tap on a row hands that folder's files and name to
 * the hosting SelectVideosActivity, then asks it to hide the album list.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvanor.luv.luv_model.LuvAlbumFile;
import com.welvanor.luv.luv_model.LuvAlbumFolder;
import com.welvanor.luv.spitter.activity.SelectVideosActivity;

import app.databinding.ImageTextLayout;
import app.res.IdRes;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AlbumAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Raw list whose elements are cast to LuvAlbumFolder wherever they are read; the adapter keeps
     * the caller's list, and its size drives getItemCount.
     */
    private ArrayList albums;

    public AlbumAdapter(ArrayList albums, Activity activity) {
        this.albums = albums;
        this.activity = activity;
    }

    /**
     * The activity passed to the constructor must be a SelectVideosActivity, or the casts here
     * throw ClassCastException on tap; the files are handed over before the album list is hidden.
     */
    private void onAlbumClick(int position, View view) {
        // Clicks without a position are ignored.
        if (position != RecyclerView.NO_POSITION) {
            ((SelectVideosActivity) activity).setAlbumImages(((LuvAlbumFolder) this.albums.get(position)).getFiles(), ((LuvAlbumFolder) this.albums.get(position)).getName());
            ((SelectVideosActivity) activity).hideAlbums();
        }
    }

    public void bindAlbum(AlbumViewHolder holder, final int position) {
        ImageTextLayout binding = holder.binding;
        // A folder with no files makes get(0) throw; the catch logs it and binding goes on, so the
        // name and a count of 0 are still shown.
        try {
            Glide
                    .with(this.activity)
                    .load(((LuvAlbumFile) ((LuvAlbumFolder) this.albums.get(position)).getFiles().get(0)).getPath())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.thumbnailImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.subtitleText.setText(((LuvAlbumFolder) this.albums.get(position)).getName());
        binding.titleText.setText("" + ((LuvAlbumFolder) this.albums.get(position)).getFiles().size());

        binding.contentContainer.setOnClickListener(view -> {
            onAlbumClick(position, view);
        });
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageTextLayout binding = (ImageTextLayout) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(this.activity), IdRes.resAlbumItem, parent, false);
        return new AlbumViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAlbum((AlbumViewHolder) holder, position);
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {

        ImageTextLayout binding;

        AlbumViewHolder(ImageTextLayout binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }




}
