package com.welvanor.luv.luv_utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// LuvROUNDED CORNER IMAGEVIEW CLASS------------------------------------------------------------------------------------------------------------------
public class LuvRoundRectCornerImageView extends AppCompatImageView {
    private Path path;
    private RectF rect;
    /**
     * Radius in pixels, not dp, so the visible rounding shrinks on denser screens.
     */
    private float cornerRadius = 13;

    // -- C O N S T R U C T O R ----------------------------------------------
    public LuvRoundRectCornerImageView(Context context) {
        super(context);
        init();
    }

    public LuvRoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LuvRoundRectCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // -- I N I T -------------------------------------------------------------
    private void init() {
        path = new Path();
    }


    // -- O N  D R A W  E V E N T ---------------------------------------------
    @Override
    protected void onDraw(Canvas canvas) {
        // The clip must be set before super.onDraw so the image is drawn only inside the rounded
        // rectangle sized to the current view bounds.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
