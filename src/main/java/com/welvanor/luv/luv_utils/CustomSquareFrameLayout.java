package com.welvanor.luv.luv_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame kept square: it is measured as tall as it is wide. */
public class CustomSquareFrameLayout extends FrameLayout {

    public CustomSquareFrameLayout(Context context) {
        super(context);
    }

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
