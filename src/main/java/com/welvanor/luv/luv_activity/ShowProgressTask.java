/*
 * Makes the bufferBar of the activity behind its DelayedShowProgress visible; it must run on the
 * UI thread.
 */
package com.welvanor.luv.luv_activity;

import android.view.View;

class ShowProgressTask implements Runnable {
	final DelayedShowProgress delayed;

	ShowProgressTask(DelayedShowProgress delayed) {
		this.delayed = delayed;
	}

	@Override
	public void run() {
		delayed.owner.binding.bufferBar.setVisibility(View.VISIBLE);
	}
}
