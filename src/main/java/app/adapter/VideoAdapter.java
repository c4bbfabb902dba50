/*
 * Shows video files as a grid of thumbnails with a time label. On a tap it checks that the file
 * has a video track, then opens the editing screen chosen by actionType and finishes the current
 * activity. Binding loads each thumbnail through Glide with a signature built from the path and
 * modification time, and every item uses the same view type from the public viewType field.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.VideoUtility.activity.ActVideoTrimmer;
import com.welvanor.luv.VideoUtility.activity.VideoToAudioActivity;
import com.welvanor.luv.luv_model.LuvAlbumFile;
import com.welvanor.luv.spitter.activity.SplitVideoActivity;

import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.Vector;

import app.databinding.HeaderBindingBase;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Returned for every position by getItemViewType; onCreateViewHolder ignores the value, so
     * changing it does not change the layout.
     */
    public int viewType = 5;
    private Activity activity;

    /*Video*/
    private Vector videos;
    String actionType;

    public VideoAdapter(Vector videos, Activity activity, String actionType) {
        this.videos = videos;
        this.activity = activity;
        this.actionType = actionType;
    }

    // cache key built from the file path and its modification time
    private ObjectKey createThumbnailKey(String path) {
        // The key joins the absolute path with the modification time in milliseconds, so an edited
        // file at the same path gets a new key; lastModified returns 0 for a missing file.
        return new ObjectKey(new File(path).getAbsolutePath() + new File(path).lastModified());
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, each zero-padded to two digits:
     * 3,725,000 gives 01:02:05; hours are not wrapped, so 100 hours print as 100.
     */
    private String formatTime(long millis) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(String.format("%02d", new Object[]{Integer.valueOf((int) (millis / 3600000))}));
        millis %= 3600000;
        stringBuffer.append(":");
        stringBuffer.append(String.format("%02d", new Object[]{Integer.valueOf((int) (millis / 60000))}));
        millis %= 60000;
        stringBuffer.append(":");
        stringBuffer.append(String.format("%02d", new Object[]{Integer.valueOf((int) (millis / 1000))}));
        return stringBuffer.toString();
    }

    private void onVideoClick(RecyclerView.ViewHolder holder, LuvAlbumFile luvAlbumFile, View view) {
        // A holder no longer bound to the adapter reports NO_POSITION, and such taps are dropped
        // before the file is probed.
        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        if (isVideoValid(luvAlbumFile.getPath())) {
            // Only three action strings start a screen, and any other value does nothing; each
            // passes videoPath, the last two also pass type, and the current activity is finished
            // after the start call.
            if (this.actionType.equals("split")) {
                Intent intent = new Intent(this.activity, SplitVideoActivity.class);
                intent.putExtra("videoPath",luvAlbumFile.getPath());
                intent.setAction(Intent.ACTION_MAIN);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else if (this.actionType.equals("video_audio")) {
                Intent intent = new Intent(this.activity, VideoToAudioActivity.class);
                intent.putExtra("videoPath",luvAlbumFile.getPath());
                intent.putExtra("type",actionType);
                intent.setAction(Intent.ACTION_MAIN);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else if (this.actionType.equals("video_cutter")) {
                Intent intent = new Intent(this.activity, ActVideoTrimmer.class);
                intent.putExtra("videoPath",luvAlbumFile.getPath());
                intent.putExtra("type",actionType);
                intent.setAction(Intent.ACTION_MAIN);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        }
    }

    // checks that the file has a video track
    private boolean isVideoValid(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            String hasVideo = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            if (hasVideo != null && hasVideo.equals("yes")) {
                return true;
            }
        } catch (Error | Exception ignored) {
        } finally {
            // release has its own catch so that a failure there cannot replace the result already
            // chosen.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return this.viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoViewHolder) {
            HeaderBindingBase headerBinding = ((VideoViewHolder) holder).binding;
            LuvAlbumFile luvAlbumFile = (LuvAlbumFile) videos.get(position);
            try {
                com.bumptech.glide.Glide
                        .with(this.activity)
                        .load(luvAlbumFile.getPath())
                        .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                        .signature(createThumbnailKey(luvAlbumFile.getPath()))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(headerBinding.iconImage);
                // This sits inside the try, so a failure in the Glide call also skips setting the
                // label.
                headerBinding.nameText.setText(formatTime(luvAlbumFile.getLastModified()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            headerBinding.iconImage.setOnClickListener(view -> {
                onVideoClick(holder, luvAlbumFile, view);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root layout params are not taken from the
        // RecyclerView.
        HeaderBindingBase headerBindingBase = HeaderBindingBase.inflate(LayoutInflater.from(this.activity));
        return new VideoViewHolder(headerBindingBase);
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        HeaderBindingBase binding;

        VideoViewHolder(HeaderBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
