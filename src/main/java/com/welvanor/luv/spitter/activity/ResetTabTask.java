/*
 * Selects split mode 0 on the host activity and applies that tab's layout.
 */
package com.welvanor.luv.spitter.activity;

class ResetTabTask implements Runnable {
    final SplitVideoActivity hostActivity;

    ResetTabTask(SplitVideoActivity activity) {
        hostActivity = activity;
    }

    public void run() {
        hostActivity.selected_tab = 0;
        hostActivity.manageview(0);
    }
}
