/*
 * Every player built here adds itself to a static set, so releaseAllVideos can stop the VideoView
 * of each live player. The set is backed by a WeakHashMap, so it does not keep a player from
 * garbage collection, and a player's entry goes away once the player is unreachable.
 */
package com.welvanor.luv.jiaozivideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** A frame holding a VideoView; releaseAllVideos() stops the playback of every such player. */
public class JZVideoPlayer extends FrameLayout {
    private static final Set<JZVideoPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<>());
    protected final VideoView videoView;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // The VideoView fills the whole frame.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        PLAYERS.add(this);
    }

    public static void releaseAllVideos() {
        // The loop walks a copy of the set, so the live weak set is never iterated while it might
        // change.
        for (JZVideoPlayer player : new ArrayList<>(PLAYERS)) player.videoView.stopPlayback();
    }
}
