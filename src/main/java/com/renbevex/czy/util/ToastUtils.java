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
        showToast(context, StringUtils.isEmptyOrNullStr(msg) ? fallback + "(" + code + ")" : msg);
    }
}
