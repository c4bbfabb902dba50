/*
 * Shows saved media items (ModelSD) mixed with ad entries, plays video through one shared
 * ExoPlayer, and offers share and delete actions for each item. Rows are configured in
 * onViewAttachedToWindow, where the file extension of an item's path selects a video (.3gp/.mp4),
 * audio (.mp3) or image layout and wires the share and delete buttons. preparePlayer releases any
 * earlier player and builds a new one fed by a cache-backed source from createMediaSource, and its
 * listener toggles the row's seekBar from the buffering state. The delete dialog pauses and
 * resumes that player. Deletion first tries the file directly and then falls back to a MediaStore
 * delete that may ask the user to confirm.
 */
package app.adapter2;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import app.databinding.CardGridBinding;
import app.databinding.PlayerControlsBinding;
import app.util.VideoCacheHolder;
import app.res.DrawableIds;
import res.LayoutIds;
import res.RawIds;
import res.StringIds;
import res.StyleIds;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.gms.ads.nativead.NativeAd;
import com.welvanor.luv.LuvMyApplication;
import com.welvanor.luv.jiaozivideoplayer.JZVideoPlayer;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSD;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.util.Util;

public class VideoAdapter2 extends RecyclerView.Adapter {

    /**
     * The single player shared by all rows. It stays null until preparePlayer first runs, which
     * replaces it each time; the delete dialog pauses and resumes it.
     */
    public SimpleExoPlayer player = null;
    /**
     * Raw list holding ModelSD items, NativeAd entries or nulls, told apart with instanceof
     * checks.
     */
    List items;
    int selectedIndex = 0;
    Context context;
    /**
     * Holds the binding most recently inflated in onCreateViewHolder; each holder keeps its own
     * binding.
     */
    PlayerControlsBinding binding;

    RecyclerView recyclerView;
    /**
     * Built once in the constructor and used as the upstream for every cache-backed source made in
     * createMediaSource.
     */
    private DataSource.Factory dataSourceFactory;

    public VideoAdapter2(List items, Context context) {
        this.items = items;
        this.context = context;
        dataSourceFactory = createDataSourceFactory();
    }

    private DataSource.Factory createDataSourceFactory() {
        return LuvMyApplication.getInstance().buildDataSourceFactory(null);
    }

    private MediaSource createMediaSource(Uri uri) {

        // The upstream factory is wrapped in a CacheDataSource over the cache returned by
        // VideoCacheHolder. FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache
        // error instead of failing.
        Cache cache = VideoCacheHolder.getCache(context);
        CacheDataSource.Factory mediaSourceFactory = new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        // The URI alone decides the type: a path ending in ".m3u8" infers TYPE_HLS, and a plain
        // ".mp4" file path infers TYPE_OTHER.
        int type = Util.inferContentType(uri, null);
        switch (type) {
            case C.TYPE_HLS:
                // Chunkless preparation lets the player prepare from the playlist data without
                // first loading media segments.
                return new HlsMediaSource.Factory(mediaSourceFactory)
                        .setAllowChunklessPreparation(true)
                        .createMediaSource(MediaItem.fromUri(uri));

            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));

            default:
                // Any media type other than TYPE_HLS or TYPE_OTHER ends here, so a caller must only
                // pass URIs that Util.inferContentType classes as one of those two.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private void showDeleteDialog(int position) {
        ModelSD sd = (ModelSD) items.get(position);
        // The player is paused while the dialog is open. The three dismiss paths (frameLayout,
        // imageView, textTwo) resume it, but confirming a delete does not.
        if (player != null) {
            player.pause();
        }
        // The flags are one-element arrays because they are changed after declaration; plain
        // locals would not be effectively final and could not be read inside the click lambdas.
        final int[] videoFlag = {0};
        final boolean[] audioFlag = {false};
        if (sd.getThumbnailPath().endsWith(".3gp") || sd.getThumbnailPath().endsWith(".mp4")) {
            videoFlag[0] = 1;
        }
        if (sd.getThumbnailPath().endsWith(".mp3")) {
            audioFlag[0] = true;
        }
        LuvGlobals.playSound(context, RawIds.click);
        JZVideoPlayer.releaseAllVideos();
        CardGridBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.deleteDialog, null, false);
        Dialog dialog = new Dialog(context, StyleIds.dialog);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());

        dialog.show();
        binding.textOne.setText("Delete");
        binding.textThree.setText("Do you want to delete this file?");
        binding.frameLayout.setOnClickListener(view -> {
            dialog.dismiss();
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        });

        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // card are consumed and never reach frameLayout's dismiss handler.
        binding.centerCard.setOnClickListener(null);
        binding.imageView.setOnClickListener(view -> {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            LuvGlobals.playSound(context, RawIds.click);
            dialog.dismiss();
        });
        binding.textTwo.setOnClickListener(view -> {
            LuvGlobals.playSound(context, RawIds.click);
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            dialog.dismiss();
        });

        // Confirming a delete first tries File.delete. If the file is gone, it shows a toast,
        // rescans the file, broadcasts the delete action and backs out of the activity. If the
        // file did not exist to begin with, nothing happens, and any exception is only logged.
        binding.textFour.setOnClickListener(view -> {
            LuvGlobals.playSound(context, RawIds.click);
            dialog.dismiss();
            File file = new File(sd.getThumbnailPath());
            Uri mediaUri = null;
            try {
                if (file.exists()) {
                    Log.d("testwhich", "" + file.getAbsolutePath());
                    file.delete();
                    // The direct delete did not remove the file, so it is removed through its
                    // MediaStore row instead. Files with neither flag set go through the images
                    // collection, audio files through the audio collection, and video files
                    // through the video collection.
                    if (file.exists()) {
                        // getMediaId returns 0 when no MediaStore row has this path, so the built
                        // URI then ends in id 0.
                        long id = getMediaId(file.getAbsolutePath(), context);
                        if (videoFlag[0] == 0 && !audioFlag[0]) {
                            mediaUri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id);
                        } else if (audioFlag[0]) {
                            mediaUri = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external"), id);
                        } else {
                            mediaUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id);
                        }
                        deleteMediaUri(mediaUri);
                    } else {
                        Toast.makeText(context, "Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        LuvGlobals.scanMediaFile(context, file);

                        Intent intent = new Intent("com.welvanor.luv.luv_activity.BR_DELETE_VIDEO");
                        context.sendBroadcast(intent);
                        ((Activity) context).onBackPressed();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    private String getDownloadDirectory() {
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        // Builds Downloads/<appName>/Status Downloader - <appName>/. Files.createDirectory creates
        // only the last level and throws IOException if the parent is missing; that exception is
        // logged and the path is returned anyway.
        File storageDir = new File(dirPath + File.separator + context.getResources().getString(StringIds.appName) + File.separator + "Status Downloader" + " - " + context.getResources().getString(StringIds.appName) + File.separator);
        if (!storageDir.exists()) {
            try {
                Files.createDirectory(Paths.get(storageDir.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The trailing separator lets callers append a file name directly.
        return storageDir.getPath() + File.separator;
    }

    private void shareVideo(int position) {
        ModelSD sd = (ModelSD) items.get(position);
        final int[] videoFlag = {0};
        final boolean[] audioFlag = {false};
        if (sd.getThumbnailPath().endsWith(".3gp") || sd.getThumbnailPath().endsWith(".mp4")) {
            videoFlag[0] = 1;
        }
        if (sd.getThumbnailPath().endsWith(".mp3")) {
            audioFlag[0] = true;
        }
        LuvGlobals.playSound(context, RawIds.shareClick);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + context.getResources().getString(StringIds.appName));
        intent.putExtra(Intent.EXTRA_TEXT, LuvGlobals.getShareMessage(context));
        if (videoFlag[0] != 0) {
            intent.setType("video/*");
        } else if (audioFlag[0]) {
            intent.setType("audio/*");
        } else {
            intent.setType("image/*");
        }

        // On Android 11 and above, a path containing the external storage authority is a content
        // URI. It is copied once into the download directory under sd.getFilePath(), and that copy
        // is shared. Otherwise the path is used as a plain file. Both cases go through
        // FileProvider with authority packageName + ".provider".
        if (sd.getThumbnailPath().contains(LuvGlobals.externalStorageAuthority) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String path = getDownloadDirectory() + sd.getFilePath();
            File file = new File(path);
            if (!file.exists()) {
                LuvGlobals.copyUriToFile(Uri.parse(sd.getThumbnailPath()), new File(path), context);
                LuvGlobals.scanMediaFile(context, file);
            }
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
        } else {
            File file = new File(sd.getThumbnailPath());
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
        }

        ((AppCompatActivity) context).startActivityForResult(Intent.createChooser(intent, context.getResources().getString(StringIds.appName)), 100);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 2 for ads and empty slots, 3 for media items
        Object item = items.get(position);
        if (item instanceof NativeAd) return 2;
        if (item != null) return 3;
        return 2;
    }


    /**
     * A SecurityException from the direct delete leads to a system confirmation. On Android 11 and
     * above, createDeleteRequest covers this single URI; on Android 10, only a
     * RecoverableSecurityException supplies the action. Below Android 10 no confirmation is
     * offered. The user's answer arrives in the activity's onActivityResult, and context must be
     * an AppCompatActivity.
     */
    public void deleteMediaUri(Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        PendingIntent deletePendingIntent = null;
        try {
            contentResolver.delete(uri, null, null);
        } catch (SecurityException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                java.util.ArrayList<Uri> uris = new java.util.ArrayList<>();
                uris.add(uri);
                deletePendingIntent = MediaStore.createDeleteRequest(contentResolver, uris);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (e instanceof RecoverableSecurityException) {
                    deletePendingIntent = ((RecoverableSecurityException) e).getUserAction().getActionIntent();
                }
            }
            if (deletePendingIntent != null) {
                IntentSender sender = deletePendingIntent.getIntentSender();
                try {
                    ((AppCompatActivity) context).startIntentSenderForResult(sender, 89, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Matches the DATA column of the Files collection against the exact absolute path. If several
     * rows match, the last one read wins; with no match or a null cursor, the result is 0.
     */
    public long getMediaId(String filePath, Context context) {
        long fileId = 0;
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String selection = MediaStore.Files.FileColumns.DATA + "=?";
        String[] selectionArgs = {filePath};
        Cursor cursor = cr.query(uri, new String[]{MediaStore.Files.FileColumns._ID}, selection, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // _ID is read as a string and parsed, so a non-numeric value would throw
                // NumberFormatException.
                fileId = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
            }
            cursor.close();
        }
        return fileId;
    }

    /**
     * The seekBar is shown first and then hidden again for image items, which are neither video
     * nor audio, because nothing will buffer for them.
     */
    public void preparePlayer(VideoViewHolder holder) {
        if (holder.binding.seekBar.getVisibility() == View.GONE)
            holder.binding.seekBar.setVisibility(View.VISIBLE);

        // The absolute adapter position is NO_POSITION (-1) for a holder no longer in the adapter.
        int position = holder.getAbsoluteAdapterPosition();

        try {
            ModelSD sd = (ModelSD) items.get(position);
            int videoFlag = 0;
            boolean audioFlag = false;

            if (sd.getThumbnailPath().endsWith(".3gp") || sd.getThumbnailPath().endsWith(".mp4")) {
                videoFlag = 1;
            }
            if (sd.getThumbnailPath().endsWith(".mp3")) {
                audioFlag = true;
            }

            if (videoFlag == 0 && !audioFlag) {
                holder.binding.seekBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The earlier player is stopped and released before a new one is built, so only one player
        // holds decoder resources at a time.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }

        if (player == null) {
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();

            // The builder's media source factory is set, but ModelSD items get the cache-backed
            // source from createMediaSource instead; other entries get no media source at all.
            player = new SimpleExoPlayer.Builder(context)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(httpDataSourceFactory))
                    .build();

            if (items.get(position) instanceof ModelSD)
                player.setMediaSource(createMediaSource(Uri.parse(((ModelSD) items.get(position)).getThumbnailPath())));

            player.prepare();
            // REPEAT_MODE_ALL loops the item continuously.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        }

        // A new listener is added for this holder each time, showing the seekBar while buffering
        // and hiding it once ready, so it serves as a loading indicator.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) {
                    holder.binding.seekBar.setVisibility(View.GONE);
                }
                if (state == Player.STATE_BUFFERING) {
                    holder.binding.seekBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound here; row contents and listeners are set in onViewAttachedToWindow,
        // each time a row comes on screen.
        Log.d("called", "");
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent passed in is cast and kept as the RecyclerView.
        recyclerView = (RecyclerView) parent;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.videoItem, parent, false);
        return new VideoViewHolder(binding);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Every attach re-applies the layout by extension. Video shows playerView and seekBar and
        // hides shareButton. Audio shows a fixed thumbnail inside shareButton. Anything else loads
        // the path itself as an image into shareButton.
        if (holder instanceof VideoViewHolder && items.get(holder.getAbsoluteAdapterPosition()) instanceof ModelSD) {
            ModelSD sd = (ModelSD) items.get(holder.getAbsoluteAdapterPosition());
            VideoViewHolder videoViewHolder = ((VideoViewHolder) holder);
            int videoFlag = 0;
            boolean audioFlag = false;
            if (sd.getThumbnailPath().endsWith(".3gp") || sd.getThumbnailPath().endsWith(".mp4")) {
                videoFlag = 1;
            }
            if (sd.getThumbnailPath().endsWith(".mp3")) {
                audioFlag = true;
            }

            if (videoFlag != 0) {
                videoViewHolder.binding.seekBar.setVisibility(View.VISIBLE);
                videoViewHolder.binding.playerView.setVisibility(View.VISIBLE);
                videoViewHolder.binding.shareButton.setVisibility(View.GONE);

            } else if (audioFlag) {
                videoViewHolder.binding.seekBar.setVisibility(View.GONE);
                Glide.with(context).load(DrawableIds.audioThumb).into(videoViewHolder.binding.shareButton);
                videoViewHolder.binding.playerView.setVisibility(View.GONE);
                videoViewHolder.binding.shareButton.setVisibility(View.VISIBLE);
            } else {
                videoViewHolder.binding.seekBar.setVisibility(View.GONE);
                Glide.with(context).load(sd.getThumbnailPath()).into(videoViewHolder.binding.shareButton);
                videoViewHolder.binding.playerView.setVisibility(View.GONE);
                videoViewHolder.binding.shareButton.setVisibility(View.VISIBLE);
            }
            // muteButton triggers sharing and backButton opens the delete dialog. Both read the
            // holder's position at click time rather than at attach.
            videoViewHolder.binding.muteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareVideo(holder.getAbsoluteAdapterPosition());
                }
            });
            videoViewHolder.binding.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(holder.getAbsoluteAdapterPosition());
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).binding.playerView.setPlayer(null);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public PlayerControlsBinding binding;

        public VideoViewHolder(PlayerControlsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
