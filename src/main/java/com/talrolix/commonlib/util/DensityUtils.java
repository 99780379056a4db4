/*
 * Converts sizes to whole pixels from the display metrics. dp and sp go through the given context
 * and design-draft sizes through the application instance, and every result is rounded to the
 * nearest pixel.
 */
package com.talrolix.commonlib.util;

import android.content.Context;

import com.talrolix.commonlib.MyApp;

/**
 * 尺寸转换工具类
 */
public class DensityUtils {

    /**
     * Width of the design draft in dp; percentPx scales a draft size to the screen width.
     */
    private static final float DESIGN_WIDTH = 360f;

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, int spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * A size given on the 360-wide design draft, in px of this screen: 180 gives half the screen
     * width, 360 the whole width.
     */
    public static int percentPx(float value) {
        // Needs MyApp.instance to exist. On a 1080 px wide screen, 180 gives 180 * 1080 / 360 =
        // 540 px.
        int screenWidth = MyApp.instance.getResources().getDisplayMetrics().widthPixels;
        return (int) (value * screenWidth / DESIGN_WIDTH + 0.5f);
    }
}
