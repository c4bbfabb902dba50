/*
 * Shows a grid of themes whose thumbnails Glide loads from baseUrl plus each theme's file name,
 * with save and share buttons in each cell. Both buttons first check storage permissions. Then
 * they either download the file with PRDownloader into the quotes folder behind a full-screen
 * progress dialog, or act on a file that is already there. One download runs at a time through
 * shared fields: position picks the theme, pendingAction says whether to share on completion, and
 * binding, downloadDialog and downloadId belong to the current dialog. position and pendingAction
 * must be set before downloadTheme or shareTheme, which read them.
 */
package app.adapter2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.dashboardmodel.Theme;

import app.databinding.DateTimePickerLayout;
import app.databinding.ImageGridBinding;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.Progress;
import com.downloader.PRDownloader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import app.res.DrawableIds;
import res.LayoutIds;
import res.RawIds;
import res.StringIds;
import res.StyleIds;

import java.io.File;
import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter {
    /**
     * Binding of the progress dialog, not of a grid cell. It is replaced on each downloadTheme
     * call and read by the progress callbacks.
     */
    private DateTimePickerLayout binding;
    private ArrayList themes;
    private Activity activity;
    private Dialog downloadDialog;
    private String baseUrl;
    /**
     * Holds "Save", "Share" or empty; only "Share" changes what a completed download does.
     */
    private String pendingAction = "";
    /**
     * Index into themes for the current download or share, taken from a holder's absolute adapter
     * position; it starts at 0.
     */
    private int position = 0;
    /**
     * The id returned by PRDownloader's start call, kept only so cancelDownload can stop that
     * download.
     */
    private int downloadId;

    public ThemeAdapter(String baseUrl, ArrayList themes, Activity activity) {
        this.themes = themes;
        this.activity = activity;
        this.baseUrl = baseUrl;
    }

    /**
     * Returns true when the context or the array is null or empty, and false at the first
     * permission that is not granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public int getItemCount() {
        return themes.size();
    }

    /**
     * Posted by downloadTheme to run one second after the dialog opens; it sets the bar to 5.
     */
    private void showInitialProgress() {
        binding.progressBar.setProgress(5);
    }


    public void downloadTheme() {
        // Reads the theme at the stored position. filePath is the same folder-plus-name string
        // that onBindViewHolder tests with File.exists.
        Theme theme = (Theme) themes.get(position);
        String filePath = LuvGlobals.getQuotesFolderPath(activity) + theme.getThumnailSmall();

        // Each download makes a new binding and dialog and replaces the fields.
        // setCancelable(false) leaves the cancel button as the user's way to close the dialog.
        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.date_time_picker_layout, null, false);
        downloadDialog = new Dialog(activity, StyleIds.FullScreenDialogStyle);
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(binding.getRoot());
        downloadDialog.show();
        binding.timeFrame.setVisibility(View.GONE);

        // Show initial progress
        new Handler().postDelayed(this::showInitialProgress, 1000);

        // Start download
        downloadId = PRDownloader
                .download(baseUrl + theme.getThumnailSmall(),
                        LuvGlobals.getQuotesFolderPath(activity),
                        theme.getThumnailSmall())
                .build()
                .setOnProgressListener(progress -> updateProgress(progress)).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Passes the file to scanMediaFile, closes the dialog and then decides between
                // sharing and the success toast; any exception is only printed.
                try {
                    LuvGlobals.scanMediaFile(activity, new File(filePath));
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    // Rebinding makes onBindViewHolder see that the file exists and show the
                    // filled download icon.
                    notifyItemChanged(position);

                    // shareTheme clears pendingAction itself; the other branch clears it here.
                    if (pendingAction.equals("Share")) {
                        shareTheme();
                    } else {
                        pendingAction = "";
                        Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Error error) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                // Clearing the action keeps a failed share from being carried into the next
                // download.
                pendingAction = "";
                Toast.makeText(activity, "Download failed!", Toast.LENGTH_SHORT).show();
            }
        });

        // Handle cancel download
        binding.buttonContainer.setOnClickListener(v -> cancelDownload(v));
    }

    private void updateProgress(Progress progress) {
        // Uses long arithmetic. For example, 5,120,000 of 20,480,000 bytes gives 512,000,000 /
        // 20,480,000 = 25. In int, that product would overflow for files over about 21 million
        // bytes.
        long downloaded = progress.currentBytes;
        long total = progress.totalBytes;
        long percent = downloaded * 100 / total;
        binding.progressBar.setProgress((int) percent);
    }

    private void cancelDownload(View v) {
        LuvGlobals.playSound(activity, RawIds.tap);
        // The download is stopped, so neither the success toast nor a share follows.
        PRDownloader.cancel(downloadId);
        pendingAction = "";
        // The dialog closes at once, without waiting for the download library to report the
        // cancel.
        downloadDialog.dismiss();
        Toast.makeText(activity, "Download canceled!", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int itemPosition) {
        if (holder instanceof ThemeViewHolder) {
            Theme theme = (Theme) themes.get(itemPosition);
            // This binding is the cell's and shadows the dialog binding field inside this method.
            ImageGridBinding binding = ((ThemeViewHolder) holder).binding;

            // The spinner stays until the listener below reports failure or success.
            binding.progressBar.setVisibility(View.VISIBLE);

            // skipMemoryCache makes every bind fetch from the disk cache or the network rather
            // than memory, and AUTOMATIC lets Glide choose what to keep on disk.
            com.bumptech.glide.Glide.with(activity)
                    .load(baseUrl + theme.getThumnailSmall())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                binding.progressBar.setVisibility(View.GONE);
                                // Failure shows imageThree in place of firstLayout; success below
                                // does the reverse.
                                binding.imageThree.setVisibility(View.VISIBLE);
                                binding.firstLayout.setVisibility(View.GONE);
                            }catch (Exception exception){

                            }
                            // Returning false lets Glide go on to handle the target itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                binding.progressBar.setVisibility(View.GONE);
                                binding.imageThree.setVisibility(View.GONE);
                                binding.firstLayout.setVisibility(View.VISIBLE);
                            }catch (Exception exception){

                            }
                            return false;
                        }
                    })
                    .into(binding.imageOne);

            // Checking existence on disk at every bind picks the filled or outline download icon.
            File file = new File(LuvGlobals.getQuotesFolderPath(activity) + theme.getThumnailSmall());
            if (file.exists()){
                binding.imageFour.setImageResource(DrawableIds.download_fill);
            }else {
                binding.imageFour.setImageResource(DrawableIds.download_gradients);
            }

            // Listeners capture the holder and the file; the position is read from the holder at
            // tap time.
            binding.imageFour.setOnClickListener(v-> onSaveClick(holder,file, v));
            binding.imageFive.setOnClickListener(v-> onShareClick(holder, file, v));

        }
    }

    private void onSaveClick(RecyclerView.ViewHolder holder, File file, View v) {
        LuvGlobals.playSound(activity, RawIds.tap);
        // Without permission, the action and position are stored and permission is requested with
        // code 1234. Nothing else happens here, since the grant result is delivered to the
        // activity.
        if (!hasPermissions(activity, LuvGlobals.getRequiredStoragePermissions())) {
            pendingAction = "Save";
            position = holder.getAbsoluteAdapterPosition();
            androidx.core.app.ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredStoragePermissions(), 1234);
        } else {
            // With permission, a missing file is downloaded; pendingAction "Save" means completion
            // only shows a toast.
            if (!file.exists()) {
                pendingAction = "Save";
                position = holder.getAbsoluteAdapterPosition();
                downloadTheme();
            } else {
                Toast.makeText(activity, "Already downloaded!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Same flow as saving, with a different sound; an existing file goes straight to shareTheme
     * with no download.
     */
    private void onShareClick(RecyclerView.ViewHolder holder, File file, View v) {
        LuvGlobals.playSound(activity, RawIds.button_press_tick);
        if (!hasPermissions(activity, LuvGlobals.getRequiredStoragePermissions())) {
            pendingAction = "Share";
            position = holder.getAbsoluteAdapterPosition();
            androidx.core.app.ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredStoragePermissions(), 1234);
        } else {
            if (!file.exists()) {
                pendingAction = "Share";
                position = holder.getAbsoluteAdapterPosition();
                downloadTheme();
            } else {
                shareTheme();
            }
        }
    }

    /**
     * Clears pendingAction first, then shares the theme at the position field, so that field must
     * name the intended item.
     */
    private void shareTheme() {
        pendingAction = "";
        Theme theme = (Theme) themes.get(position);

        File file = new File(LuvGlobals.getQuotesFolderPath(activity) + theme.getThumnailSmall());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(StringIds.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(StringIds.share_text) + "\n\nClick here to install:\n" + activity.getResources().getString(StringIds.app_link) + "\n");
        intent.setType("image/*");
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser is started for a result with request code 100; that result is delivered to
        // the activity.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(StringIds.app_name)), 100);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageGridBinding binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.image_grid, parent, false);
        return new ThemeViewHolder(binding);
    }

    /**
     * Static, so it holds only the cell binding; listeners are attached in onBindViewHolder.
     */
    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        ImageGridBinding binding;

        ThemeViewHolder(@NonNull ImageGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
