package com.baidu.idl.face.platform.utils;

import android.content.Context;

/**
 * Stand-in for the Baidu face SDK's density helper: dp to pixels.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
