/*
 * Shows every song that MediaLibrary finds, lets the user switch to an album list, and opens a
 * dialog where a range bar picks the start point of a song. Loading runs in SongAlbumLoader off
 * the main thread, and its result fills the albums list, with an "ALL" entry first, and the song
 * list through setSongAlbum. While the dialog is open, one shared MediaPlayer plays the song, and
 * pollRunnable and seekRunnable keep sending it back to seekPosition in a loop. onSongCut releases
 * the player, broadcasts the chosen title, path and positions, and then leaves the screen.
 */
package com.welvanor.luv.luv_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import res.ColorIds;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.StringRes;
import app.res.StyleRes;

import app.status.SongItemAnimator;
import app.status.MediaLibrary;

import app.adapter2.AlbumAdapter;
import app.adapter2.SongAdapter;

import app.databinding.SearchFragmentLayout;
import app.databinding.SeekRangeBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSongAlbum;
import com.welvanor.luv.luv_model.ModelSongList;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.lang.ref.WeakReference;
import java.util.Vector;

/**
 * lists the songs from MediaLibrary, toggles an album list, and opens a dialog to pick a start point
 * in a song; the preview loops and the choice is broadcast
 */
public class LuvSongListActivity extends AppCompatActivity {
    private SearchFragmentLayout binding;
    private Activity activity;

    /**
     * Backing lists handed to SongAdapter and AlbumAdapter in onCreate; albums stays empty until
     * the loader finishes, so album toggling does nothing before then.
     */
    private Vector songs = new Vector();
    private Vector albums = new Vector();
    private SongAdapter songAdapter;
    private AlbumAdapter albumAdapter;
    /**
     * One player is reused for every preview; releasePlayer and onDestroy release it, and after
     * that the calls inside the try blocks below throw and are caught.
     */
    private MediaPlayer mediaPlayer;
    /**
     * pollRunnable is posted on playbackHandler and seekRunnable on seekHandler, so each must be
     * removed from its own handler; stopPlayer removes only pollRunnable, while onDestroy clears
     * both.
     */
    private Handler playbackHandler;
    private Handler seekHandler;

    /**
     * editing gates the preview loop in playSong; editMode makes back press reset the screen
     * instead of leaving; albumsVisible records which list resetEditState restores.
     */
    private boolean editing = false;
    private boolean editMode = false;
    private boolean albumsVisible = false;

    /**
     * seekPosition and gapEnd hold the range bar's left and right thumbs in milliseconds;
     * gapSeconds is the "audio_gap" intent extra in seconds, 0 when absent.
     */
    private long seekPosition = 0;
    private long gapEnd = 0;
    private long gapSeconds = 0;
    private String selectedPath = "";

    // jumps back to the chosen start position one second later
    final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Removing first keeps at most one seekRunnable queued, so repeated triggers do
                // not stack extra jumps.
                seekHandler.removeCallbacks(seekRunnable);
                seekHandler.postDelayed(seekRunnable, 1000L);
            } catch (Exception ex) {
            }
        }
    };

    // restarts the selected part and schedules the next loop after the gap
    final Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Together with pollRunnable this forms a loop with a period of gapSeconds plus
                // one second: with gapSeconds 5 the song jumps back to seekPosition every 6 s. The
                // int cast holds for positions below about 24 days of milliseconds.
                mediaPlayer.seekTo((int) seekPosition);
                playbackHandler.removeCallbacks(pollRunnable);
                playbackHandler.postDelayed(pollRunnable, gapSeconds * 1000L);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Leaves edit mode: stops the preview, then shows the album list or the song list according to
     * albumsVisible, and shows resultsContainer only when no albums were loaded.
     */
    private void resetEditState() {
        editMode = false;
        stopPlayer();

        songAdapter.clearFilter();
        if (albumsVisible) {
            binding.noResultsContainer.setVisibility(View.VISIBLE);
            binding.suggestionsList.setVisibility(View.GONE);
        } else {
            binding.noResultsContainer.setVisibility(View.GONE);
            binding.suggestionsList.setVisibility(View.VISIBLE);
        }

        binding.filterContainer.setVisibility(View.GONE);
        if (albums.size() > 0) {
            binding.resultsContainer.setVisibility(View.GONE);
        } else {
            binding.filterContainer.setVisibility(View.GONE);
            binding.resultsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets seekPosition and gapEnd to 0, so a dialog confirmed without moving the thumbs reports
     * the song start. The local binding is the dialog's own and hides the activity field inside
     * this method. The dialog cannot be cancelled by back or an outside touch, so only divider,
     * startLayout and endLayout close it.
     */
    private void showEditDialog(String title, String path) {
        editing = true;
        seekPosition = 0;
        gapEnd = 0;
        SeekRangeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), IdRes.dialogSongCut, null, false);
        Dialog dialog = new Dialog(activity, StringRes.dialogTheme);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        if (!dialog.isShowing()) dialog.show();

        // Image load failures are ignored; the dialog still works without the icon.
        try {
            Glide.with(activity)
                    .load(DrawableIds.defaultImage)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.icon);
        } catch (Exception ex) {
        }

        binding.icon.setColorFilter(ContextCompat.getColor(activity, ColorIds.tint));
        binding.divider.setOnClickListener(view -> onEditCancel(dialog, view));
        binding.startLayout.setOnClickListener(view -> onEditDismiss(dialog, view));

        // The bar spans 0 to the song length in milliseconds, and setFixGap is given the gap in
        // milliseconds as well, to match that unit.
        binding.rangeSeekBar.setRangeMin(0.0F).setRangeMax(getSongDuration(activity, path))
                .setFixGap(gapSeconds * 1000)
                .setLeftThumbDrawable(DrawableIds.thumbDrawable)
                .setRightThumbDrawable(DrawableIds.thumbDrawable)
                .setLeftThumbHighlightDrawable(DrawableIds.trackDrawable)
                .setRightThumbHighlightDrawable(DrawableIds.trackDrawable)
                .setCornerRadius(2).apply();

        // editing is already true here, so playSong also starts the loop timer.
        playSong(path);
        // labelFirst shows the total length; labelThird and labelSecond follow the left and right
        // thumbs, starting at 0 and at the gap.
        binding.labelFourth.setText(LuvGlobals.formatElapsedTime(0L));
        binding.labelFirst.setText(LuvGlobals.formatElapsedTime(getSongDuration(activity, path)));
        binding.labelThird.setText(LuvGlobals.formatElapsedTime(0L));
        binding.labelSecond.setText(LuvGlobals.formatElapsedTime(gapSeconds * 1000));

        binding.rangeSeekBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> updateRangeLabels(binding, minValue, maxValue));
        // The change listener only updates labels while dragging; the final-value listener moves
        // playback once the thumb is let go.
        binding.rangeSeekBar.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> onRangeFinalValue(minValue, maxValue));
        binding.endLayout.setOnClickListener(view -> onSongCut(title, path, dialog, view));
    }

    @Override
    public void onBackPressed() {
        // editMode turns back press into a return to the song list instead of finishing.
        if (editMode) {
            resetEditState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.navigationBar));

        binding = DataBindingUtil.setContentView(this, IdRes.activitySongList);
        binding.subtitleText.setText(getString(StyleRes.songListTitle));
        binding.clearIcon.setOnClickListener(view -> onBackClicked(view));

        // Created on the main thread in onCreate, so both runnables run there, alongside the
        // player's other calls.
        playbackHandler = new Handler();
        seekHandler = new Handler();
        mediaPlayer = new MediaPlayer();
        // Read before the adapters and the loader are built, since both take gapSeconds.
        gapSeconds = this.getIntent().getLongExtra("audio_gap", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        songAdapter = new SongAdapter(songs, activity, gapSeconds);
        albumAdapter = new AlbumAdapter(albums, activity);

        binding.suggestionsList.setLayoutManager(layoutManager);
        binding.suggestionsList.setItemAnimator(new SongItemAnimator());
        binding.suggestionsList.setAdapter(songAdapter);

        binding.resultsList.setLayoutManager(new LinearLayoutManager(activity));
        binding.resultsList.setAdapter(albumAdapter);
        binding.noResultsContainer.setOnClickListener(null);
        binding.contentContainer.setOnClickListener(view -> onAlbumsToggle(view));

        // setLoading(true) keeps progress visible until SongAlbumLoader's onPostExecute hides it.
        initEmptyState();
        setLoading(true);
        checkFirstRun();
        loadSongList();
    }

    private void initEmptyState() {
    }

    private void onAlbumsToggle(View view) {
        // False until loading finishes; afterwards albums holds at least the "ALL" entry.
        if (albums.size() > 0) {
            LuvGlobals.playSound(activity, ColorRes.clickSound);
            // The visibility of noResultsContainer is the toggle state: gone means songs are
            // showing, so this branch switches to albums and stops any preview.
            if (binding.noResultsContainer.getVisibility() == View.GONE) {
                albumsVisible = true;
                stopPlayer();
                songAdapter.clearFilter();
                binding.resultsList.smoothScrollToPosition(0);
                binding.noResultsContainer.setVisibility(View.VISIBLE);
                binding.suggestionsList.setVisibility(View.GONE);
                binding.searchIcon.setImageResource(DrawableIds.hideAlbumsIcon);
            } else {
                hideAlbums();
            }
        }
    }

    private void onBackClicked(View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        onBackPressed();
    }

    private void checkFirstRun() {
        if (LuvAppPreferences.getAdShow(activity)) {
            if (!LuvAppPreferences.isFeatureEnabled(activity)) {
                showPlaceholder();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guards against a pause before onCreate built the adapter; leaving the screen stops
        // playback and clears the adapter's filter.
        if (songAdapter != null) {
            songAdapter.clearFilter();
            stopPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before release, so no queued runnable touches the released player.
        playbackHandler.removeCallbacks(pollRunnable);
        seekHandler.removeCallbacks(seekRunnable);
        mediaPlayer.release();
        super.onDestroy();
    }

    private void showPlaceholder() {
    }

    public void stopPlayer() {
        try {
            // stop throws IllegalStateException when the player was never prepared, for example
            // before any preview; the catch keeps that from crashing.
            mediaPlayer.stop();
            playbackHandler.removeCallbacks(pollRunnable);
        } catch (Exception ex) {
        }
    }

    public void playSong(String filePath) {
        try {
            // reset returns the player to idle from any state so a new data source can be set, and
            // prepare runs synchronously on the calling thread. If any step throws, nothing plays
            // and no loop is scheduled.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (editing) {
                playbackHandler.removeCallbacks(pollRunnable);
                // The first jump back comes gapSeconds plus one second after start, through
                // pollRunnable and then seekRunnable.
                playbackHandler.postDelayed(pollRunnable, gapSeconds * 1000);
            }
        } catch (Exception ex) {
        }
    }

    public void releasePlayer() {
        mediaPlayer.release();
        playbackHandler.removeCallbacks(pollRunnable);
    }

    private void setLoading(boolean state) {
        if (state) {
            binding.loadingProgress.setVisibility(View.VISIBLE);
        } else {
            binding.loadingProgress.setVisibility(View.GONE);
        }
    }

    private void loadSongList() {
        new SongAlbumLoader(this).execute();
    }

    /**
     * Replaces the visible song list, and albumName becomes the subtitle; resultsContainer shows
     * only for an empty list.
     */
    public void setSongAlbum(Vector<ModelSongList> songList, String albumName) {
        binding.subtitleText.setText(albumName);
        songs.clear();
        if (songList.size() > 0) {
            binding.resultsContainer.setVisibility(View.GONE);
            binding.filterContainer.setVisibility(View.GONE);
        } else {
            binding.resultsContainer.setVisibility(View.VISIBLE);
            binding.filterContainer.setVisibility(View.GONE);
        }
        songAdapter.updateSongs(songList, "");
        // every eighth song is flagged as an ad slot
        for (int i = 0; i < songList.size(); i++) {
            // With 20 songs, indexes 7 and 15 are flagged and all others are cleared, so flags
            // from an earlier list do not persist.
            if ((i + 1) % 8 == 0) {
                songList.get(i).setAdSlot(true);
            } else {
                songList.get(i).setAdSlot(false);
            }
        }
        // songs is refilled after flagging, so it holds the same objects that were passed to
        // updateSongs.
        songs.addAll(songList);
        binding.suggestionsList.scrollToPosition(0);
    }

    /**
     * Static with a WeakReference so the pending task does not keep a closed activity alive; when
     * the activity is gone, doInBackground returns the empty albumResults and onPostExecute does
     * nothing.
     */
    private static class SongAlbumLoader extends AsyncTask<Void, Void, Vector> {
        WeakReference<LuvSongListActivity> activityRef;
        Vector albumResults = new Vector();

        SongAlbumLoader(LuvSongListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Vector doInBackground(Void... objects) {
            LuvSongListActivity activity = activityRef.get();
            if (activity != null)
                albumResults = MediaLibrary.loadAlbums(activity, activity.gapSeconds);
            return albumResults;
        }

        @Override
        protected void onPostExecute(Vector albumVector) {
            super.onPostExecute(albumVector);
            LuvSongListActivity activity = activityRef.get();
            if (activity != null) {
                activity.setLoading(false);
                if (albumVector.isEmpty()) {
                    activity.binding.resultsContainer.setVisibility(View.VISIBLE);
                    activity.binding.filterContainer.setVisibility(View.GONE);
                } else {
                    activity.binding.filterContainer.setVisibility(View.GONE);
                    activity.binding.resultsContainer.setVisibility(View.GONE);
                }

                final Vector<ModelSongList> allSongs = new Vector<>();
                // Assumes MediaLibrary returns ModelSongAlbum elements; the flattened list becomes
                // the "ALL" album, which goes first in albums and is shown as the initial song
                // list.
                for (ModelSongAlbum modelSongAlbum : (Vector<ModelSongAlbum>) albumVector) {
                    allSongs.addAll(modelSongAlbum.getSongs());
                }

                activity.setSongAlbum(allSongs, "ALL");
                activity.albums.add(new ModelSongAlbum("ALL", allSongs));
                activity.albums.addAll(albumVector);
                activity.albumAdapter.notifyDataSetChanged();
            }
        }
    }

    public void editSong(String title, String path) {
        try {
            // Called first as a probe: an unreadable file or a missing duration throws here, so
            // the toast is shown and no dialog or playback starts.
            getSongDuration(activity, path);
            showEditDialog(title, path);
        } catch (Exception ex) {
            LuvGlobals.showToast(activity, "Sorry, this music file is corrupted!");
        }
    }

    /**
     * Closing without choosing stops the preview, and stopPlayer also removes the pending
     * pollRunnable.
     */
    private void onEditCancel(Dialog dialog, View view) {
        dialog.dismiss();
        stopPlayer();
        songAdapter.clearFilter();
    }

    private void onEditDismiss(Dialog dialog, View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        dialog.dismiss();
        stopPlayer();
        songAdapter.clearFilter();
    }

    /**
     * Releases the player before broadcasting, then dismisses the dialog and returns through
     * onBackPressed 100 ms later on the main looper. seek_pos and gap_end_value are the thumb
     * positions in milliseconds, and audio_cut_value is seekPosition formatted by LuvGlobals.
     */
    private void onSongCut(String title, String path, Dialog dialog, View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        playbackHandler.removeCallbacks(pollRunnable);
        releasePlayer();

        Intent broadcastIntent = new Intent("com.welvanor.luv.luv_activity.BROADCAST_AUDIO_FILE");
        broadcastIntent.putExtra("audio_title", title);
        broadcastIntent.putExtra("audio_path", path);
        broadcastIntent.putExtra("seek_pos", seekPosition);
        broadcastIntent.putExtra("gap_end_value", gapEnd);
        broadcastIntent.putExtra("audio_cut_value", LuvGlobals.formatDuration(seekPosition));

        dialog.dismiss();
        sendBroadcast(broadcastIntent);
        new Handler(Looper.getMainLooper()).postDelayed(this::goBack, 100);
    }

    /**
     * The casts assume the bar reports Long values; any other Number type would throw
     * ClassCastException on the UI thread.
     */
    private static void updateRangeLabels(SeekRangeBinding binding, Number minValue, Number maxValue){
        binding.labelThird.setText(LuvGlobals.formatElapsedTime(((Long) minValue)));
        binding.labelSecond.setText(LuvGlobals.formatElapsedTime(((Long) maxValue)));
    }

    /**
     * Starts playback if it had stopped, jumps to the new start and restarts the loop timer, so
     * with gapSeconds 5 the next jump back comes 6 s after the thumb is let go. Errors are
     * reported to Crashlytics rather than thrown.
     */
    private void onRangeFinalValue(Number minValue, Number maxValue){
        try {
            seekPosition = (Long) minValue;
            gapEnd = (Long) maxValue;

            if (!mediaPlayer.isPlaying()) mediaPlayer.start();
            mediaPlayer.seekTo((int) seekPosition);
            playbackHandler.removeCallbacks(pollRunnable);
            playbackHandler.postDelayed(pollRunnable, gapSeconds * 1000);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void goBack() {
        onBackPressed();
    }
    
    /**
     * Restores the song list and the show-albums icon, reversing the album branch of
     * onAlbumsToggle.
     */
    public void hideAlbums() {
        albumsVisible = false;
        binding.noResultsContainer.setVisibility(View.GONE);
        binding.suggestionsList.setVisibility(View.VISIBLE);
        binding.searchIcon.setImageResource(DrawableIds.showAlbumsIcon);
    }

    /**
     * Returns the length in milliseconds from the file's metadata. Throws if the source cannot be
     * opened or the duration is missing, since parseInt of null gives NumberFormatException; the
     * retriever is released either way, and errors from release are ignored.
     */
    private int getSongDuration(Activity activity, String path) {
        Uri songUri = Uri.parse(path);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(activity, songUri);
            return Integer.parseInt(mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ex) {
            }
        }
    }
}
