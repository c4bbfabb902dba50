package helpers;

import android.app.Activity;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Loads the pictures of the coming pages into Glide's caches ahead of time.
 */
public class ThumbnailLoader {
    private final Activity activity;

    public ThumbnailLoader(Activity activity) {
        this.activity = activity;
    }

    public void preload(List urls) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        for (Object url : urls) {
            if (url != null) {
                Glide.with(activity).load(url.toString()).preload();
            }
        }
    }
}
