package app.util;

import android.content.Context;

import java.io.File;

import y7.q_2;
import y7.s_2;

import z5.c_2;

public abstract class VideoCacheHolder {
    private static s_2 cache;


    public static s_2 getCache(Context context) {
        q_2 evictor = new q_2(100 * 1024 * 1024);
        // Built only once. Later calls return the first instance whatever context they pass, and
        // the evictor made above is discarded.
        if (cache == null) {
            c_2 databaseProvider = new c_2(context);
            cache = new s_2(new File(context.getCacheDir(), "exoCache"), evictor, databaseProvider);
        }
        return cache;
    }

}
