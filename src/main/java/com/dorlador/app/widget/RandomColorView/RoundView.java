/*
 * A TextView that paints a filled circle behind its centered text, so the text sits on a colored
 * dot. The circle starts gray, and setRoundColor changes its color and repaints at once.
 */
package com.dorlador.app.widget.RandomColorView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆形色块，文字居中显示在圆上
 */
public class RoundView extends TextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundView(Context context) {
        super(context);
        init();
    }

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setColor(Color.GRAY);
        setGravity(Gravity.CENTER);
    }

    public void setRoundColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so a 40x60 px view gets a circle of radius 20
        // centered at (20, 30) that touches the left and right edges.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
        // The text is drawn after the circle so that it ends up on top of it.
        super.onDraw(canvas);
    }
}
