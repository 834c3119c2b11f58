package app.util;

import android.os.Environment;

/**
 * String and storage checks shared by ApiUrls and the SDK pieces.
 */
public class SdkUtils {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isExternalStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
