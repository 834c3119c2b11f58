/*
 * Callback that receives either a result of type T or a FaceException on failure.
 */
package com.renbevex.czy.util;

public interface OnResultListener<T> {
    void onError(FaceException error);

    void onResult(T result);
}
