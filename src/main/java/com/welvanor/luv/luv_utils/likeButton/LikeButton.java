/*
 * A FrameLayout subclass that adds no behavior; its constructors pass the context and attributes
 * straight to FrameLayout.
 */
package com.welvanor.luv.luv_utils.likeButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame of a like button. */
public class LikeButton extends FrameLayout {

    public LikeButton(Context context) {
        super(context);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
