package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import statutil.StatLogger;

/**
 * String and storage checks shared by ApiUrls and the SDK pieces, the stats SDK's counters, and
 * the RTMP reader's full read.
 */
public class SdkUtils {

    public static int eventIndex = 0;
    // -1 and a negative check time mean "not read from the preferences yet"
    public static int firstActivate = -1;
    public static long checkTime = -1;
    /**
     * Starts at 0 and is only set by callers outside this class.
     */
    public static long timeDeviation = 0;
    public static StatLogger logger = new StatLogger();

    public static boolean isBlank(String str) {
        // trim drops leading and trailing characters up to a space, so a string of only spaces or
        // tabs counts as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    // a device id shorter than 40 characters is not a valid one
    public static boolean isLongEnough(String str) {
        // Length is counted after trimming, so padding cannot lift a short id to 40.
        return str != null && str.trim().length() >= 40;
    }

    public static boolean isExternalStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null instead of an exception.
            return null;
        }
    }

    public static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when there is no telephony service.
        return manager == null ? null : manager.getSimOperator();
    }

    public static void readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            // read may return fewer bytes than asked for, which is why it loops. Each call fills
            // the buffer from total onward.
            int read = in.read(buffer, total, buffer.length - total);
            if (read == -1) {
                // Example: a 16-byte buffer and a stream that ends after 10 bytes throw with
                // "after 10 of 16 bytes".
                throw new EOFException("unexpected EOF after " + total + " of " + buffer.length + " bytes");
            }
            total += read;
        }
    }
}
