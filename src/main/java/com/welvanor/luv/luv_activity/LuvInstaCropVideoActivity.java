/*
 * Previews a local video in a looping ExoPlayer. On request, it uses FFmpegKit to lay the video
 * onto a white square canvas sized to the template height and writes the result under the public
 * Downloads folder, then broadcasts a share result and closes. Intent extras supply the source
 * path, the output file name and a JSON template, which Gson parses. The encoding flag links the
 * steps: while it is set, playback stays paused across resume, and back presses or taps on divider
 * replay a fade animation and do nothing else. FFmpeg callbacks reach views only through
 * runOnUiThread and small Runnable classes.
 */
package com.welvanor.luv.luv_activity;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.welvanor.luv.LuvMyApplication;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.templateModel.Template;

import app.databinding.PlayerLayoutBinding;
import res.AnimRes;
import res.ColorIds;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.StyleRes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for UI state and user interactions.
 */
public class LuvInstaCropVideoActivity extends AppCompatActivity {

	private PlayerView playerView;
	private DataSource.Factory dataSourceFactory;
	private ExoPlayer player;
	private MediaSource mediaSource;
	private String filePath;
	private String fileName;
	private Template template;
	/**
	 * Saved on pause and release and reset to 0 when playback ends; playPausePlayer seeks here
	 * before playing, so the pair keeps the position across pause and resume.
	 */
	private long playbackPosition = 0;
	FFmpegSession ffmpegSession;
	PlayerLayoutBinding binding;
	/**
	 * Length of the source in ms, read in onCreate. It sets FFmpeg's -t limit, and
	 * ProgressUpdateRunnable skips all updates while it is 0.
	 */
	long durationMs = 0;
	/**
	 * Lets the first onResume after onCreate skip playPausePlayer, because initPlayer has already
	 * asked for playback.
	 */
	private boolean firstResume = true;
	Activity activity;
	/**
	 * True from startVideoEncoding until onEncodingFinished; blocks back, play/pause and
	 * auto-resume while FFmpeg runs.
	 */
	private boolean encoding = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.navigationBar));
		binding = DataBindingUtil.setContentView(this, IdRes.activityInstaCropVideo);
		activity = this;
		binding.bufferBar.setProgress(1);
		binding.bufferBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), DrawableIds.progressDrawable, null));
		// The posted runnable sets the value again after the bar is attached, so the bar holds 1
		// once it is on screen.
		binding.bufferBar.post(new Runnable() {
			@Override
			public void run() {
				binding.bufferBar.setProgress(1);
			}
		});
		dataSourceFactory = createDataSourceFactory();
		playerView = binding.playerView;
		// FilePath must name a readable local file: it feeds MediaPlayer for the duration, the
		// player source and the FFmpeg input.
		filePath = getIntent().getStringExtra("FilePath");
		Gson gson = new Gson();
		// video_object is the template as JSON; its width and height set the canvas size and the
		// overlay offset during encoding.
		template = gson.fromJson(getIntent().getStringExtra("video_object"), Template.class);
		fileName = getIntent().getStringExtra("FileName");
		durationMs = getVideoDuration(filePath);

		// Setup click listeners
		binding.thumbnail.setOnClickListener(this::onBackClick);
		binding.divider.setOnClickListener(this::onPlayPauseClick);
		binding.authorText.setOnClickListener(this::onSkipClick);
		binding.titleText.setOnClickListener(this::onShareClick);

		initPlayer();
	}

	/**
	 * Releasing here frees the player and stores its last position.
	 */
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	protected void onPause() {
		super.onPause();
		if (!firstResume) {
			playPausePlayer(false);
		}
	}

	/**
	 * Playback restarts only on later resumes and never while encoding; the first resume only
	 * clears firstResume.
	 */
	protected void onResume() {
		super.onResume();
		if (!firstResume && !encoding) {
			playPausePlayer(true);
		} else {
			firstResume = false;
		}
	}

	private DataSource.Factory createDataSourceFactory() {
		return LuvMyApplication.getInstance().buildDataSourceFactory(null);
	}

	/**
	 * Only C.TYPE_HLS, built as HLS, and C.TYPE_OTHER, built as progressive, are handled. Any other type
	 * throws while the player is being prepared.
	 */
	private MediaSource createMediaSource(Uri uri) {
		int type = Util.inferContentType(uri, null);
		switch (type) {
		case C.TYPE_HLS:
			return new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(MediaItem.fromUri(uri));
		case C.TYPE_OTHER:
			ProgressiveMediaSource.Factory progressiveFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
			return progressiveFactory.createMediaSource(MediaItem.fromUri(uri));
		case C.TYPE_DASH:
		case C.TYPE_SS:
		case C.TYPE_RTSP:
		default:
			throw new IllegalStateException("Unsupported type: " + type);
		}
	}

	/**
	 * Pauses the preview, marks encoding, resets the bar to 1 and raises it to 5 after 500 ms. It
	 * then builds an FFmpeg argument list and runs it asynchronously; the completion, log and
	 * statistics callbacks go to onFfmpegSessionComplete, onEncodingLog and onEncodingProgress.
	 */
	private void startVideoEncoding() {
		playPausePlayer(false);
		encoding = true;
		binding.bufferBar.setProgress(1);
		new Handler().postDelayed(() -> {
			setInitialProgress();
		}, 500);
		// The canvas is a square with sides equal to the template height, and the video sits
		// centred across it at y 0. Example: width 1080 and height 1920 give a 1920x1920 canvas
		// and an x offset of (1920 - 1080) / 2 = 420.
		int canvasWidth = template.getHeight();
		int overlayXPosition = (template.getHeight() - template.getWidth()) / 2;

		List<String> command = new ArrayList<>();
		command.add("-y");
		command.add("-i");
		command.add(filePath);
		command.add("-filter_complex");
		// A white color source becomes [over], input 0 is overlaid on it at the computed x offset,
		// and the result is labelled [out].
		command.add("\"color=color=white:size=" + canvasWidth + "x" + template.getHeight() + "[over];[over][0]overlay=" + overlayXPosition + ":0[out]\"");
		command.add("-map");
		// The input's audio stream is kept as is, and the composed [out] stream supplies the
		// video.
		command.add("0:a");
		command.add("-map");
		command.add("[out]");
		command.add("-t");
		// -t takes seconds, so durationMs is divided by 1000: 12345 ms becomes 12.345, which caps
		// the output at the source length.
		command.add("" + ((float) durationMs / 1000));
		command.add("-qscale:v");
		command.add("3");
		// Output goes to the same path onShareClick checks; the -y above lets FFmpeg overwrite a
		// file there without asking.
		command.add(getOutputDirectory(activity) + fileName);
		Log.i("FFMPEG>>>", "Height: "+template.getHeight()+" Width: "+ template.getWidth()+ " CenterPoint: "+overlayXPosition+" Length(seconds): "+((float) durationMs / 1000));
		try {
			// Registers a process-wide log callback, so every FFmpeg message from any session goes
			// to logcat.
			FFmpegKitConfig.enableLogCallback(message -> {
				logFfmpegMessage(message);
			});

			// executeAsync returns at once and its callbacks run on FFmpegKit's threads, so each
			// handler switches to the UI thread before it touches views.
			ffmpegSession = FFmpegKit.executeAsync(String.join(" ", command),
					session -> {
						onFfmpegSessionComplete(session);
					},
					log -> {
						onEncodingLog(log);
					},
					statistics -> {
						onEncodingProgress(statistics);
					}
			);
		} catch (Exception e) {
			Log.e("FFMPEG>>>", Log.getStackTraceString(e));
		}
	}

	/**
	 * Builds Downloads/<app folder name>, creating it if absent, and returns it with a trailing
	 * separator so a file name can be appended directly.
	 */
	private String getOutputDirectory(Context context) {
		String outputDir, delimiter;
		String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
		delimiter = File.separator;
		outputDir = root + delimiter + context.getResources().getString(StyleRes.appFolderName);
		File myDir = new File(outputDir);
		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		return myDir.getAbsolutePath() + delimiter;
	}

	/**
	 * MediaPlayer.create is used only to read the length in ms; activity must already be set, and
	 * onCreate sets it before it calls this.
	 */
	private int getVideoDuration(String filePath) {
		final MediaPlayer mp = MediaPlayer.create(activity, Uri.fromFile(new File(filePath)));
		return mp.getDuration();
	}

	/**
	 * Builds the player only once, with a listener that shows loadingBar while buffering and hides
	 * it in other states. At STATE_ENDED the listener resets the position to 0 and plays again, so
	 * the preview loops. Play is requested before the source is prepared, so playback starts as
	 * soon as the source is ready.
	 */
	private void initPlayer() {
		if (player == null) {
			player = new ExoPlayer.Builder(activity).build();
			playerView.setPlayer(player);
			playerView.setBackgroundColor(Color.WHITE);
			playerView.setUseController(false);
			player.addListener(new Player.Listener() {
				@Override
				public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
					if (playbackState == Player.STATE_ENDED) {
						binding.loadingBar.setVisibility(View.GONE);
						playbackPosition = 0;
						playPausePlayer(true);
					} else if (playbackState == Player.STATE_BUFFERING) {
						binding.loadingBar.setVisibility(View.VISIBLE);
					} else if (playbackState == Player.STATE_READY) {
						binding.loadingBar.setVisibility(View.GONE);
					} else if (playbackState == Player.STATE_IDLE) {
						binding.loadingBar.setVisibility(View.GONE);
					}
				}
			});
			playPausePlayer(true);
		}
		preparePlayerSource();
	}

	private static void onEncodingLog(com.arthenica.ffmpegkit.Log log) {
	}

	/**
	 * Called for each statistics update; the progress change itself runs on the UI thread.
	 */
	private void onEncodingProgress(Statistics statistics) {
		runOnUiThread(new ProgressUpdateRunnable(this, statistics));
	}

	/**
	 * Runs 500 ms after encoding starts; ProgressUpdateRunnable does not apply values under 5, so
	 * this value stays until reported progress reaches it.
	 */
	private void setInitialProgress() {
		binding.bufferBar.setProgress(5);
	}

	private static void logFfmpegMessage(com.arthenica.ffmpegkit.Log message) {
		String text = message.getMessage();
		Log.e("FFmpegKitConfig", text);
	}

	/**
	 * encoding must be false before shareVideo, because its delayed onBackPressed would otherwise
	 * replay the overlay animation and not close the screen.
	 */
	private void onEncodingFinished() {
		binding.bufferBar.setVisibility(View.GONE);
		encoding = false;
		shareVideo();
	}

	/**
	 * Success goes to onEncodingFinished; any other return code, including a cancel, shows an
	 * error toast through ShowErrorRunnable.
	 */
	private void onFfmpegSessionComplete(FFmpegSession session) {
		if (ReturnCode.isSuccess(session.getReturnCode())) {
			Log.i("FFMPEG>>>", "FFMPEG finished!");
			runOnUiThread(() -> {
				onEncodingFinished();
			});
		} else {
			runOnUiThread(new ShowErrorRunnable(this));
		}
	}

	private void onBackClick(View view) {
		LuvGlobals.playSound(activity, ColorRes.clickSound);
		onBackPressed();
	}

	/**
	 * Toggles playback by the player's current state; during encoding the tap only replays the
	 * overlay fade.
	 */
	private void onPlayPauseClick(View view) {
		if (!encoding) {
			if (player != null) {
				if (player.isPlaying()) {
					playPausePlayer(false);
				} else {
					playPausePlayer(true);
				}
			}
		} else {
			animateOverlay();
		}
	}

	private void onSkipClick(View view) {
		LuvGlobals.playSound(activity, ColorRes.clickSound);
		skipVideo();
	}

	/**
	 * If the output file already exists, it is shared without encoding again. Otherwise a bitmap
	 * of filePath goes into muteIcon with Glide's memory and disk caches off, the bar appears
	 * after 500 ms through DelayedShowProgress, authorText and titleText hide, and encoding
	 * starts.
	 */
	private void onShareClick(View view) {
		LuvGlobals.playSound(activity, ColorRes.clickSound);
		String saveFilePath = getOutputDirectory(activity) + fileName;
		File file = new File(saveFilePath);

		if (!file.exists()) {
			binding.countText.setText("Crafting video...");
			binding.muteIcon.setVisibility(View.VISIBLE);
			try {
				Glide.with(activity)
						.asBitmap()
						.load(filePath)
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.into(binding.muteIcon);
			} catch (Exception ignored) {
			}
			binding.bufferBar.setProgress(1);
			new Handler().postDelayed(new DelayedShowProgress(this), 500);
			binding.authorText.setVisibility(View.GONE);
			binding.titleText.setVisibility(View.GONE);

			startVideoEncoding();
		} else {
			shareVideo();
		}
	}

	private void finishAfterShare() {
		onBackPressed();
	}

	private void finishAfterSkip() {
		onBackPressed();
	}

	/**
	 * prepare(source, true, false) resets the position to the start of the source but keeps the
	 * player's state.
	 */
	private void preparePlayerSource() {
		mediaSource = createMediaSource(Uri.parse(filePath));
		player.prepare(mediaSource, true, false);
	}

	/**
	 * Replays the fade-in on playIcon and countText; because it posts to the UI thread, any thread
	 * can call it.
	 */
	private void animateOverlay() {
		try {
			runOnUiThread(new Runnable() {
				public void run() {
					Animation fadeIn = AnimationUtils.loadAnimation(activity, AnimRes.overlayFadeIn);
					binding.playIcon.startAnimation(fadeIn);
					binding.countText.startAnimation(fadeIn);
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Broadcasts the result with ShareToFeeds true, then closes through onBackPressed after 100
	 * ms; skipVideo does the same with false.
	 */
	private void shareVideo() {
		Intent intent = new Intent("com.welvanor.luv.BR_INSTA_CROP");
		intent.putExtra("ShareToFeeds", true);
		sendBroadcast(intent);
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			finishAfterShare();
		}, 100);
	}

	private void skipVideo() {
		Intent intent = new Intent("com.welvanor.luv.BR_INSTA_CROP");
		intent.putExtra("ShareToFeeds", false);
		sendBroadcast(intent);
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			finishAfterSkip();
		}, 100);
	}

	/**
	 * Does nothing before initPlayer or after releasePlayer. Playing also hides loadingBar,
	 * because a resume from a paused, ready player may not report a new state.
	 */
	private void playPausePlayer(boolean play) {
		if (player != null) {
			if (play) {
				player.seekTo(playbackPosition);
				player.setPlayWhenReady(true);
				player.getPlaybackState();
				binding.playIcon.setVisibility(View.GONE);
				binding.loadingBar.setVisibility(View.GONE);
			} else {
				playbackPosition = player.getCurrentPosition();
				player.setPlayWhenReady(false);
				player.getPlaybackState();
				binding.playIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Clearing player and mediaSource makes later playPausePlayer calls do nothing, and initPlayer
	 * would build a new player.
	 */
	private void releasePlayer() {
		if (player != null) {
			playbackPosition = player.getCurrentPosition();
			player.release();
			player = null;
			mediaSource = null;
			Log.i("Player>>>", "Player released");
		}
	}

	/**
	 * While encoding, back is swallowed and only animates the overlay; once the activity is
	 * finishing, it does nothing at all.
	 */
	public void onBackPressed() {
		if (!encoding) {
			super.onBackPressed();
		} else {
			if (!isFinishing()) {
				animateOverlay();
			}
		}
	}
}
