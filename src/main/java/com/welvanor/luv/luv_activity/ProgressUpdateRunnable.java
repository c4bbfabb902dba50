/*
 * Turns one FFmpegKit statistics snapshot into a percentage of the owner's durationMs and applies
 * it to the owner's bufferBar; it must run on the UI thread.
 */
package com.welvanor.luv.luv_activity;

import android.util.Log;

import com.arthenica.ffmpegkit.Statistics;

class ProgressUpdateRunnable implements Runnable {
	final LuvInstaCropVideoActivity owner;
	final Statistics statistics;

	ProgressUpdateRunnable(LuvInstaCropVideoActivity owner, Statistics statistics) {
		this.owner = owner;
		this.statistics = statistics;
	}

	@Override
	public void run() {
		if (owner.durationMs != 0) {
			long targetDurationInMicros = owner.durationMs * 1000L;
			double currentTime = statistics.getTime();
			if (currentTime > 0.0) {
				// Example: durationMs 10000 gives a target of 10000000, and a time of 2500000
				// gives 25. Values under 5 are not applied, so the 5 from setInitialProgress
				// stays.
				int progress = (int) (currentTime / targetDurationInMicros * 100.0);
				if (progress >= 5) {
					owner.binding.bufferBar.setProgress(progress);
				}
				Log.e("FFmpegKitConfig", String.format("Encoding video: %% %d", progress));
			}
		}
	}
}
