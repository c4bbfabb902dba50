/*
 * Lists the .mp4 and .3gp files in the app's folder under public Downloads, newest first, in a
 * two-column staggered grid, and rescans whenever a BR_DELETE_VIDEO broadcast arrives.
 * LoadVideosTask scans off the UI thread, reads each file's dimensions and rotation, and moves the
 * results into arrayList on the UI thread. A 500 ms timer loads an interstitial ad shortly before
 * the ad interval runs out. A back press shows that ad, and continueAfterAd then finishes the
 * screen or opens VVV_VideoSliderActivity for a clicked item, as exitRequested, resumeAction and
 * strClickButton select.
 */
package com.welvanor.luv.luv_activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter2.VideoAdapter;
import app.databinding.MainContentBinding;
import res.ColorIds;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.StyleRes;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSD;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class LuvMyVideoActivity extends AppCompatActivity {
	/**
	 * Backing list shared with VideoAdapter and passed whole to the slider; only onPostExecute and
	 * reloadVideos change it, both on the UI thread.
	 */
	public ArrayList<ModelSD> arrayList = new ArrayList<>();
	/**
	 * Start position given to the slider when strClickButton is PlayVideo.
	 */
	public int lastClicked = 0;
	/**
	 * When it equals PlayVideo, ignoring case, continueAfterAd clears it and opens the slider at
	 * lastClicked.
	 */
	public String strClickButton = "";
	private Activity activity;
	private InterstitialAd interstitialAd;
	/**
	 * Set when a load starts; cleared when an ad is shown or a load fails, which lets the timer
	 * request another.
	 */
	private boolean adRequested = false;
	/**
	 * Set only by onBackPressed; once true, continueAfterAd finishes the activity whatever the
	 * other fields hold.
	 */
	private boolean exitRequested = false;
	/**
	 * Written on the UI thread in onPause and onResume and read by the timer task to hold off ad
	 * loads.
	 */
	private boolean paused = false;
	/**
	 * When it equals resume, ignoring case, continueAfterAd clears it and does nothing else.
	 */
	String resumeAction = "";
	private MainContentBinding binding;
	private VideoAdapter adapter;
	private RecyclerView.LayoutManager mLayoutManager;
	/**
	 * Stays null when ads are off or the feature is enabled, hence the null check in onDestroy.
	 */
	private Timer checkTimer;
	/**
	 * Runs every 500 ms on the timer thread. Once the time since the last shown ad passes the ad
	 * duration minus 9500 ms, one ad is loaded in advance. For example, with a duration of 60000
	 * ms the load starts after 50500 ms. adRequested blocks further loads until an ad is shown or
	 * a load fails, and nothing loads while the screen is paused.
	 */
	private TimerTask adCheckTask = new TimerTask() {
		@Override
		public void run() {
			if (LuvAppPreferences.getAdShow(activity)) {
				if (!LuvAppPreferences.isFeatureEnabled(activity)) {
					if (System.currentTimeMillis() - LuvAppPreferences.getLastDateForAds(activity) > (LuvAppPreferences.getAdDuration(activity) - 9500) && !adRequested) {
						if (!paused) {
							adRequested = true;
							loadInterstitialAd();
						}
					}
				}
			}
		}
	};
	private BroadcastReceiver deleteReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.navigationBar));
		binding = DataBindingUtil.setContentView(this, IdRes.activityMyVideo);
		binding.bodyText.setText(getString(StyleRes.myVideosTitle));

		binding.imageView2.setOnClickListener(this::onBackArrowClick);
		binding.cardView.setOnClickListener(this::onCloseClick);

		// Kept in mLayoutManager so onPostExecute can attach this same instance again.
		final StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		mLayoutManager = staggeredLayoutManager;

		binding.recyclerView.setLayoutManager(mLayoutManager);
		adapter = new VideoAdapter(arrayList, activity);
		binding.recyclerView.setAdapter(adapter);
		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Only the first span's first visible position is checked; once it passes index 5,
				// the scroll-to-top button appears.
				int[] firstVisibleItemPositions = staggeredLayoutManager.findFirstVisibleItemPositions(null);
				if (firstVisibleItemPositions[0] > 5) {
					binding.fab.show();
				} else {
					binding.fab.hide();
				}
			}
		});
		binding.fab.setOnClickListener(this::onScrollToTopClick);

		try {
			// Every matching broadcast clears the grid and starts a full rescan.
			deleteReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					Log.e("checkdelete", "onReceive");
					reloadVideos();
				}
			};
			Log.e("checkdelete", "register");
			// From Android 13 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps
			// broadcasts from other apps out.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				activity.registerReceiver(deleteReceiver, new IntentFilter("com.welvanor.luv.luv_activity.BR_DELETE_VIDEO"), Context.RECEIVER_NOT_EXPORTED);
			} else {
				activity.registerReceiver(deleteReceiver, new IntentFilter("com.welvanor.luv.luv_activity.BR_DELETE_VIDEO"));
			}
		} catch (Exception ex) {
		}
		new LoadVideosTask(this).execute();
		startAdTimer();
	}

	/**
	 * Stops the timer thread and unregisters the receiver; unregisterReceiver throws if
	 * registration had failed, and the catch absorbs that.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (checkTimer != null) {
			checkTimer.cancel();
		}
		try {
			activity.unregisterReceiver(deleteReceiver);
		} catch (Exception ex) {
		}
	}

	/**
	 * Same folder that LuvInstaCropVideoActivity.getOutputDirectory writes to, so encoded videos
	 * appear in this list.
	 */
	private String getDownloadDirectory(Context context) {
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
	 * Empties the grid at once, so removed files disappear before the rescan ends.
	 */
	private void reloadVideos() {
		arrayList.clear();
		adapter.notifyDataSetChanged();
		new LoadVideosTask(this).execute();
	}

	/**
	 * Runs after an ad closes or fails to show, or at once when none is shown. The checks go in
	 * order: exit first, then a pending resume, then a pending PlayVideo click; when none applies,
	 * nothing happens.
	 */
	private void continueAfterAd() {
		if (!exitRequested) {
			if (resumeAction.equalsIgnoreCase("resume")) {
				resumeAction = "";
			} else if (strClickButton.equalsIgnoreCase("PlayVideo")) {
				strClickButton = "";
				Intent intent = new Intent(activity, VVV_VideoSliderActivity.class);
				// CLEAR_TOP brings back a slider already in the task and removes the activities
				// above it; it does not stack a second copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Position", lastClicked);
				intent.putExtra("isDownloadScreen", true);
				intent.putExtra("isrepost", false);
				intent.putExtra("isseekbar", false);
				intent.putExtra("VideoObject", arrayList);
				startActivity(intent);
			}
		} else {
			activity.finish();
		}
	}

	private void onBackArrowClick(View view) {
		LuvGlobals.playSound(activity, ColorRes.clickSound);
		onBackPressed();
	}

	private void onCloseClick(View view) {
		LuvGlobals.playSound(activity, ColorRes.clickSound);
		onBackPressed();
	}

	private void onScrollToTopClick(View view) {
		LuvGlobals.playSound(activity, ColorRes.clickSound);
		binding.recyclerView.smoothScrollToPosition(0);
	}

	/**
	 * The timer thread calls this, so the load is posted to the UI thread.
	 */
	private void loadInterstitialAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdRequest adRequest = new AdRequest.Builder().build();
				InterstitialAd.load(activity, activity.getResources().getString(StyleRes.interstitialAdUnitId), adRequest, new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						storeAd(interstitialAd);
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						LuvMyVideoActivity.this.interstitialAd = null;
						adRequested = false;
					}

					// Keeps the ad for showInterstitialAd and attaches the callbacks that hand
					// control back to continueAfterAd.
					private void storeAd(InterstitialAd interstitialAd) {
						LuvMyVideoActivity.this.interstitialAd = interstitialAd;
						LuvMyVideoActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								continueAfterAd();
							}

							@Override
							public void onAdShowedFullScreenContent() {
								// Dropping the reference means each loaded ad is shown at most
								// once.
								LuvMyVideoActivity.this.interstitialAd = null;
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								LuvMyVideoActivity.this.interstitialAd = null;
								continueAfterAd();
							}
						});
					}
				});
			}
		});
	}

	private void onTimerStart(){

	}

	/**
	 * The first check comes after 500 ms, then one every 500 ms on the timer's own thread. A
	 * TimerTask can be scheduled only once, so this may run only once for each instance.
	 */
	private void startAdTimer() {
		if (LuvAppPreferences.getAdShow(activity)) {
			if (!LuvAppPreferences.isFeatureEnabled(activity)) {
				onTimerStart();
				checkTimer = new Timer("MyVideoActivity");
				checkTimer.schedule(adCheckTask, 500, 500);
			}
		}
	}

	/**
	 * Back does not finish directly: it sets exitRequested, and continueAfterAd finishes the
	 * screen after the ad if one is ready, or at once if not.
	 */
	@Override
	public void onBackPressed() {
		exitRequested = true;
		showInterstitialAd();
	}

	/**
	 * Holds the activity weakly, so a task that outlives the screen does nothing. Results gather
	 * in loaded and reach arrayList only in onPostExecute.
	 */
	private static class LoadVideosTask extends AsyncTask<Void, ModelSD, Void> {
		private final WeakReference<LuvMyVideoActivity> activityRef;
		private final ArrayList<ModelSD> loaded = new ArrayList<>();

		LoadVideosTask(LuvMyVideoActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		protected Void doInBackground(Void... voids) {
			LuvMyVideoActivity activity = activityRef.get();
			if (activity == null) {
				return null;
			}
			// activity.activity is the same instance, set in onCreate.
			String path = activity.getDownloadDirectory(activity.activity);
			File folder = new File(path);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File[] listFile = folder.listFiles();
			if (listFile != null) {
				// Newest first: f2 sorts ahead of f1 when f2 was modified later.
				Arrays.sort(listFile, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
			}
			try {
				if (listFile != null && listFile.length > 0) {
					for (File file : listFile) {
						if(file == null || file.getAbsolutePath().isEmpty()) {
							continue;
						}
						try {
							// Only names ending in .mp4 or .3gp are read, and the suffix check is
							// case-sensitive.
							if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp")) {
								MediaMetadataRetriever retriever = new MediaMetadataRetriever();
								try {
								retriever.setDataSource(file.getAbsolutePath());
								String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
								String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
								String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

								// Missing metadata leaves a null string, and parseInt then throws;
								// the inner catch drops that file and the scan goes on.
								int videoWidth = Integer.parseInt(width);
								int videoHeight = Integer.parseInt(height);
								int videoRotation = Integer.parseInt(rotation);
								// Example: a 1920x1080 stream with rotation 90 is stored as width
								// 1080, height 1920.
								if ((videoRotation == 90) || (videoRotation == 270)) {
									int temp = videoWidth;
									videoWidth = videoHeight;
									videoHeight = temp;
								}
								ModelSD model = new ModelSD("download", file.getName(), file.getAbsolutePath(), videoHeight, videoWidth);
								loaded.add(model);
								} finally {
									// Runs even when parsing throws, so each retriever is
									// released.
									retriever.release();
								}
							}
						} catch (Exception e) {
						}
					}
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			LuvMyVideoActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.arrayList.clear();
			activity.arrayList.addAll(loaded);
			activity.binding.progressBar.setVisibility(View.GONE);
			// With no videos, layoutOne replaces the grid.
			if (activity.arrayList.size() == 0) {
				activity.adapter.notifyDataSetChanged();
				activity.binding.layoutOne.setVisibility(View.VISIBLE);
				activity.binding.recyclerView.setVisibility(View.GONE);
			} else {
				// Detaching and then attaching the adapter and layout manager again makes the grid
				// lay out every item afresh for the new list.
				activity.binding.recyclerView.setAdapter(null);
				activity.binding.recyclerView.setLayoutManager(null);
				activity.adapter.notifyDataSetChanged();
				activity.binding.recyclerView.setLayoutManager(activity.mLayoutManager);
				activity.binding.recyclerView.setAdapter(activity.adapter);
				activity.binding.layoutOne.setVisibility(View.GONE);
				activity.binding.recyclerView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LuvMyVideoActivity activity = activityRef.get();
			if (activity != null) {
				activity.binding.progressBar.setVisibility(View.VISIBLE);
				activity.binding.layoutOne.setVisibility(View.GONE);
				activity.binding.recyclerView.setVisibility(View.GONE);
			}
		}
	}

	protected void onPause() {
		super.onPause();
		paused = true;
	}

	protected void onResume() {
		super.onResume();
		paused = false;
	}

	/**
	 * Showing an ad resets adRequested and records the time, which restarts the timer's countdown;
	 * continueAfterAd then runs from onAdDismissedFullScreenContent. If no ad is loaded or the feature is enabled,
	 * it runs at once.
	 */
	public void showInterstitialAd() {
		if (!LuvAppPreferences.isFeatureEnabled(activity)) {
			if (interstitialAd != null) {
				interstitialAd.show(this);
				adRequested = false;
				LuvAppPreferences.setLastDateForAds(activity, System.currentTimeMillis());
			} else {
				continueAfterAd();
			}
		} else {
			continueAfterAd();
		}
	}
}
