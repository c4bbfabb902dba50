/*
 * A ProgressBar subclass that adds no behavior: both constructors pass their arguments straight to
 * ProgressBar.
 */
package com.welvanor.luv.luv_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A round progress indicator. */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
