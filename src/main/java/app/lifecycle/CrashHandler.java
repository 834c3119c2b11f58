/*
 * Handles uncaught exceptions by logging the message and starting a CrashLogThread to log the
 * stack trace. It then hands the exception to defaultHandler when one is set, or otherwise sleeps
 * for one second.
 */
package app.lifecycle;

import com.renbevex.czy.util.LogUtil;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler INSTANCE = new CrashHandler();

    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, final Throwable throwable) {
        LogUtil.put("=========uncaughtException:  " + throwable.getMessage());
        new CrashLogThread(this, throwable).start();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                // The pause gives the logging thread started above a second to run before this
                // handler returns.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                throwable.printStackTrace();
                LogUtil.put("====uncaughtException:  " + e.getMessage());
            }
        }

    }
}
