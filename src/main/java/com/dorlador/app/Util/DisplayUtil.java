/*
 * Reads density and pixel width from the context's display metrics and converts dp to pixels.
 */
package com.dorlador.app.Util;

import android.content.Context;

/**
 * 屏幕尺寸与密度
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 rounds the result: 10dp at density 1.5 gives 15.5, which truncates to 15.
        return (int) (dipValue * getMobileDensity(context) + 0.5f);
    }

    public static float getMobileDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getMobileWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
