/*
 * Shows album folders in a RecyclerView, where each row loads the first file of its folder as a
 * thumbnail and shows the folder's name and file count. A tap calls LuvGlobals.playSound, gives
 * the folder's files and name to the host activity, and then asks the activity to hide the album
 * list. The host activity is used as the Glide and inflater context, and a tap casts it to
 * LuvGalleryAlbumActivity, so the host must be that activity.
 */
package app.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.luv_activity.LuvGalleryAlbumActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvAlbumFile;
import com.welvanor.luv.luv_model.LuvAlbumFolder;

import app.databinding.ImageTextLayout;
import app.res.ColorRes;
import app.res.IdRes;

import java.util.ArrayList;

public class AlbumFolderAdapter extends RecyclerView.Adapter<AlbumFolderAdapter.AlbumViewHolder> {
    private ArrayList albums;
    private Activity activity;

    public AlbumFolderAdapter(ArrayList albums, Activity activity) {
        this.albums = albums;
        this.activity = activity;
    }

    /**
     * A tap with NO_POSITION is ignored. Otherwise the folder is read from albums at the captured
     * index, so if the list changed after binding, the tap hands over whatever folder now sits at
     * that index.
     */
    private void onAlbumClick(int position, View view) {
        if (position != RecyclerView.NO_POSITION) {
            LuvGlobals.playSound(this.activity, ColorRes.clickSound);
            ((LuvGalleryAlbumActivity) this.activity).setAlbumImages(((LuvAlbumFolder) this.albums.get(position)).getFiles(), ((LuvAlbumFolder) this.albums.get(position)).getName());
            ((LuvGalleryAlbumActivity) this.activity).hideAlbums();
        }
    }

    public void bindAlbum(AlbumViewHolder albumViewHolder, int position) {
        ImageTextLayout binding = albumViewHolder.binding;
        try {
            // For a folder with no files, get(0) throws. The empty catch swallows that, and any
            // Glide error, so the row still gets its name and count. Memory and disk caching are
            // both off, so every bind reloads the file from its path.
            com.bumptech.glide.Glide.with(this.activity).load(((LuvAlbumFile) ((LuvAlbumFolder) this.albums.get(position)).getFiles().get(0)).getPath()).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(binding.thumbnailImage);
        } catch (Exception unused) {
        }
        binding.subtitleText.setText(((LuvAlbumFolder) this.albums.get(position)).getName());
        // The count is turned into text by joining it to an empty string, so a folder of 12 files
        // shows "12".
        binding.titleText.setText("" + ((LuvAlbumFolder) this.albums.get(position)).getFiles().size());
        // position is captured at bind time and is not re-read when the tap happens.
        binding.contentContainer.setOnClickListener(view -> onAlbumClick(position, view));
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The folder layout is inflated with the parent but not attached, so RecyclerView can add
        // the view itself.
        return new AlbumViewHolder((ImageTextLayout) DataBindingUtil.inflate(LayoutInflater.from(this.activity), IdRes.albumFolderItem, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder albumViewHolder, int position) {
        bindAlbum(albumViewHolder, position);
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageTextLayout binding;

        AlbumViewHolder(ImageTextLayout imageTextLayout) {
            super(imageTextLayout.getRoot());
            this.binding = imageTextLayout;
        }
    }
}
