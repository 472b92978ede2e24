/*
 * Draws a ring, a progress arc starting at the top, and the rounded percentage in the centre.
 * setProgress stores the value and invalidates, and onDraw derives all geometry from the view's
 * current size.
 */
package com.dorlador.app.widget.ProcessBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，中间显示百分比（销售达成率）
 */
public class RoundProgressBar extends View {

    /**
     * Progress is on a 0-100 scale.
     */
    private static final float MAX = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ringWidth = 8 * getResources().getDisplayMetrics().density;
        // Inset by half the stroke so the ring stays inside the view; for example, a 200px view at
        // density 2 gives a 16px ring and a 92px radius.
        float radius = Math.min(cx, cy) - ringWidth / 2;

        // 底环
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawCircle(cx, cy, radius, mPaint);

        // 进度
        mPaint.setColor(Color.parseColor("#E94B3C"));
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Clamped to 0-100 before mapping to degrees, so 75 gives 270 degrees. A value of 130
        // draws a full ring while the text still shows 130%.
        float sweep = 360 * Math.max(0, Math.min(progress, MAX)) / MAX;
        // A start angle of -90 is the top, and a positive sweep runs clockwise.
        canvas.drawArc(mOval, -90, sweep, false, mPaint);

        // 百分比文字
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(radius / 2.5f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        String text = Math.round(progress) + "%";
        // Shifting the baseline by half of descent plus ascent centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
