/*
 * A TextView used as a tab that paints a 2 dp bar across its full width along the bottom edge, on
 * top of the normal text drawing, in the color set through setUnderLineColor. The setter calls
 * invalidate so the new color shows on the next draw.
 */
package com.dorlador.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 底部带指示线的 TextView，用作页签；下划线颜色为 0 时不画
 */
public class UnderLineTextView extends TextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mUnderLineColor = 0;

    public UnderLineTextView(Context context) {
        super(context);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnderLineColor(int color) {
        mUnderLineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A color value of 0 means no line, so a fully transparent line cannot be requested.
        if (mUnderLineColor != 0) {
            // The line is 2 dp converted to pixels, so at density 3 it is 6 px tall and fills rows
            // height-6 through height.
            float lineHeight = 2 * getResources().getDisplayMetrics().density;
            mPaint.setColor(mUnderLineColor);
            canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), mPaint);
        }
    }
}
