package com.welvanor.luv.luv_utils;

import android.content.Context;
import android.util.AttributeSet;

/** An image view kept square: as tall as it is wide (see SquareWidthImage). */
public class CustomSquareImageView extends SquareWidthImage {

    public CustomSquareImageView(Context context) {
        super(context);
    }

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
