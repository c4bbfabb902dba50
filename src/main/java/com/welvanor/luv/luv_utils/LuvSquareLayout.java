/*
 * A LinearLayout kept square by its width: onMeasure measures it and its children in a
 * width-by-width box, and onLayout sets the layout params' height to the laid-out width before
 * laying children out in that square.
 */
package com.welvanor.luv.luv_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LuvSquareLayout extends LinearLayout {
    public LuvSquareLayout(Context context) {
        super(context);
    }

    public LuvSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean isChange,
                         int left,
                         int top,
                         int right,
                         int bottom) {
        int size = right - left; // height is forced to the width
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        // Comparing first means setLayoutParams, which requests another layout pass, runs only
        // when the height changes; width 400 with lp.height WRAP_CONTENT (-2) sets 400 once, and
        // later passes skip it.
        if (lp.height != size) {
            lp.height = size;
            this.setLayoutParams(lp);
            setMeasuredDimension(size, size);
        }
        // bottom is passed as top + size, so children are laid out in a size-by-size area whatever
        // bottom was given.
        super.onLayout(isChange, left, top, right, top + size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED, so the
        // width comes from the width spec alone.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Use the measured width for both dimensions
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Passing the EXACTLY width spec as both specs measures a square, so a 300 px wide spec
        // gives 300 x 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
