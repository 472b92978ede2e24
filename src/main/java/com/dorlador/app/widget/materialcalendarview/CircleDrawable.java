/*
 * A Drawable that draws one circle centered in its bounds, filled or outlined depending on the
 * stroke width given at construction. Alpha and the color filter go to its single Paint.
 */
package com.dorlador.app.widget.materialcalendarview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 居中的圆（实心或圆环），用作选中与装饰的背景
 */
public class CircleDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float strokeWidth;

    /** strokeWidth 为 0 时画实心圆，否则画该粗细的圆环 */
    public CircleDrawable(int color, float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setColor(color);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Half the stroke is subtracted so an outline stays inside the bounds: 40x40 bounds with
        // stroke 4 give radius 18, and the outer edge lands at 20.
        float radius = Math.min(b.width(), b.height()) / 2f - strokeWidth / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the circle is painted and the corners stay clear.
        return PixelFormat.TRANSLUCENT;
    }
}
