// Stand-in for the Aliyun SDK's dp conversion (com.aliyun.common.utils.DensityUtil).
package com.aliyun.common.utils;

import android.content.Context;

public class DensityUtil {
    private DensityUtil() {
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
