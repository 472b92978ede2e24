/*
 * Builds colors in HSV space with a random hue and with saturation and value kept in upper ranges,
 * then converts them to ARGB ints. The array form calls the single form once per slot.
 */
package com.dorlador.app.widget.RandomColorView.randomcolor;

import android.graphics.Color;

import java.util.Random;

/**
 * 随机生成鲜明、好看的颜色（随机色相，较高的饱和度和亮度）
 */
public class RandomColor {

    private final Random random = new Random();

    public int randomColor() {
        float hue = random.nextInt(360);
        // Saturation falls in [0.45, 0.9) and value in [0.7, 0.95), which avoids pale or dark
        // results.
        float saturation = 0.45f + random.nextFloat() * 0.45f;
        float value = 0.7f + random.nextFloat() * 0.25f;
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    public int[] randomColor(int count) {
        // A count of zero returns an empty array, and a negative count throws
        // NegativeArraySizeException.
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            colors[i] = randomColor();
        }
        return colors;
    }
}
