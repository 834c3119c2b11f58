/*
 * Nested listener that receives an exception together with the ErrorCallbacks sender that raised
 * it.
 */
package com.renbevex.czy.ui.activityforensics;

public interface ErrorCallbacks {
    public interface OnErrorListener {
        void onError(ErrorCallbacks sender, Exception exception);
    }
}
