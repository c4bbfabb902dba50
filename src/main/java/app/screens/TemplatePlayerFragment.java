/*
 * The template travels as Gson JSON in the fragment arguments under "video_object", and
 * onCreateView decodes it, fills the views and builds one ExoPlayer for that view. Playback
 * follows the lifecycle: onResume plays and onPause pauses, and both the view teardown and the
 * fragment teardown release the player. Because onCreateView always runs before onResume, the
 * player exists by the time play is first called. Every method that touches the player checks for
 * null first, so calls made before the player is built or after it is released do nothing.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.welvanor.luv.LuvMyApplication;
import com.welvanor.luv.luv_activity.LuvPlayVideoActivityss;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import app.databinding.LikeVideoBinding;
import app.util.VideoCacheHolder;
import res.Layouts;

/**
 * One page of the template pager: plays the template's video in a loop (HLS or progressive,
 * through the app's video cache) while the page is current, shows its title and premium mark,
 * toggles it as a favourite, and opens it in LuvPlayVideoActivityss, as the template lists do.
 */
public class TemplatePlayerFragment extends Fragment {
    /**
     * Null until onCreateView decodes the arguments; it stays null when there are no arguments,
     * and the view is then left unfilled.
     */
    private Template template;
    private LikeVideoBinding binding;
    /**
     * One player per created view: it is null before preparePlayer runs and again after
     * releasePlayer.
     */
    private SimpleExoPlayer player;

    /**
     * Fragments are re-created by the system through the no-argument constructor, with the saved
     * arguments restored, so the template still arrives through getArguments.
     */
    public TemplatePlayerFragment() {
    }

    /**
     * The template is stored only in the arguments and not in the field, so a re-created fragment
     * can rebuild it. The field is set in onCreateView.
     */
    public TemplatePlayerFragment(Template template) {
        Bundle args = new Bundle();
        args.putString("video_object", new Gson().toJson(template));
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, Layouts.row_swipable_video, container, false);
        if (getArguments() != null) {
            template = new Gson().fromJson(getArguments().getString("video_object"), Template.class);
        }
        // Without a template, no listeners are attached and no player is built, so player stays
        // null and the pause and resume calls are no-ops.
        if (template == null) return binding.getRoot();
        binding.titleText.setText(template.getTitle());
        // A premium flag of 1 shows the animation view; any other value hides it.
        binding.animation.setVisibility(template.getIsPremium() == 1 ? View.VISIBLE : View.GONE);
        // The liked state is read from storage, so it is correct again every time the view is
        // created.
        binding.likeButton.setSelected(LuvGlobals.containsId(requireActivity(), template.getId()));
        binding.likeButton.setOnClickListener(v -> toggleFavourite());
        Glide.with(this).load(template.getThumbUrl()).into(binding.thumbnail);
        // The built-in controls are hidden, and a tap on the video toggles play and pause instead.
        binding.playerView.setUseController(false);
        binding.playerView.setOnClickListener(v -> togglePlayback());
        binding.downloadIcon.setOnClickListener(v -> openTemplate());
        preparePlayer();
        return binding.getRoot();
    }

    private void preparePlayer() {
        // The player does not start on its own; playback begins when onResume calls resumePlayer.
        player = new SimpleExoPlayer.Builder(requireContext()).build();
        // REPEAT_MODE_ONE restarts the single item when it ends, which makes the video loop.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The spinner shows only while buffering. The thumbnail is hidden the first time
                // the player becomes ready, and nothing in this class shows it again.
                binding.progressBar.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                if (state == Player.STATE_READY) binding.thumbnail.setVisibility(View.GONE);
            }
        });
        binding.playerView.setPlayer(player);
        player.setMediaSource(buildMediaSource(Uri.parse(template.getVideoUrl())));
        player.prepare();
    }

    private MediaSource buildMediaSource(Uri uri) {
        // Reads go through the shared video cache and fall back to the app's upstream data source.
        // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache error.
        CacheDataSource.Factory factory = new CacheDataSource.Factory()
                .setCache(VideoCacheHolder.getCache(requireContext()))
                .setUpstreamDataSourceFactory(LuvMyApplication.getInstance().buildDataSourceFactory(null))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        // The type is inferred from the URI. For example, a path ending in .m3u8 uses HLS, while
        // any other type, such as an .mp4 URL, uses the progressive source.
        if (Util.inferContentType(uri) == C.TYPE_HLS) {
            return new HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri));
        }
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri));
    }

    private void togglePlayback() {
        if (player == null) return;
        if (player.isPlaying()) pausePlayer();
        else resumePlayer();
    }

    /**
     * The button state is re-read from storage instead of being flipped locally, so it always
     * matches what was stored.
     */
    private void toggleFavourite() {
        if (LuvGlobals.containsId(requireActivity(), template.getId())) {
            LuvAppPreferences.removeLikedVideo(requireActivity(), template.getId());
        } else {
            LuvAppPreferences.addLikedVideo(requireActivity(), template.getId());
        }
        binding.likeButton.setSelected(LuvGlobals.containsId(requireActivity(), template.getId()));
    }

    /**
     * Pauses first so that the video stops as the template screen opens.
     */
    private void openTemplate() {
        pausePlayer();
        Intent intent = new Intent(requireActivity(), LuvPlayVideoActivityss.class);
        // With CLEAR_TOP, an existing instance of that activity in the task is brought forward and
        // the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("video_object", new Gson().toJson(template));
        startActivity(intent);
    }

    /**
     * These two are public and null-safe, so they can be called from outside the fragment at any
     * time, even after the player has been released.
     */
    public void pausePlayer() {
        if (player != null) player.pause();
    }

    public void resumePlayer() {
        if (player != null) player.play();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing again in onDestroy is harmless, because releasePlayer skips the work once the
        // field is null.
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Setting the field to null turns later pause, resume and release calls into no-ops.
            player = null;
        }
    }
}
