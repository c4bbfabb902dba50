/*
 * Shows a generic failure toast through LuvGlobals with the owner's activity field, after a failed
 * encode.
 */
package com.welvanor.luv.luv_activity;

import com.welvanor.luv.luv_globals.LuvGlobals;

class ShowErrorRunnable implements Runnable {
	final LuvInstaCropVideoActivity owner;

	ShowErrorRunnable(LuvInstaCropVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		LuvGlobals.showToast(owner.activity, "Something went wrong!");
	}
}
