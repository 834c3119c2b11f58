package com.renbevex.czy.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the server's message; without one, the fallback text and the code.
     */
    public static void showCommonErrorToast(Context context, String fallback, String code, String msg) {
        // An empty or "null" message counts as none. For example, fallback "Load failed" and code
        // "500" give "Load failed(500)".
        showToast(context, StringUtils.isEmptyOrNullStr(msg) ? fallback + "(" + code + ")" : msg);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }
}
