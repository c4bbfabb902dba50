package com.welvanor.luv.jiaozivideoplayer;

import android.content.Context;
import android.util.AttributeSet;

/** The standard JZVideoPlayer used in the status and video layouts. */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
