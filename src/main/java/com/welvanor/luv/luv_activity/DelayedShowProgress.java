/*
 * Whenever it runs, it passes a ShowProgressTask to the owning activity's UI thread through
 * runOnUiThread.
 */
package com.welvanor.luv.luv_activity;

class DelayedShowProgress implements Runnable {
	final LuvInstaCropVideoActivity owner;

	DelayedShowProgress(LuvInstaCropVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.runOnUiThread(new ShowProgressTask(this));
	}
}
