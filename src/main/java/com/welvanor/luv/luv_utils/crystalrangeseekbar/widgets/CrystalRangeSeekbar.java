/*
 * Draws a horizontal track with two thumbs and maps touches to float values between rangeMin and
 * rangeMax. The configuration setters only store fields, and apply() turns them into selectedStart
 * and selectedEnd; until it runs, the selection stays at 0..100. A touch picks a thumb on down and
 * moves it through moveThumb. On up or cancel the pressed thumb is cleared and the final range is
 * reported. xOf and valueAt convert between values and pixels over the padded track, so onDraw and
 * onTouchEvent share one mapping.
 */
package com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welvanor.luv.luv_utils.crystalrangeseekbar.interfaces.OnRangeChangeListener;
import com.welvanor.luv.luv_utils.crystalrangeseekbar.interfaces.OnRangeFinalValueListener;

/**
 * A bar with a start and an end thumb between rangeMin and rangeMax. A touch moves the thumb
 * nearest to it; the start never passes the end and neither leaves the bounds. With a fixed gap
 * both thumbs move together, that far apart. Setters take effect on apply(). Listeners get the
 * selected values rounded to Long: the change listener at once when set and while dragging, the
 * final value listener when the finger lifts.
 */
public class CrystalRangeSeekbar extends View {
    /**
     * Which thumb the current touch drags; NONE between gestures.
     */
    private static final int NONE = 0, START = 1, END = 2;

    /**
     * NaN marks a start or end value that was never set, so apply() can fall back to the bounds.
     */
    private float rangeMin = 0f, rangeMax = 100f, startValue = Float.NaN, endValue = Float.NaN;
    /**
     * A fixGap above 0 locks the thumbs that far apart; 0 or less lets them move independently.
     */
    private float fixGap, cornerRadius;
    /**
     * The current selection in value units; apply() and moveThumb keep the start at or below the
     * end.
     */
    private float selectedStart, selectedEnd = 100f;
    private int pressedThumb = NONE;
    private Drawable leftThumb, rightThumb, leftThumbHighlight, rightThumbHighlight;
    private OnRangeChangeListener changeListener;
    private OnRangeFinalValueListener finalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ten density-independent pixels, e.g. 20 px at density 2; this sets the thumb size, the
        // track inset and the measured height.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public CrystalRangeSeekbar setRangeMin(float value) {
        rangeMin = value;
        return this;
    }

    public CrystalRangeSeekbar setRangeMax(float value) {
        rangeMax = value;
        return this;
    }

    /** Where the start thumb sits after apply(); by default rangeMin. */
    public CrystalRangeSeekbar setStartValue(float value) {
        startValue = value;
        return this;
    }

    /** Where the end thumb sits after apply(); by default rangeMax (or start plus the fixed gap). */
    public CrystalRangeSeekbar setEndValue(float value) {
        endValue = value;
        return this;
    }

    public CrystalRangeSeekbar setFixGap(float gap) {
        fixGap = gap;
        return this;
    }

    public CrystalRangeSeekbar setCornerRadius(float radius) {
        cornerRadius = radius;
        return this;
    }

    public CrystalRangeSeekbar setLeftThumbDrawable(int resId) {
        leftThumb = ContextCompat.getDrawable(getContext(), resId);
        return this;
    }

    public CrystalRangeSeekbar setRightThumbDrawable(int resId) {
        rightThumb = ContextCompat.getDrawable(getContext(), resId);
        return this;
    }

    public CrystalRangeSeekbar setLeftThumbHighlightDrawable(int resId) {
        leftThumbHighlight = ContextCompat.getDrawable(getContext(), resId);
        return this;
    }

    public CrystalRangeSeekbar setRightThumbHighlightDrawable(int resId) {
        rightThumbHighlight = ContextCompat.getDrawable(getContext(), resId);
        return this;
    }

    /**
     * Example with range 0..100, fixGap 20 and only setEndValue(50): the start becomes 30, then
     * placeFixed keeps 30..50. Without a gap, an end below the start is raised to the start by the
     * second clamp.
     */
    public void apply() {
        float start = Float.isNaN(startValue) ? rangeMin : startValue;
        float end = Float.isNaN(endValue) ? rangeMax : endValue;
        if (fixGap > 0) {
            // Only an end was given, so the start is derived from it to keep the gap.
            if (Float.isNaN(startValue) && !Float.isNaN(endValue)) start = end - fixGap;
            placeFixed(start);
        } else {
            selectedStart = clamp(start, rangeMin, rangeMax);
            selectedEnd = clamp(end, selectedStart, rangeMax);
        }
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeChangeListener listener) {
        changeListener = listener;
        // The new listener hears the current range at once, before any touch.
        if (listener != null) listener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue());
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeFinalValueListener listener) {
        finalValueListener = listener;
    }

    /**
     * Rounds to the nearest whole unit, e.g. 12.5 becomes 13, and boxes it as a Long.
     */
    private Number getSelectedMinValue() {
        return (long) Math.round(selectedStart);
    }

    private Number getSelectedMaxValue() {
        return (long) Math.round(selectedEnd);
    }

    /**
     * Keeps start plus gap below rangeMax, e.g. range 0..100, gap 20, start 95 gives 80..100; if
     * the gap exceeds the range, the start sits at rangeMin and the end is cut to rangeMax.
     */
    private void placeFixed(float start) {
        selectedStart = clamp(start, rangeMin, rangeMax - fixGap);
        selectedEnd = Math.min(selectedStart + fixGap, rangeMax);
    }

    /**
     * When low is above high, low wins.
     */
    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }

    /**
     * The track is inset by thumbRadius on each side, so a thumb at either end is drawn inside the
     * padding.
     */
    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        return getWidth() - getPaddingRight() - thumbRadius - barLeft();
    }

    /**
     * Maps a value linearly onto the track; an empty or reversed range puts every value at the
     * left end.
     */
    private float xOf(float value) {
        float span = rangeMax - rangeMin;
        return barLeft() + (span <= 0 ? 0 : (value - rangeMin) / span * barWidth());
    }

    /**
     * The inverse of xOf, e.g. a 200 px track for 0..100 maps x = barLeft + 50 to 25; with no
     * track width every x reads as rangeMin. Results outside the range are left to the callers'
     * clamps.
     */
    private float valueAt(float x) {
        float width = barWidth();
        return rangeMin + (width <= 0 ? 0 : (x - barLeft()) / width * (rangeMax - rangeMin));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toStart = Math.abs(value - selectedStart), toEnd = Math.abs(value - selectedEnd);
                // The nearer thumb wins; on a tie, a touch below the end value takes the start and
                // any other takes the end, so thumbs stacked on one value can still be pulled
                // apart.
                pressedThumb = toStart < toEnd || (toStart == toEnd && value < selectedEnd) ? START : END;
                // Keeps a scrolling parent from taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != NONE) moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A lift with no thumb pressed reports nothing.
                if (pressedThumb == NONE) return true;
                // UP applies the lift position; CANCEL keeps the last moved position.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) moveThumb(value);
                pressedThumb = NONE;
                invalidate();
                if (finalValueListener != null) {
                    finalValueListener.onRangeFinalValue(getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
        }
        return false;
    }

    private void moveThumb(float value) {
        if (fixGap > 0) {
            // With a gap, dragging the end thumb moves the pair by its own position, so the start
            // is placed one gap below the touch.
            placeFixed(pressedThumb == START ? value : value - fixGap);
        } else if (pressedThumb == START) {
            // Each thumb stops at the other, so they may meet but never cross.
            selectedStart = clamp(value, rangeMin, selectedEnd);
        } else {
            selectedEnd = clamp(value, selectedStart, rangeMax);
        }
        invalidate();
        if (changeListener != null) changeListener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one thumb diameter plus vertical padding, e.g. 20 px plus padding at density
        // 2; resolveSize gives way to an exact or smaller parent limit.
        int height = Math.round(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The track is half a thumb radius thick.
        float half = thumbRadius / 4;
        float startX = xOf(selectedStart), endX = xOf(selectedEnd);
        paint.setColor(isEnabled() ? Color.LTGRAY : Color.DKGRAY);
        canvas.drawRoundRect(barLeft(), centerY - half, barLeft() + barWidth(), centerY + half, cornerRadius, cornerRadius, paint);
        // The paint stays blue after this, so thumbs drawn as plain circles in drawThumb come out
        // blue.
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawRoundRect(startX, centerY - half, endX, centerY + half, cornerRadius, cornerRadius, paint);
        // A highlight drawable shows only for the pressed thumb, and only if one was set.
        drawThumb(canvas, startX, centerY, pressedThumb == START && leftThumbHighlight != null ? leftThumbHighlight : leftThumb);
        drawThumb(canvas, endX, centerY, pressedThumb == END && rightThumbHighlight != null ? rightThumbHighlight : rightThumb);
    }

    private void drawThumb(Canvas canvas, float x, float y, Drawable drawable) {
        if (drawable == null) {
            canvas.drawCircle(x, y, thumbRadius, paint);
            return;
        }
        // A drawable is bounded to a square two thumb radii wide, centred on the thumb.
        int r = Math.round(thumbRadius);
        drawable.setBounds(Math.round(x) - r, Math.round(y) - r, Math.round(x) + r, Math.round(y) + r);
        drawable.draw(canvas);
    }
}
