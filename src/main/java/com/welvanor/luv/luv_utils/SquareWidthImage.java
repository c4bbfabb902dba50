/*
 * An AppCompatImageView whose onMeasure passes the width spec in place of the height spec, so its
 * height is measured under the same constraint as its width.
 */
package com.welvanor.luv.luv_utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareWidthImage extends AppCompatImageView {

    public SquareWidthImage(Context context) {
        super(context);
    }

    public SquareWidthImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareWidthImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an EXACTLY width spec of 200 px the height spec is also EXACTLY 200, giving a 200 x
        // 200 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
