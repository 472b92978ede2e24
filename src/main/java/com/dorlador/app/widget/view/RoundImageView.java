/*
 * Shows its image cut to a circle. onDraw first lets ImageView draw into an off-screen bitmap the
 * size of the view, then paints a centered circle through a shader that reads that bitmap. The
 * bitmap and shader are kept across frames and rebuilt only when the view size changes.
 */
package com.dorlador.app.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像、品牌图标）
 */
public class RoundImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBuffer;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Bitmap.createBitmap throws on a zero width or height, so this return also keeps a
        // not-yet-laid-out view from crashing.
        if (getDrawable() == null || w == 0 || h == 0) {
            return;
        }
        // 先按 ImageView 的方式画到缓存里，再用圆形裁出来
        if (mBuffer == null || mBuffer.getWidth() != w || mBuffer.getHeight() != h) {
            mBuffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // The shader is bound to this one bitmap, so it must be replaced whenever the bitmap
            // is.
            mPaint.setShader(new BitmapShader(mBuffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Clearing to transparent stops the previous frame from showing through where the new
        // image leaves gaps.
        mBuffer.eraseColor(0);
        super.onDraw(new Canvas(mBuffer));
        // The radius is half the shorter side, so a 200×100 view gets a circle of radius 50
        // centered at (100, 50).
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, mPaint);
    }
}
