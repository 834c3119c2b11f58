package com.renbevex.czy.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {

    /**
     * context is not used; the time uses the default locale and time zone.
     */
    public static String getCurrentTime(Context context, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
