/*
 * A CompoundButton drawn entirely by hand as a pill-shaped switch. The checked state picks a green
 * or light gray track and puts a white knob at the right or left end. Toggling on click comes from
 * CompoundButton. onDraw only reads isChecked and never calls super, so no text or button drawable
 * is painted.
 */
package com.dorlador.app.widget.Switch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中状态，选中时滑块在右、底色为绿色
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50x30 dp; resolveSize lets an exact spec, or a smaller at-most spec,
        // from the parent win.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The track corners and the knob position both use half the height, so a 90x54 px switch
        // puts the knob center at x=27 when unchecked and x=63 when checked.
        float radius = h / 2;
        // This insets the knob from the track edge: for h=54 the knob radius is 27-3.6=23.4.
        float gap = h / 15;

        mPaint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        mPaint.setColor(Color.WHITE);
        float cx = isChecked() ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - gap, mPaint);
    }
}
