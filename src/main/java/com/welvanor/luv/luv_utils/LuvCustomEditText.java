/*
 * An AppCompatEditText that keeps its own references to the drawables given to
 * setCompoundDrawables and records where each ACTION_DOWN touch lands. onTouchEvent compares that
 * point with the stored drawables' bounds, but every path ends in the superclass's onTouchEvent,
 * so the text field handles each event as a plain EditText would.
 */
package com.welvanor.luv.luv_utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class LuvCustomEditText extends AppCompatEditText {
    /**
     * Set only by setCompoundDrawables, where a side is replaced only when a non-null drawable is
     * passed for it.
     */
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Drawable topDrawable;
    private Drawable bottomDrawable;
    /**
     * Position of the last ACTION_DOWN in view coordinates, truncated to int and recorded before
     * any drawable is checked.
     */
    int touchX, touchY;

    public LuvCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuvCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            leftDrawable = null;
            rightDrawable = null;
            topDrawable = null;
            bottomDrawable = null;
            super.finalize();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN reaches the bounds checks; move, up and other actions go straight to
        // the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();

            //bottom
            if (bottomDrawable != null) {
                // A hit on the bottom or top drawable returns the superclass result early, the
                // same call the method ends with otherwise.
                Rect rect = bottomDrawable.getBounds();
                if (rect.contains(touchX, touchY)) {
                    return super.onTouchEvent(event);
                }
            }

            //top
            if (topDrawable != null) {
                Rect rect = topDrawable.getBounds();
                if (rect.contains(touchX, touchY)) {
                    return super.onTouchEvent(event);
                }
            }

            //left
            if (leftDrawable != null) {
                Rect rect = leftDrawable.getBounds();
                float scale = getResources().getDisplayMetrics().density;
                rect.contains(touchX, touchY);
            }


            //right
            if (rightDrawable != null) {
                Rect rect = rightDrawable.getBounds();
                getWidth();
            }


            if (rightDrawable != null) {
                Rect rect = rightDrawable.getBounds();
                getWidth();
                return super.onTouchEvent(event);
            }

        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right,
                                     Drawable bottom) {
        // A null argument leaves the stored field as it was, even though the superclass removes
        // that side's drawable from the view.
        if (left != null) leftDrawable = left;
        if (right != null) rightDrawable = right;
        if (top != null) topDrawable = top;
        if (bottom != null) bottomDrawable = bottom;

        // The superclass still receives all four arguments, nulls included, so the view shows
        // exactly what was passed.
        super.setCompoundDrawables(left, top, right, bottom);
    }


}
