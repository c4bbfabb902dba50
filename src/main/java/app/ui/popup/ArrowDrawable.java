/*
 * Draws a filled arrow from three cubic Bézier curves whose sizes are fixed fractions of the
 * drawable's bounds. updatePath builds the path when the bounds change, and draw builds it first
 * if no bounds change has happened yet. Colour, alpha and colour filter all go to a single Paint,
 * which both draw and getOpacity read.
 */
package app.ui.popup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

/**
 * Fills a curved arrow shape with the paint colour, shaped for the side named by gravity:
 * Gravity.LEFT, RIGHT, TOP or BOTTOM. Any other value draws an empty path.
 */
final class ArrowDrawable extends ColorDrawable {

    private final int gravity;

    private Path path;

    /**
     * Transparent, so drawColor in draw, which uses source-over, leaves the canvas as it is.
     */
    private final int backgroundColor = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Arrow constructor
     *
     * @param color   - arrow color
     * @param gravity - where we want to put an arrow
     */
    ArrowDrawable(int color, int gravity) {
        this.gravity = gravity;
        this.paint.setColor(color);
    }

    private synchronized void updatePath(Rect rect) {
        this.path = new Path();
        // Both units are 5% of a side, computed in integer arithmetic before the float conversion,
        // so a 30-pixel width gives 1, not 1.5.
        float unitX = (rect.width() * 5) / 100;
        float unitY = (rect.height() * 5) / 100;
        int gravity = this.gravity;
        if (gravity != Gravity.LEFT) {
            if (gravity != Gravity.RIGHT) {
                if (gravity != Gravity.TOP) {
                    // For bounds 200 by 100: unitX 10, unitY 5, arrowX 75, controlX 50, baseY
                    // 98.75, peakY 50. The path runs from (0,100) up to (75,50), across to
                    // (125,50) with its middle control at (100,-50), then down to (200,100).
                    if (gravity == Gravity.BOTTOM) {
                        float arrowX = 3.0f * (2.5f * unitX);
                        float controlX = 2.5f * unitX * 2.0f;
                        float baseY = rect.height() - (unitY / 4.0f);
                        float peakY = rect.height() - (unitY * 10.0f);
                        this.path.moveTo(0.0f, rect.height());
                        this.path.cubicTo(0.0f, rect.height(), controlX, baseY, arrowX, peakY);
                        this.path.cubicTo(arrowX, peakY, rect.width() / 2, -peakY, rect.width() - arrowX, peakY);
                        this.path.cubicTo(rect.width() - arrowX, peakY, rect.width() - controlX, baseY, rect.width(), rect.height());
                    }
                } else {
                    // Same shape with the base on y = 0 and the middle control at 1.5 times the
                    // height.
                    float arrowX = 3.0f * (2.5f * unitX);
                    float peakY = unitY * 10.0f;
                    float controlX = 2.5f * unitX * 2.0f;
                    float baseY = unitY / 4.0f;
                    this.path.moveTo(0.0f, 0.0f);
                    this.path.cubicTo(0.0f, 0.0f, controlX, baseY, arrowX, peakY);
                    this.path.cubicTo(arrowX, peakY, rect.width() / 2, rect.height() * 1.5f, rect.width() - arrowX, peakY);
                    this.path.cubicTo(rect.width() - arrowX, peakY, rect.width() - controlX, baseY, rect.width(), 0.0f);
                }
            } else {
                // Same scheme as BOTTOM with x and y swapped; the base lies on the right edge.
                float arrowY = 3.0f * (2.5f * unitY);
                float controlY = 2.5f * unitY * 2.0f;
                float baseX = rect.width() - (unitX / 4.0f);
                float peakX = rect.width() - (unitX * 10.0f);
                this.path.moveTo(rect.width(), 0.0f);
                this.path.cubicTo(rect.width(), 0.0f, baseX, controlY, peakX, arrowY);
                this.path.cubicTo(peakX, arrowY, -peakX, rect.height() / 2, peakX, rect.height() - arrowY);
                this.path.cubicTo(peakX, rect.height() - arrowY, baseX, rect.height() - controlY, rect.width(), rect.height());
            }
        } else {
            // Same scheme as RIGHT with the base on x = 0 and the middle control at 1.5 times the
            // width.
            float arrowY = 3.0f * (2.5f * unitY);
            float peakX = unitX * 10.0f;
            float controlY = 2.5f * unitY * 2.0f;
            float baseX = unitX / 4.0f;
            // Coordinates start at 0 and use only width and height, so an offset of the bounds
            // from left or top is not applied.
            this.path.moveTo(0.0f, 0.0f);
            this.path.cubicTo(0.0f, 0.0f, baseX, controlY, peakX, arrowY);
            this.path.cubicTo(peakX, arrowY, rect.width() * 1.5f, rect.height() / 2, peakX, rect.height() - arrowY);
            this.path.cubicTo(peakX, rect.height() - arrowY, baseX, rect.height() - controlY, 0.0f, rect.height());
        }
        this.path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(this.backgroundColor);
        // Covers a draw before onBoundsChange has ever run.
        if (this.path == null) {
            updatePath(getBounds());
        }
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public int getOpacity() {
        // The result is judged from the paint alone. With a colour filter the result is unknown,
        // so it counts as translucent.
        if (this.paint.getColorFilter() != null) {
            return PixelFormat.TRANSLUCENT;
        }
        // The unsigned shift gives the alpha byte as 0 to 255 even for negative colours:
        // 0x80FF0000 gives 128, which is TRANSLUCENT.
        int alpha = this.paint.getColor() >>> 24;
        if (alpha != 0) {
            return alpha != 255 ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
        }
        return PixelFormat.TRANSPARENT;
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        updatePath(rect);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    /**
     * Goes to the paint, so the colour held by ColorDrawable itself is not what draw uses.
     */
    @Override
    public void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
