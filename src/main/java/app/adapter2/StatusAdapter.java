/*
 * Shows saved or received status media as full-size rows, with a picture for images and a player
 * view for videos, plus buttons to download, share, delete and copy a caption. Each row reads its
 * ModelSD entry from the shared items list. Every video row is given the one shared player field.
 * playVideo creates that player and releasePlayer frees it. A download copies the file into the
 * folder from getDownloadDirectory; the download icon and the share paths test that folder for a
 * copy. Deletion goes through showDeleteDialog, then deleteFile, then MediaStore through
 * deleteMediaUri when a plain delete fails. The success path ends by sending broadcasts and going
 * back.
 */
package app.adapter2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.status.MediaTypeUtils;
import app.util.VideoCacheHolder;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.gms.ads.nativead.NativeAd;
import com.welvanor.luv.LuvMyApplication;
import com.welvanor.luv.luv_activity.VVV_DashboardSDActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSD;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.StringRes;
import app.res.StyleRes;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.CardGridBinding;
import app.databinding.VideoPlayerLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.util.Util;

/**
 * One player and one dialog exist per adapter, not per row, so any row's buttons act on whichever
 * player or dialog was created last.
 */
public class StatusAdapter extends RecyclerView.Adapter {
    // Constants

    private static final String WHATSAPP_PACKAGE = "com.whatsapp";

    // UI Components
    public SimpleExoPlayer player = null;
    RecyclerView recyclerView;
    /**
     * Set only by showDeleteDialog; the dismiss helpers and deleteFile assume it has been set
     * before they run.
     */
    Dialog dialog;
    VideoPlayerLayout itemBinding;
    int lastPosition = 0;

    // State
    private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;

    // Data
    List items;
    Activity activity;



    /**
     * The context must be an Activity, or the cast throws ClassCastException. The data source
     * factory is built once here and is reused by every later buildMediaSource call.
     */
    public StatusAdapter(List items, Context activity) {
        this.items = items;
        this.activity = (Activity) activity;
        // Stable ids must be switched on before the adapter is attached to a RecyclerView, or
        // RecyclerView throws; getItemId supplies the ids.
        setHasStableIds(true);
        this.dataSourceFactory = createDataSourceFactory();
    }

    // ====================== Lifecycle Methods ======================

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is assumed to be the RecyclerView itself, so the cast throws if the adapter
        // is hosted some other way.
        this.recyclerView = (RecyclerView) parent;
        // itemBinding always holds the most recently inflated row; pausePlayer hides the overlay
        // through it, not through the row being bound.
        this.itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                IdRes.resX0,
                parent,
                false
        );
        // viewType is ignored, so entries typed 2 and 3 alike get this video-player row layout.
        return new StatusViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The absolute position is read from the holder instead of the position argument; a
        // holder no longer tied to an entry has no position.
        int absPosition = holder.getAbsoluteAdapterPosition();
        if (absPosition == RecyclerView.NO_POSITION) return;

        Object item = items.get(absPosition);
        // Only ModelSD entries are bound; any other entry, such as a NativeAd, keeps whatever the
        // recycled row last showed.
        if (item instanceof ModelSD) {
            bindStatusItem((StatusViewHolder) holder, absPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // NativeAd entries and null entries both give 2, and any other object gives 3; for
        // example, a ModelSD gives 3.
        return (item instanceof NativeAd) ? 2 : (item != null ? 3 : 2);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restores the player view hidden on detach when a video row comes back without a rebind.
        if (holder instanceof StatusViewHolder) {
            int pos = holder.getAbsoluteAdapterPosition();
            // The position is checked and the entry re-read, because an attach can happen for a
            // holder whose entry has since moved or gone.
            if (pos != RecyclerView.NO_POSITION && items.get(pos) instanceof ModelSD && isVideo((ModelSD) items.get(pos))) {
                ((StatusViewHolder) holder).binding.exoPlayerView.setVisibility(View.VISIBLE);
                ((StatusViewHolder) holder).binding.exoPlayerView.setPlayer(player);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Unbinding the player from detached rows keeps off-screen views from holding the shared
        // player's output.
        if (holder instanceof StatusViewHolder) {
            ((StatusViewHolder) holder).binding.exoPlayerView.setVisibility(View.GONE);
            ((StatusViewHolder) holder).binding.exoPlayerView.setPlayer(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the entry itself, so it stays the same when entries before it are
        // added or removed.
        Object item = items.get(position);
        // Two ModelSD entries with the same path get the same id. Other objects fall back to their
        // identity hash, which is not tied to content.
        return item instanceof ModelSD ? ((ModelSD) item).getPath().hashCode() : System.identityHashCode(item);
    }

    // ====================== ViewHolder ======================

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public VideoPlayerLayout binding;

        public StatusViewHolder(VideoPlayerLayout binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // ====================== UI Binding ======================

    private void bindStatusItem(StatusViewHolder holder, int position) {
        ModelSD item = (ModelSD) items.get(position);

        // Setup UI based on activity type
        boolean isSavedView = activity instanceof VVV_DashboardSDActivity ?
                ((VVV_DashboardSDActivity) activity).isSaved : false;

        // The folder path from getDownloadDirectory already ends in a separator, so the file name
        // is appended directly: a folder /d/ and name a.jpg give /d/a.jpg.
        File file = new File(getDownloadDirectory() + ((ModelSD) items.get(position)).getFileName());

        // Setup download button
        if (!isSavedView) {
            // The download icon is chosen by whether a copy with this file name already exists in
            // the save folder, not by the source file.
            if (file.exists()) {
                holder.binding.previousButton.setImageResource(DrawableIds.downloaded);
            } else {
                holder.binding.previousButton.setImageResource(DrawableIds.downloadIcon);
            }
        } else {
            // In the saved view the download button is hidden and nextButton, which opens the
            // delete dialog, is shown instead.
            holder.binding.previousButton.setVisibility(View.GONE);
            holder.binding.nextButton.setVisibility(View.VISIBLE);
        }

        // Setup media display
        if (isVideo((ModelSD) items.get(position))) {
            holder.binding.coverImage.setVisibility(View.GONE);
            holder.binding.exoPlayerView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.exoPlayerView.setVisibility(View.GONE);
            holder.binding.coverImage.setVisibility(View.VISIBLE);

            // Memory and disk caches are both skipped, so the image is decoded from the path again
            // on every bind.
            Glide.with(activity)
                    .load(((ModelSD) items.get(position)).getPath())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(holder.binding.coverImage);
        }

        holder.binding.playButton.setVisibility(View.GONE);
        // The caption-copy button shows only for entries whose source equals "insta", ignoring
        // case.
        if (item.getSource().equalsIgnoreCase("insta")) {
            holder.binding.fullscreenButton.setVisibility(View.VISIBLE);
        } else {
            holder.binding.fullscreenButton.setVisibility(View.GONE);
        }



        // Setup click listeners
        holder.binding.overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayer();
            }
        });

        // Listeners are set again on every bind. They take the holder rather than the position, so
        // the click handlers read the entry at click time.
        holder.binding.previousButton.setOnClickListener(view -> downloadStatus(holder, holder, view));
        holder.binding.shareButton.setOnClickListener(view -> shareStatus(holder, holder, view));
        holder.binding.controlsContainer.setOnClickListener(view -> shareToApp(holder, view));
        holder.binding.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read at click time from the holder's current position, not from the
                // bind-time position.
                ModelSD item = (ModelSD) items.get(holder.getAbsoluteAdapterPosition());
                if (item.getCaption() != null) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("caption", item.getCaption());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, "Caption Copied!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "This post has no caption!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Unlike the other buttons, this listener also captures the bind-time position, which
        // showDeleteDialog stores on the dashboard.
        holder.binding.nextButton.setOnClickListener(view -> showDeleteDialog(holder, position, view));
        // Attaches whatever player exists at bind time; if playVideo later creates a new one, rows
        // already bound keep the old reference until rebound or re-attached.
        holder.binding.exoPlayerView.setPlayer(player);
    }

    // ====================== Media Player ======================

    private void pausePlayer() {
        // Does nothing when no player exists. Otherwise it seeks to the start only if playback has
        // ended, then sets playWhenReady to true.
        if (player != null) {
            // Playback has ended: start over
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0L);
            }
            player.setPlayWhenReady(true);
            // The overlay is hidden on itemBinding, the last inflated row, which need not be the
            // row that was clicked.
            itemBinding.overlayLayout.setVisibility(View.GONE);
        }
    }

    public void releasePlayer() {
        // Clearing the field after release lets the null checks elsewhere tell that no player is
        // live.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }
    }

    private com.google.android.exoplayer2.upstream.DataSource.Factory createDataSourceFactory() {
        // The null argument is passed straight to the application's factory builder.
        return LuvMyApplication.getInstance()
                .buildDataSourceFactory(null);
    }

    private MediaSource buildMediaSource(Uri uri) {
        com.google.android.exoplayer2.upstream.cache.SimpleCache cache = VideoCacheHolder.getCache(activity);
        // Reads go through the shared cache first and fall back to the upstream factory.
        // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache error instead of
        // failing.
        com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory upstreamFactory = new com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        // Only HLS and other (progressive) types are handled; any other value throws
        // IllegalStateException.
        int type = Util.inferContentType(uri, null);
        // The type is inferred from the URI's path: a path ending in .m3u8 gives TYPE_HLS, a plain
        // .mp4 path gives TYPE_OTHER, and a .mpd path gives TYPE_DASH and reaches the throw.
        switch (type) {
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(upstreamFactory)
                        .setAllowChunklessPreparation(true)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER: // progressive media
                return new ProgressiveMediaSource.Factory(upstreamFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    // ====================== File Operations ======================

    private String getDownloadDirectory() {
        // The saver's folder, Downloads/<parent folder>/WhatsApp Downloads/, read by the Saved tab.
        File folder = new File(app.util.AppUtils.getSaveDirectory(activity));

        // createDirectories makes every missing level; if it throws IOException, the trace is
        // printed and the path is still returned.
        if (!folder.exists()) {
            try {
                Files.createDirectories(Paths.get(folder.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A trailing separator is added so callers can append a file name directly.
        return folder.getPath() + File.separator;
    }

    private void deleteFile(ModelSD item, boolean isVideo, View v) {


        LuvGlobals.playSound(activity, ColorRes.resColorB);
        // Dismissing runs the listener set in showDeleteDialog, which calls pausePlayer if the
        // file still exists.
        dialog.dismiss();

        File file = new File(item.getPath());
        // If the file is already gone, nothing is deleted and no toast, broadcast or navigation
        // follows.
        if (file.exists()) {
            file.delete();

            if (file.exists()) {
                // Plain deletion failed; delete through MediaStore instead
                long id = getMediaIdByPath(file.getAbsolutePath(), activity);
                // When getMediaIdByPath finds no row, id is 0 and the URI ends in /0.
                Uri uri = isVideo ?
                        ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id) :
                        ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id);
                deleteMediaUri(uri);
            } else {
                // The shared player is released before leaving, since the file it may be playing
                // has been removed.
                releasePlayer();

                LuvGlobals.showToast(activity, "Deleted Successfully!");
                LuvGlobals.scanMediaFile(activity, file);

                Intent deleteStatusIntent = new Intent("com.welvanor.luv.luv_activity.BR_DELETE_STATUS");
                activity.sendBroadcast(deleteStatusIntent);

                Intent deleteVideoIntent = new Intent("com.welvanor.luv.luv_activity.BR_DELETE_VIDEO");
                activity.sendBroadcast(deleteVideoIntent);

                // Going back is delayed by 100 ms on the main looper, so the toast and broadcasts
                // are issued before the activity's back handling runs.
                new Handler(Looper.getMainLooper()).postDelayed(this::goBack, 100);
            }
        }
    }

    private void goBack() {
        activity.onBackPressed();
    }

    // ====================== Helper Methods ======================

    private boolean isVideo(ModelSD item) {
        // The match is by suffix and case-sensitive: clip.mp4 counts as video, clip.MP4 and
        // clip.webm do not.
        return item.getPath().endsWith(".3gp") || item.getPath().endsWith(".mp4");
    }

    private void downloadStatus(RecyclerView.ViewHolder holder, StatusViewHolder viewHolder, View v) {
        ModelSD item = (ModelSD) items.get(holder.getAbsoluteAdapterPosition());
        LuvGlobals.playSound(activity, ColorRes.resColorE);

        String downloadDirectory = getDownloadDirectory();
        try {
            String sourcePath = item.getPath();
            // Existence is tested under item.getFileName(), the same name bindStatusItem uses for
            // the icon.
            String filePath = getDownloadDirectory() + item.getFileName();
            File localFile = new File(filePath);

            if (!localFile.exists()) {
                // On Android R and later, a path containing the external storage authority is
                // treated as a content URI and streamed into the save folder. Any other path is
                // copied as a plain file.
                if (sourcePath.contains(LuvGlobals.externalStorageAuthority) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    String destinationPath = downloadDirectory + item.getFileName();
                    File destinationFile = new File(destinationPath);
                    LuvGlobals.copyUriToFile(Uri.parse(item.getPath()), destinationFile, activity);
                    LuvGlobals.scanMediaFile(activity, localFile);
                } else {
                    org.apache.commons.io.FileUtils.copyFileToDirectory(new File(sourcePath), new File(downloadDirectory));
                    // This branch copies under the source file's own name, taken after the last
                    // '/': a source of /a/b/x.jpg is scanned as <folder>x.jpg.
                    LuvGlobals.scanMediaFile(activity, new File(downloadDirectory + sourcePath.substring(sourcePath.lastIndexOf('/') + 1)));
                }

                Intent downloadIntent = new Intent("com.welvanor.luv.luv_activity.BR_SAVE_STATUS");
                activity.sendBroadcast(downloadIntent);
                viewHolder.binding.previousButton.setImageResource(DrawableIds.downloaded);
                Toast.makeText(activity, "Downloaded successfully!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "File already downloaded!", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            // On IOException a log line is written and the user is told; the icon and broadcast
            // are skipped.
            Log.d("Error ", "downloading");
            Toast.makeText(activity, "Download failed!", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareStatus(RecyclerView.ViewHolder holder, StatusViewHolder viewHolder, View v) {
        // The entry is read at the holder's current position; a holder with NO_POSITION would pass
        // -1 to items.get and throw.
        ModelSD item = (ModelSD) items.get(holder.getAbsoluteAdapterPosition());
        LuvGlobals.playSound(activity, ColorRes.resColorE);


        if (activity instanceof VVV_DashboardSDActivity) {
            ((VVV_DashboardSDActivity) activity).requestNewInterstitial2();
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(StyleRes.resStyleLowA));

        if (isVideo(item)) {
            shareIntent.setType("video/*");
        } else {
            shareIntent.setType("image/*");
        }

        // A content URI on Android R or later is first copied into the save folder, because
        // FileProvider can only wrap a File. That copy also counts as a download, so the icon is
        // updated.
        if (item.getPath().contains(LuvGlobals.externalStorageAuthority) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String filePath = getDownloadDirectory() + item.getFileName();
            File localFile = new File(filePath);
            if (!localFile.exists()) {
                LuvGlobals.copyUriToFile(Uri.parse(item.getPath()), new File(filePath), activity);
                LuvGlobals.scanMediaFile(activity, localFile);
                viewHolder.binding.previousButton.setImageResource(DrawableIds.downloaded);
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".provider",
                            localFile));
        } else {
            // Otherwise the entry's path is wrapped as a File directly.
            File localFile = new File(item.getPath());
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".provider",
                            localFile));
        }

        // The chooser is started with request code 100, so any result arrives in the activity's
        // onActivityResult.
        activity.startActivityForResult(
                Intent.createChooser(shareIntent,
                        activity.getResources().getString(StyleRes.resStyleLowA)), 100);
    }

    // ====================== Dialog Operations ======================


    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    private void onCancelClick(View view) {
        LuvGlobals.playSound(activity, ColorRes.resColorB);
        dialog.dismiss();
    }

    /**
     * Like the other dialog handlers, this only plays the sound and dismisses; it deletes nothing.
     */
    private void onConfirmClick(View view) {
        LuvGlobals.playSound(activity, ColorRes.resColorB);
        dialog.dismiss();
    }

    private void onNegativeClick(View view) {
        LuvGlobals.playSound(activity, ColorRes.resColorB);
        dialog.dismiss();
    }

    private void onDeleteDialogDismissed(ModelSD item, DialogInterface dialog) {
        // Playback resumes through pausePlayer only if the file still exists after the dialog
        // closes.
        if (new File(item.getPath()).exists()) {
            pausePlayer();
        }
    }

    private void showDeleteDialog(RecyclerView.ViewHolder holder, int position, View v) {
        // The item is read at the current position, while the position parameter, which is stored
        // below, is the one captured at bind time.
        ModelSD item = (ModelSD) items.get(holder.getAbsoluteAdapterPosition());
        // The bind-time position is stored in the slider's pendingPosition.
        if (activity instanceof VVV_DashboardSDActivity) {
            ((VVV_DashboardSDActivity) activity).dfWhatsAppSlider.pendingPosition = position;
        }

        // This repeats the isVideo suffix test, and its result chooses the Video or Images
        // MediaStore collection in deleteFile.
        boolean isVideo = item.getPath().endsWith(".3gp") || item.getPath().endsWith(".mp4");
        // Pauses the player before the dialog is shown.
        if (player != null) player.setPlayWhenReady(false);

        LuvGlobals.playSound(activity, ColorRes.resColorB);

        // The layout is inflated without a parent because the dialog, not the list, becomes its
        // container.
        CardGridBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), IdRes.resI, null, false);
        // The field is replaced on every call, so the dismiss helpers act on the most recently
        // shown dialog.
        dialog = new Dialog(activity, StringRes.resStringE);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // The listener is added after show(); it fires however the dialog is closed, whether by
        // back, an outside tap or a button.
        dialog.setOnDismissListener(dialog -> onDeleteDialogDismissed(item, dialog));

        binding.textOne.setText("Delete");
        binding.textThree.setText("Do you want to delete this file?");
        binding.frameLayout.setOnClickListener(view -> dismissDialog(view));
        binding.centerCard.setOnClickListener(null);
        binding.imageView.setOnClickListener(view -> onCancelClick(view));
        binding.textTwo.setOnClickListener(view -> onConfirmClick(view));
        binding.imageView.setOnClickListener(view -> onNegativeClick(view));
        // Only textFour performs the delete; every other control in the dialog just dismisses it.
        binding.textFour.setOnClickListener(view -> deleteFile(item, isVideo, view));
    }

    // ====================== Social Media Sharing ======================

    private void shareToApp(RecyclerView.ViewHolder holder, View v) {
        ModelSD item = (ModelSD) items.get(holder.getAbsoluteAdapterPosition());
        LuvGlobals.playSound(activity, ColorRes.resColorE);

        if (activity instanceof VVV_DashboardSDActivity) {
            ((VVV_DashboardSDActivity) activity).requestNewInterstitial2();
        }

        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setAction(Intent.ACTION_SEND);

        String extension = MediaTypeUtils.getExtension(item.getPath());
        if (Arrays.asList(MediaTypeUtils.imageExtensions).contains(extension)) {
            shareIntent.setType("image/*");
        } else {
            shareIntent.setType("video/*");
        }

        // Same copy-then-share rule as shareStatus.
        if (item.getPath().contains(LuvGlobals.externalStorageAuthority) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String filePath = getDownloadDirectory() + item.getFileName();
            File localFile = new File(filePath);
            if (!localFile.exists()) {
                LuvGlobals.copyUriToFile(Uri.parse(item.getPath()), new File(filePath), activity);
                LuvGlobals.scanMediaFile(activity, localFile);
                ((StatusViewHolder) holder).binding.previousButton.setImageResource(DrawableIds.downloaded);
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".provider",
                            localFile));
        } else {
            File localFile = new File(item.getPath());
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".provider",
                            localFile));
        }

        // The switch is case-sensitive and selects the target app package from the entry's source.
        // Any value other than "insta" or "facebook" goes to the WHATSAPP_PACKAGE branch, and a
        // null source makes the switch throw NullPointerException.
        switch (item.getSource()) {
            case "insta":
                if (isPackageInstalled("com.instagram.android")) {
                    shareIntent.setPackage("com.instagram.android");
                    activity.startActivityForResult(
                            Intent.createChooser(shareIntent,
                                    activity.getResources().getString(StyleRes.resStyleLowA)), 100);
                } else {
                    LuvGlobals.showToast(activity, "Instagram not installed!");
                }
                break;
            case "facebook":
                if (isPackageInstalled("com.facebook.katana")) {
                    shareIntent.setPackage("com.facebook.katana");
                    activity.startActivityForResult(
                            Intent.createChooser(shareIntent,
                                    activity.getResources().getString(StyleRes.resStyleLowA)), 100);
                } else {
                    LuvGlobals.showToast(activity, "Facebook not installed!");
                }
                break;
            default:
                if (isPackageInstalled(WHATSAPP_PACKAGE)) {
                    shareIntent.setPackage(WHATSAPP_PACKAGE);
                    activity.startActivityForResult(
                            Intent.createChooser(shareIntent,
                                    activity.getResources().getString(StyleRes.resStyleLowA)), 100);
                } else {
                    LuvGlobals.showToast(activity, "Whatsapp not installed!");
                }
                break;
        }
    }

    private boolean isPackageInstalled(String packageName) {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not visible to
            // this app, which is reported as not installed.
            activity.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void deleteMediaUri(Uri uri) {
        ContentResolver resolver = activity.getContentResolver();
        try {
            // On a SecurityException the user is asked for consent instead. If no consent request
            // can be built, the exception is swallowed and nothing is deleted.
            resolver.delete(uri, null, null);
        } catch (SecurityException e) {
            PendingIntent pendingIntent = null;
            // For Android R+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> uriList = new ArrayList<>();
                uriList.add(uri);
                pendingIntent = MediaStore.createDeleteRequest(resolver, uriList);
                // Handle recoverable security exception for Android Q
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) e;
                pendingIntent = recoverableSecurityException.getUserAction().getActionIntent();
                // Proceed with the user action if available
            }
            // The activity must be an AppCompatActivity for the cast. The user's answer comes back
            // to it with request code 89.
            if (pendingIntent != null) {
                IntentSender sender = pendingIntent.getIntentSender();
                try {
                    ((AppCompatActivity) activity).startIntentSenderForResult(sender,89, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    // Looks up the MediaStore id of a file by its path
    public long getMediaIdByPath(String path, Context context) {
        // The result is 0 when the cursor is null or has no rows. If several rows match, the last
        // one read wins.
        long id = 0;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String selection = MediaStore.Files.FileColumns.DATA + "=?";
        String[] selectionArgs = new String[]{path};
        Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.MediaColumns._ID}, selection, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Shows the loading view until the listener sees STATE_READY.
     */
    public void playVideo(StatusViewHolder holder) {
        holder.binding.bufferingProgress.setVisibility(View.VISIBLE);
        int position = holder.getAbsoluteAdapterPosition();
        // Any existing player is released first, so after this block player is always null and a
        // fresh player is built below.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }

        // Initialize player if not created
        if (player == null) {
            com.google.android.exoplayer2.upstream.FileDataSource.Factory factory = new com.google.android.exoplayer2.upstream.FileDataSource.Factory();
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(factory);

            player = new SimpleExoPlayer.Builder(activity)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .build();


            // setMediaSource replaces the factory given to the builder; the cached source from
            // buildMediaSource is what plays.
            MediaSource mediaSource = buildMediaSource(Uri.parse(((ModelSD) items.get(position)).getPath()));
            player.setMediaSource(mediaSource);
            player.prepare();
            // REPEAT_MODE_ALL loops the single clip instead of stopping at the end.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        }

        // Add listener to handle player state changes
        player.addListener(new Player.Listener() {
            // The listener is tied to this holder's binding, so the progress indicator it toggles
            // belongs to the row passed to playVideo.
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) {
                    holder.binding.bufferingProgress.setVisibility(View.GONE);
                }
                if (state == Player.STATE_BUFFERING) {
                    holder.binding.bufferingProgress.setVisibility(View.VISIBLE);
                }

            }
        });

    }
}
