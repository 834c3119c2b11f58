package com.renbevex.czy.util.record;

import android.os.Handler;

/**
 * Reports an RTMP error to the connection's handler as an IllegalStateException message.
 */
public class RtmpErrorReporter {
    public static void sendError(String message, Handler handler, int what) {
        // The handler gets the exception as obj, under the given what.
        handler.obtainMessage(what, new IllegalStateException(message)).sendToTarget();
    }
}
