/*
 * Debounces clicks with one shared timestamp: a call made within 500 ms of the last accepted call
 * returns false.
 */
package com.talrolix.commonlib.util;

public class ClickUtil {
    private static long sLastClickTime;

    /**
     * 是否可以点击（两次点击间隔需不小于500毫秒）
     */
    public static boolean canClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - sLastClickTime < 500) {
            return false;
        }
        sLastClickTime = curClickTime;
        return true;
    }
}
