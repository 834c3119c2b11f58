package stats;

import android.util.Log;

import session.BizContext;

/**
 * Stand-in for the Alipay SDK's event logger: writes the error to logcat.
 */
public class EventLogger {
    public static void logError(BizContext context, String category, String name, Throwable e) {
        Log.e(category, name, e);
    }
}
