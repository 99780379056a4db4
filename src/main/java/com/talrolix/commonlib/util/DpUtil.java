/*
 * Converts dp values to whole pixels using the screen density, which is read once when the class
 * loads.
 */
package com.talrolix.commonlib.util;

import com.talrolix.commonlib.MyApp;

/**
 * dp工具类
 */
public class DpUtil {
    private static float scale = MyApp.instance.getResources().getDisplayMetrics().density;

    public static int dp2px(int dpValue) {
        return (int) (dpValue * scale + 0.5f);
    }
}
