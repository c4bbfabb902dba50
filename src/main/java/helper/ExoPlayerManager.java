package helper;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.welvanor.luv.luv_activity.VVV_VideoSliderActivity;

/**
 * Controls the slider's one shared player (VideoAdapter2.player): pauses and resumes it with the
 * screen, and stops it before another page is prepared or the screen closes.
 */
public class ExoPlayerManager {
    private final VVV_VideoSliderActivity activity;

    public ExoPlayerManager(VVV_VideoSliderActivity activity) {
        this.activity = activity;
    }

    private SimpleExoPlayer player() {
        return activity.savedVideoAdapter == null ? null : activity.savedVideoAdapter.player;
    }

    public void pause() {
        SimpleExoPlayer player = player();
        if (player != null) player.pause();
    }

    public void resume() {
        SimpleExoPlayer player = player();
        if (player != null) player.play();
    }

    public void stop() {
        SimpleExoPlayer player = player();
        if (player != null) player.stop();
    }
}
