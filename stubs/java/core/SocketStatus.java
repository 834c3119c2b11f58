package core;

import android.util.Log;

/**
 * Stand-in for the Alipay SDK's logger that ApiUrls calls: writes to logcat.
 */
public class SocketStatus {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(Throwable e) {
        Log.e("mspl", "error", e);
    }
}
