/*
 * Lets the user pick a song, trim it to a range and export that range to an .mp3 file with
 * FFmpegKit. onCreate builds the lists and search view, then LoadAlbumsTask loads albums off the
 * main thread and fills an "ALL" album plus the loaded albums; search filters the current
 * songList. editSong opens a trim dialog whose range seekbar sets starttime and endtime, while
 * playbackHandler and loopHandler pass progressTicker and rangeStartRunnable back and forth to
 * loop the preview over that range. Confirming shows a progress dialog and starts an async FFmpeg
 * session; its statistics drive the progress bar and its completion hands off to
 * ExportCompleteRunnable.
 */
package com.welvanor.luv.VideoUtility.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.status.MediaLibrary;
import app.status.SongItemAnimator;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSongAlbum;
import com.welvanor.luv.luv_model.ModelSongList;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import app.res.ColorIds;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.StringRes;
import app.res.StyleRes;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import app.ui.audio.SongListAdapter;

import app.databinding.SearchFragmentLayout;
import app.databinding.DateTimePickerLayout;
import app.databinding.RangeBindingBase;

import app.adapter2.AlbumAdapter;

public class SelectAudioListActivity extends AppCompatActivity {

    private SearchFragmentLayout binding;


    /**
     * Songs of the album currently shown. filterSongs searches only this vector, and songAdapter
     * is also built with it in onCreate.
     */
    private Vector songList = new Vector();
    /**
     * Entries for albumAdapter: after loading, index 0 is the synthetic "ALL" album, followed by
     * the loaded albums. onAlbumsClicked does nothing while it is empty.
     */
    private Vector albumList = new Vector();

    /**
     * playbackHandler schedules progressTicker at the range end and loopHandler schedules
     * rangeStartRunnable. Both are created in onCreate, so they post to the main thread.
     */
    private Handler playbackHandler;
    private Handler loopHandler;

    /**
     * Set when the trim dialog opens; only then does playSong schedule the end-of-range callback.
     */
    private boolean isEditing = false;
    /**
     * True while the search view is expanded; onBackPressed uses it to collapse search instead of
     * leaving the screen.
     */
    private boolean inSongListMode = false;
    /**
     * Remembers whether the album panel was open, so resetUi restores the same panel.
     */
    private boolean albumsVisible = false;

    private SongListAdapter songAdapter;
    private AlbumAdapter albumAdapter;


    /**
     * Trim range bounds in milliseconds, written by applyRange and read by the loop runnables and
     * by the export.
     */
    public long starttime = 0;
    public long endtime = 0;

    public long end_play = 0;

    private MediaPlayer mediaPlayer;
    private String searchQuery = "";
    private Activity activity;

    private DateTimePickerLayout progressBinding;

    /**
     * Length of the exported range in ms and the divisor for export progress; zero turns progress
     * updates off.
     */
    private int totalDurationMs = 0;

    /**
     * Package-private, like outputPath, exportSession and progressDialog, so
     * ExportCompleteRunnable can read and reset it. It is true from startExport until the session
     * ends or is cancelled.
     */
    boolean isExporting = false;

    String outputPath;
    FFmpegSession exportSession;
    Dialog progressDialog;

    /**
     * Loads albums in the background and applies them on the main thread. The activity is held
     * only weakly, so a destroyed activity is not kept alive and its result is not applied.
     */
    private static class LoadAlbumsTask extends AsyncTask {

        WeakReference activityRef;
        Vector albums = new Vector();

        LoadAlbumsTask(SelectAudioListActivity audioListActivity) {
            this.activityRef = new WeakReference<>(audioListActivity);
        }

        /**
         * Runs on the worker thread through doInBackground. When the activity is already gone, it
         * returns the empty initial vector.
         */
        protected Vector loadAlbums(Void... params) {
            SelectAudioListActivity audioListActivity =
                    (SelectAudioListActivity) activityRef.get();
            if (audioListActivity != null) {
                this.albums = MediaLibrary.loadAlbums(audioListActivity, 0L);
            }
            return this.albums;
        }

        /**
         * Runs on the main thread. The songs of all albums are concatenated into one vector, which
         * is shown first and also stored as an "ALL" album ahead of the loaded ones; albums of 3
         * and 5 songs give an ALL album of 8.
         */
        protected void applyAlbums(Vector loadedAlbums) {
            super.onPostExecute(loadedAlbums);
            SelectAudioListActivity audioListActivity =
                    (SelectAudioListActivity) activityRef.get();
            if (audioListActivity != null) {
                audioListActivity.setLoading(false);
                // An empty result shows only the results container.
                if (loadedAlbums.isEmpty()) {
                    audioListActivity.binding.resultsContainer.setVisibility(View.VISIBLE);
                    audioListActivity.binding.filterContainer.setVisibility(View.GONE);
                } else {
                    audioListActivity.binding.filterContainer.setVisibility(View.GONE);
                    audioListActivity.binding.resultsContainer.setVisibility(View.GONE);
                }
                Vector allSongs = new Vector();
                Iterator it = loadedAlbums.iterator();
                while (it.hasNext()) {
                    allSongs.addAll(((ModelSongAlbum) it.next()).getSongs());
                }
                audioListActivity.setSongAlbum(allSongs, "ALL");
                audioListActivity.albumList.add(new ModelSongAlbum("ALL", allSongs));
                audioListActivity.albumList.addAll(loadedAlbums);
                audioListActivity.albumAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The raw AsyncTask signature forwards to the typed helpers; loadSongs executes with
            // an empty Void array.
            return loadAlbums((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            applyAlbums((Vector) result);
        }
    }

    /**
     * Caps the search view at the screen width minus 56 dp, tints the query text and the search
     * icon, and wires listeners so that each search interaction stops playback first.
     */
    private void setupSearchView() {
        this.binding.searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - LuvGlobals.dpToPx(56.0));
        TextView textView = (AutoCompleteTextView) this.binding.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // A failure to tint the text is ignored, so the rest of the setup still runs.
        try {
            textView.setTextColor(ContextCompat.getColor(this.activity, ColorIds.searchTint));
        } catch (Exception ignored) {
        }
        ((ImageView) this.binding.searchView.findViewById(androidx.appcompat.R.id.search_mag_icon)).setColorFilter(ContextCompat.getColor(this.activity, ColorIds.searchTint), PorterDuff.Mode.SRC_ATOP);
        // Each text change stops playback and refilters the current album's songs. A submit leaves
        // the query unhandled.
        this.binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                stopPlayer();
                filterSongs(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        this.binding.searchView.setOnSearchClickListener((view) -> {
            onSearchClicked(view);
        });
        // onSearchClosed returns false, so the SearchView still applies its default close
        // handling.
        this.binding.searchView.setOnCloseListener(() -> {
            return onSearchClosed();
        });
    }

    /**
     * Shows one album: its name becomes the subtitle, songList is replaced by its songs and the
     * list scrolls to the top. An empty album makes resultsContainer visible.
     */
    public void setSongAlbum(Vector<ModelSongList> songs, String songAlbum) {
        this.binding.subtitleText.setText(songAlbum);
        this.songList.clear();
        if (!songs.isEmpty()) {
            this.binding.resultsContainer.setVisibility(View.GONE);
            this.binding.filterContainer.setVisibility(View.GONE);
        } else {
            this.binding.resultsContainer.setVisibility(View.VISIBLE);
            this.binding.filterContainer.setVisibility(View.GONE);
        }
        this.songAdapter.updateSongs(songs, "");
        // Every eighth entry is flagged as an ad slot.
        for (int i = 0; i < songs.size(); i++) {
            // For 20 songs, indices 7 and 15 are flagged because (7+1)%8 and (15+1)%8 are 0. All
            // other entries are explicitly set false, which clears flags left from an earlier
            // pass.
            if ((i + 1) % 8 == 0) {
                songs.get(i).setAdSlot(true);
            } else {
                songs.get(i).setAdSlot(false);
            }
        }
        // songList gets the same elements, so a later search covers this album only.
        this.songList.addAll(songs);
        this.binding.suggestionsList.scrollToPosition(0);
    }

    /**
     * Matches song titles in songList by case-insensitive substring. An empty query matches every
     * song, since every string contains the empty string. Matches get fresh ad flags and go to the
     * adapter together with the query.
     */
    private void filterSongs(String query) {
        int index;
        Vector matches = new Vector();
        Iterator it = this.songList.iterator();
        while (true) {
            // index is reset on every pass, so it is 0 when the loop breaks and the ad-slot loop
            // below starts at the first match.
            index = 0;
            if (!it.hasNext()) {
                break;
            }
            ModelSongList modelSongList = (ModelSongList) it.next();
            if (modelSongList.getTitle().toLowerCase().contains(query.toLowerCase())) {
                matches.add(modelSongList);
            }
        }
        if (matches.isEmpty()) {
            // htmlEncode escapes the query before it goes into the markup, so characters such as <
            // or & show as literal text.
            String format = String.format("<html><body><p>No result found for term <span style=\"color:#5558ff\"><b>%s</b></span> please try again with different search term.</p></body></html>", new Object[]{TextUtils.htmlEncode(query)});
            this.binding.filterContainer.setVisibility(View.VISIBLE);
            this.binding.resultsContainer.setVisibility(View.GONE);
            this.binding.titleText.setText(Html.fromHtml(format, Html.FROM_HTML_MODE_COMPACT));
        } else {
            this.binding.filterContainer.setVisibility(View.GONE);
            this.binding.resultsContainer.setVisibility(View.GONE);
        }
        while (index < matches.size()) {
            if ((index + 1) % 8 == 0) {
                ((ModelSongList) matches.get(index)).setAdSlot(true);
            } else {
                ((ModelSongList) matches.get(index)).setAdSlot(false);
            }
            index++;
        }
        if (!matches.isEmpty()) {
            this.binding.resultsContainer.setVisibility(View.GONE);
            this.binding.filterContainer.setVisibility(View.GONE);
        } else {
            this.binding.resultsContainer.setVisibility(View.GONE);
            this.binding.filterContainer.setVisibility(View.VISIBLE);
        }
        this.songAdapter.updateSongs(matches, query);
    }

    /**
     * Closes the album panel and shows the song list again, switching the icon to the closed
     * state.
     */
    public void hideAlbums() {
        this.albumsVisible = false;
        this.binding.noResultsContainer.setVisibility(View.GONE);
        this.binding.suggestionsList.setVisibility(View.VISIBLE);
        this.binding.searchIcon.setImageResource(DrawableIds.albumsClosed);
    }

    /**
     * Any exception while opening the trim dialog, such as a file whose duration cannot be read,
     * ends in the corrupted-file toast.
     */
    public void editSong(String name, String path) {
        try {
            showEditDialog(name, path);
        } catch (Exception ignored) {
            LuvGlobals.showToast(this.activity, "Sorry, this music file is corrupted!");
        }
    }

    /**
     * Prepares synchronously and plays from the start. While editing, progressTicker is scheduled
     * after endtime ms; showEditDialog sets endtime to the full track length, so looping begins at
     * the track end until a range is applied. Failures are ignored, and start is then not reached.
     */
    public void playSong(String path) {
        try {
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(path);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            if (this.isEditing) {
                this.playbackHandler.removeCallbacks(this.progressTicker);
                this.playbackHandler.postDelayed(this.progressTicker, this.endtime);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops playback and cancels a pending end-of-range callback. Exceptions, for example from an
     * invalid player state, are caught.
     */
    public void stopPlayer() {
        try {
            this.mediaPlayer.stop();
            this.playbackHandler.removeCallbacks(this.progressTicker);
        } catch (Exception ignored) {
        }
    }

    /**
     * Teardown only: after release the MediaPlayer cannot be reused.
     */
    public void releasePlayer() {
        this.mediaPlayer.release();
        this.playbackHandler.removeCallbacks(this.progressTicker);
    }

    /**
     * Clears the stored query, stops playback and restores the list, showing resultsContainer when
     * songList is empty.
     */
    private boolean onSearchClosed() {
        if (!TextUtils.isEmpty(this.searchQuery)) {
            this.searchQuery = "";
        }
        stopPlayer();
        this.songAdapter.clearFilter();
        if (!this.songList.isEmpty()) {
            this.binding.filterContainer.setVisibility(View.GONE);
            this.binding.resultsContainer.setVisibility(View.GONE);
        } else {
            this.binding.filterContainer.setVisibility(View.GONE);
            this.binding.resultsContainer.setVisibility(View.VISIBLE);
        }
        this.inSongListMode = false;
        return false;
    }

    /**
     * Entering search stops playback, shows the song list in place of the album panel and sets
     * search mode for onBackPressed.
     */
    private void onSearchClicked(View view) {
        stopPlayer();
        this.songAdapter.clearFilter();
        this.binding.suggestionsList.setVisibility(View.VISIBLE);
        this.binding.noResultsContainer.setVisibility(View.GONE);
        this.inSongListMode = true;
    }

    /**
     * Toggles the album panel, using the visibility of noResultsContainer as its state. Opening
     * the panel stops playback and scrolls the album list to the top.
     */
    private void onAlbumsClicked(View view) {
        if (this.albumList.size() > 0) {
            LuvGlobals.playSound(this.activity, ColorRes.clickSound);
            if (this.binding.noResultsContainer.getVisibility() == View.GONE) {
                this.albumsVisible = true;
                stopPlayer();
                this.songAdapter.clearFilter();
                this.binding.resultsList.smoothScrollToPosition(0);
                this.binding.noResultsContainer.setVisibility(View.VISIBLE);
                this.binding.suggestionsList.setVisibility(View.GONE);
                this.binding.searchIcon.setImageResource(DrawableIds.albumsOpen);
                return;
            }
            hideAlbums();
        }
    }

    /**
     * The clear icon acts as back, so it goes through the search-mode check in onBackPressed.
     */
    private void onBackClicked(View view) {
        LuvGlobals.playSound(this.activity, ColorRes.clickSound);
        onBackPressed();
    }

    /**
     * Exports with the current starttime and endtime. The trim dialog is dismissed only after the
     * export dialog has been shown.
     */
    private void onEditConfirmClicked(final String songPath, final String name, Dialog dialog, View view) {
        LuvGlobals.playSound(this.activity, ColorRes.clickSound);
        showExportDialog(starttime, endtime, songPath, name);
        dialog.dismiss();
    }

    /**
     * Returns METADATA_KEY_DURATION in ms. A missing value makes parseInt throw
     * NumberFormatException, and a bad source throws from setDataSource; either exception reaches
     * the caller. The retriever is released in finally in both cases.
     */
    private int getMediaDurationMs(Activity activity, String path) {
        Uri uri = Uri.parse(path);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(activity, uri);
            String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Integer.parseInt(extractMetadata);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The seekbar reports whole seconds. For example, 75 becomes 75000 ms and is shown as
     * "00:01:15".
     */
    private void updateRangeLabels(RangeBindingBase rangeBinding, Number startSec, Number endSec) {
                long startMs = startSec.longValue() * 1000;
                long endMs = endSec.longValue() * 1000;
                rangeBinding.startTimeText.setText(getlongtoduration(startMs));
                rangeBinding.endTimeText.setText(getlongtoduration(endMs));
    }

    /**
     * Runs when the user releases a seekbar thumb. Whole seconds become ms, the player seeks to
     * the range start and progressTicker is re-armed, which begins the loop with
     * rangeStartRunnable. Any exception is recorded to Crashlytics after the fields have already
     * been updated.
     */
    private void applyRange(RangeBindingBase rangeBinding, Number startSec, Number endSec) {
        try {
                        this.starttime = startSec.longValue() * 1000;
                        this.endtime = endSec.longValue() * 1000;
                        // A paused preview is resumed so the new range can be heard.
                        if (!this.mediaPlayer.isPlaying()) {
                            this.mediaPlayer.start();
                        }
                        this.mediaPlayer.seekTo((int) this.starttime);
                        this.playbackHandler.removeCallbacks(this.progressTicker);
                        // The delay is the range length. For a 10–30 s range this seeks to 10000
                        // and fires progressTicker after 20000 ms.
                        this.playbackHandler.postDelayed(this.progressTicker, this.endtime - this.starttime);
                        rangeBinding.startTimeText.setText(getlongtoduration(this.starttime));
                        rangeBinding.endTimeText.setText(getlongtoduration(this.endtime));
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
    }

    /**
     * Builds and shows the non-cancelable trim dialog and starts full-track playback. Dragging the
     * seekbar only relabels the times, releasing it calls applyRange, and the cut button passes
     * the current range to the export.
     */
    private void showEditDialog(final String name, final String songPath) {
        final RangeBindingBase rangeBinding;
        final Dialog dialog;
        this.isEditing = true;
        rangeBinding = (RangeBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this.activity), IdRes.trimDialogLayout, null, false);
        dialog = new Dialog(this.activity, StringRes.trimDialogTheme);
        dialog.setContentView(rangeBinding.getRoot());
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        rangeBinding.closeButton.setOnClickListener((view) -> {
            onEditCloseClicked(dialog, view);
        });

        rangeBinding.cancelButton.setOnClickListener((view) -> {
            onEditCancelClicked(dialog, view);
        });
        // Multiplying by 1000 before toSeconds gives back the duration in ms, so a 185000 ms track
        // yields 185000 and endtime starts as the whole track.
        this.endtime = TimeUnit.MILLISECONDS.toSeconds((long) getMediaDurationMs(this.activity, songPath) * 1000);
        // The seekbar works in whole seconds, so the same track gives a maximum of 185.
        rangeBinding.rangeSeekbar.setRangeMax(TimeUnit.MILLISECONDS.toSeconds((long) getMediaDurationMs(this.activity, songPath))).apply();
        rangeBinding.rangeSeekbar.setRangeMin(0.0f);
        rangeBinding.rangeSeekbar.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        rangeBinding.rangeSeekbar.setOnRangeSeekbarChangeListener((startSec, endSec) -> {
            updateRangeLabels(rangeBinding, startSec, endSec);
        });
        rangeBinding.rangeSeekbar.setOnRangeSeekbarFinalValueListener((startSec, endSec) -> {
            applyRange(rangeBinding, startSec, endSec);
        });
        // Called after isEditing is set, so playSong schedules progressTicker.
        playSong(songPath);
        rangeBinding.startTimeText.setText(LuvGlobals.formatElapsedTime(0L));
        rangeBinding.endTimeText.setText(LuvGlobals.formatElapsedTime(getMediaDurationMs(this.activity, songPath)));
        rangeBinding.cutButton.setOnClickListener((view) -> {
            onEditConfirmClicked(songPath, name, dialog, view);
        });
    }

    /**
     * Stops the preview when the dialog closes; close and cancel differ only in the click sound.
     */
    private void onEditCloseClicked(Dialog dialog, View view) {
        dialog.dismiss();
        stopPlayer();
        this.songAdapter.clearFilter();
    }

    private void onEditCancelClicked(Dialog dialog, View view) {
        LuvGlobals.playSound(this.activity, ColorRes.clickSound);
        dialog.dismiss();
        stopPlayer();
        this.songAdapter.clearFilter();
    }

    /**
     * The spinner turned on by setLoading(true) in onCreate is hidden when the task applies its
     * result.
     */
    private void loadSongs() {
        new LoadAlbumsTask(this).execute(new Void[0]);
    }

    private void setLoading(boolean show) {
        if (show) {
            this.binding.loadingProgress.setVisibility(View.VISIBLE);
        } else {
            this.binding.loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an FFmpeg command that cuts the range into a new file and runs it asynchronously. The
     * name is a random 100–999 prefix plus the trimmed song name, with .mp3 added unless it
     * already ends in .mp3 or .MP3. For example, 42 from nextInt and " Song " give 142Song.mp3,
     * because the two ints are added before the string is joined.
     */
    private void startExport(long startMs, long endMs, String songPath, String name) {
        String fileName = new Random().nextInt(900) + 100 + name.trim();
        File file;
        if (!fileName.endsWith(".mp3") && !fileName.endsWith(".MP3")) {
            String mp3Name = fileName + ".mp3";
            file = new File(LuvGlobals.getVideoUtilityFolderPath(this.activity) + mp3Name);
        } else {
            file = new File(LuvGlobals.getVideoUtilityFolderPath(this.activity) + fileName);
        }

        // Stored for ExportCompleteRunnable, which opens the preview on this path.
        this.outputPath = file.getAbsolutePath();

        ArrayList arrayList = new ArrayList();
        Log.i("min_Max", getlongtoduration(startMs) + " " + getlongtoduration(endMs));
        Log.i("fileName", this.outputPath);
        // -y overwrites an existing output, and -ss after -i with -t gives the start and the
        // length, both in whole seconds. A 10000–30000 ms range gives -ss 00:00:10 -t 00:00:20.
        arrayList.add("-y");
        arrayList.add("-i");
        arrayList.add(songPath);
        arrayList.add("-ss");
        arrayList.add(getlongtoduration(startMs));
        arrayList.add("-t");
        arrayList.add(getlongtoduration(endMs - startMs));
        arrayList.add(this.outputPath);
        // Stored for onExportStatistics, which divides the elapsed FFmpeg time by it.
        this.totalDurationMs = (int) (endMs - startMs);
        // Registers a global log callback that sends FFmpeg log lines to Logcat.
        FFmpegKitConfig.enableLogCallback(log -> Log.e("FFmpegKitConfig", log.getMessage()));
        this.isExporting = true;
        // The callbacks arrive off the main thread, so success and progress updates are posted
        // with runOnUiThread. The session is kept so cancelExport can stop it by id.
        this.exportSession = FFmpegKit.executeWithArgumentsAsync(((List<String>) arrayList).toArray(new String[0]),
                session -> onExportComplete(session),
                log -> {
                },
                statistics -> onExportStatistics(statistics));
    }

    /**
     * Stops the preview and shows a non-cancelable progress dialog whose button container cancels
     * the export, then starts the export. progressBinding is set before startExport, so progress
     * callbacks can find it.
     */
    private void showExportDialog(long startMs, long endMs, final String songPath, final String name) {
        stopPlayer();
        String label = "Crafting...";
        this.progressBinding = (DateTimePickerLayout) DataBindingUtil.inflate(LayoutInflater.from(this.activity), IdRes.progressDialogLayout, null, false);
        this.progressDialog = new Dialog(this.activity, StringRes.progressDialogTheme);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setContentView(this.progressBinding.getRoot());
        this.progressBinding.timeText.setText(label);
        this.progressBinding.timeFrame.setVisibility(View.GONE);
        this.progressBinding.buttonContainer.setOnClickListener((view) -> {
            onProgressCancelClicked(view);
        });
        this.progressDialog.show();
        startExport(startMs, endMs, songPath, name);
    }


    /**
     * Dismisses the dialog, cancels the session if one is running and resets the bar to 0.
     */
    private void onProgressCancelClicked(View view) {
        if (!isFinishing()) {
            this.progressDialog.dismiss();
            if (this.isExporting) {
                cancelExport();
            }
            Toast.makeText(this.activity, "Cancel...", Toast.LENGTH_SHORT).show();
            DateTimePickerLayout dialogBinding = this.progressBinding;
            if (dialogBinding != null) {
                dialogBinding.progressBar.setProgress(0);
            }
        }
    }


    /**
     * Cancels by session id. Failures are ignored, and isExporting is cleared either way.
     */
    private void cancelExport() {
        try {
            Log.d("killExportProg", "id " + this.exportSession);
            FFmpegSession session = this.exportSession;
            if (session != null) {
                FFmpegKit.cancel(session.getSessionId());
            }
        } catch (Exception ignored) {
        }
        this.isExporting = false;
    }

    /**
     * Called by FFmpegKit when the session ends. Success opens the preview through
     * ExportCompleteRunnable on the UI thread. Any other return code, cancellation included,
     * clears isExporting and dismisses the progress dialog if it is still showing.
     */
    private void onExportComplete(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        if (ReturnCode.isSuccess(returnCode)) {
            runOnUiThread(new ExportCompleteRunnable(this));
        } else if (!ReturnCode.isSuccess(returnCode)) {
            this.isExporting = false;
            Log.d("ffmpegcheck", "RETURN_CODE_CANCEL");
            if (!isFinishing()) {
                Dialog dialog = this.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }
        } else {
            this.isExporting = false;
            if (!isFinishing()) {
                Dialog dialog = this.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Order matters here: the binding must exist before views are configured, and both adapters
     * must exist before loadSongs, whose result is applied through them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.activity = this;

        getWindow().setNavigationBarColor(ContextCompat.getColor(this,
                ColorIds.navigationBar));

        this.binding = (SearchFragmentLayout) DataBindingUtil.setContentView(this, IdRes.selectAudioListLayout);

        this.binding.subtitleText.setText(getString(StyleRes.selectAudioTitle));

        this.binding.clearIcon.setOnClickListener((view) -> {
            onBackClicked(view);
        });


        // Created on the main thread, so the loop runnables run there too.
        this.playbackHandler = new Handler();
        this.loopHandler = new Handler();
        this.mediaPlayer = new MediaPlayer();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        this.songAdapter = new SongListAdapter(this.songList, this.activity);
        this.albumAdapter = new AlbumAdapter(this.albumList, this.activity);
        this.binding.suggestionsList.setLayoutManager(linearLayoutManager);
        this.binding.suggestionsList.setItemAnimator(new SongItemAnimator());
        this.binding.suggestionsList.setAdapter(this.songAdapter);
        this.binding.resultsList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.binding.resultsList.setAdapter(this.albumAdapter);
        this.binding.noResultsContainer.setOnClickListener(null);
        this.binding.contentContainer.setOnClickListener((view) -> {
            onAlbumsClicked(view);
        });
        setupSearchView();
        // The spinner stays visible until LoadAlbumsTask applies its result.
        setLoading(true);

        maybeShowPromo();
        loadSongs();
    }

    /**
     * Shows the promo only when LuvAppPreferences has it enabled and not yet dismissed.
     */
    private void maybeShowPromo() {
        Activity host = this.activity;
        if (LuvAppPreferences.isPromoEnabled(host) && !LuvAppPreferences.isPromoDismissed(host)) {
            showPromo();
        }
    }

    private void showPromo() {
    }

    /**
     * Leaving the screen stops the preview and clears the adapter filter; the adapter check guards
     * both calls.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SongListAdapter adapter = this.songAdapter;
        if (adapter != null) {
            adapter.clearFilter();
            stopPlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Releases the player and cancels both loop callbacks: releasePlayer removes progressTicker,
     * and rangeStartRunnable is removed here.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        this.loopHandler.removeCallbacks(this.rangeStartRunnable);
        super.onDestroy();
    }

    /**
     * Reached through runOnUiThread and skipped once the activity is finishing.
     */
    private void updateProgress(int progress) {
        if (!isFinishing()) {
            this.progressBinding.progressBar.setProgress(progress);
        }
    }

    /**
     * The elapsed time and totalDurationMs are both in ms, so 10000 of a 20000 ms range gives 50.
     * A zero range length, or no time reported yet, skips the update and so avoids a division by
     * zero.
     */
    private void onExportStatistics(Statistics statistics) {
        if (this.totalDurationMs != 0 && statistics.getTime() > 0.0d) {
            int percent = (int) ((statistics.getTime() / ((double) this.totalDurationMs)) * 100.0d);
            runOnUiThread(() -> updateProgress(percent));
            Log.e("FFmpegKitConfig", String.format("Encoding video: %% %d", new Object[]{Integer.valueOf(percent)}));
        }
    }

    /**
     * Formats ms as HH:MM:SS and drops leftover ms, so 3725000 ms gives 01:02:05. Hours are not
     * capped, so 90000000 ms gives 25:00:00.
     */
    public String getlongtoduration(long millis) {
        return String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1))});
    }

    /**
     * While search is open, back collapses it through resetUi instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (this.inSongListMode) {
            resetUi();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Leaves search mode, stops playback and restores whichever panel was open. setIconified(true)
     * collapses the search view.
     */
    private void resetUi() {
        this.inSongListMode = false;
        stopPlayer();
        this.songAdapter.clearFilter();
        if (this.albumsVisible) {
            this.binding.noResultsContainer.setVisibility(View.VISIBLE);
            this.binding.suggestionsList.setVisibility(View.GONE);
        } else {
            this.binding.noResultsContainer.setVisibility(View.GONE);
            this.binding.suggestionsList.setVisibility(View.VISIBLE);
        }
        this.binding.filterContainer.setVisibility(View.GONE);
        if (!this.albumList.isEmpty()) {
            this.binding.resultsContainer.setVisibility(View.GONE);
        } else {
            this.binding.filterContainer.setVisibility(View.GONE);
            this.binding.resultsContainer.setVisibility(View.VISIBLE);
        }
        this.binding.searchView.setIconified(true);
        this.binding.searchView.setIconified(true);
    }


    // Fires when the range end is reached and schedules the jump back to the range start.
    final Runnable progressTicker = new Runnable() {


        @Override
        public void run() {
            try {
                loopHandler.removeCallbacks(rangeStartRunnable);
                // rangeStartRunnable runs one second after the range end. Removing it first keeps
                // only one jump queued.
                loopHandler.postDelayed(rangeStartRunnable, 1000);
            } catch (Exception ignored) {
            }
        }
    };

    // Seeks back to the range start and re-arms the end-of-range callback.
    final Runnable rangeStartRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The next end callback is measured from this seek. It uses the range length,
                // like applyRange.
                mediaPlayer.seekTo((int) starttime);
                // Removing first keeps a single progressTicker pending, even if applyRange also
                // scheduled one.
                playbackHandler.removeCallbacks(progressTicker);
                playbackHandler.postDelayed(progressTicker, endtime - starttime);
            } catch (Exception ignored) {
            }
        }
    };

}
