package com.renbevex.czy.util;

import android.util.Patterns;

import app.util.ApiUrls;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Also true for the text "null", which a JSON null becomes in some replies.
     */
    public static boolean isEmptyOrNullStr(String str) {
        return isEmpty(str) || "null".equals(str);
    }

    /**
     * "男" or "女" from the 17th digit of an 18-digit ID card number (odd is male).
     */
    public static String getSex(String idCard) {
        // There is no length or digit check; a shorter string throws
        // StringIndexOutOfBoundsException.
        return (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * yyyy-MM-dd from the birth date in an 18-digit ID card number.
     */
    public static String getBirthday(String idCard) {
        // Characters 7 to 14 hold yyyyMMdd, so digits 19900315 there give "1990-03-15".
        return idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
    }

    /**
     * The download URL of a file the backend keeps (its media path); a URL is returned as it is.
     */
    public static String getDownloadUrlFromPath(String path) {
        // Only http or https text counts as a URL; anything else is joined after "/media/".
        return path != null && path.matches("https?://.+") ? path : ApiUrls.origin + "/media/" + path;
    }

    /**
     * A web address, with http:// or https:// or with no scheme, which the callers add as http://.
     */
    public static boolean isRightHttpUrl(String url) {
        return url != null && url.matches("(https?://|(?!\\w+://)).+") && Patterns.WEB_URL.matcher(url).matches();
    }
}
