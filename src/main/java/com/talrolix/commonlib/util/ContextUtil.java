/*
 * Resolves a color resource id to its color value through the application context.
 */
package com.talrolix.commonlib.util;

import androidx.core.content.ContextCompat;

import com.talrolix.commonlib.MyApp;

/**
 * 上下文工具类
 */
public class ContextUtil {
    public static int getColor(int res) {
        return ContextCompat.getColor(MyApp.instance, res);
    }
}
