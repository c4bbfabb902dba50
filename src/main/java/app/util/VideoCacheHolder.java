/*
 * Lazily builds one process-wide ExoPlayer SimpleCache in an exoCache folder under the app cache
 * directory, evicting least recently used data past 100 MiB.
 */
package app.util;

import android.content.Context;

import java.io.File;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public abstract class VideoCacheHolder {
    private static SimpleCache cache;


    public static SimpleCache getCache(Context context) {
        // A new evictor is built on each call, but only the first call's is used; later calls
        // return the existing cache whatever context is passed.
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024);
        if (cache == null) {
            StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(context);
            cache = new SimpleCache(new File(context.getCacheDir(), "exoCache"), evictor, databaseProvider);
        }
        return cache;
    }

}
