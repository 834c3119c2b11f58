/*
 * Logs a throwable's message and its stack frames, joined into one string, on a separate thread
 * that prepares and runs its own Looper.
 */
package app.lifecycle;

import android.os.Looper;

import com.renbevex.czy.util.LogUtil;

public class CrashLogThread extends Thread {

    public final Throwable throwable;

    public CrashLogThread(CrashHandler crashHandler, Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public void run() {
        Looper.prepare();
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] messages = throwable.getStackTrace();
        for (StackTraceElement message : messages) {
            // Frames are appended with no separator between them.
            sb.append(message.toString());
        }
        LogUtil.put("DFAExceptionHandler", "========= handler.uncaughtException:  " + throwable.getMessage());
        LogUtil.put("DFAExceptionHandler", "====sb to String stacktrace:  " + sb.toString());
        // loop() blocks, so this thread stays alive after logging.
        Looper.loop();
    }
}
