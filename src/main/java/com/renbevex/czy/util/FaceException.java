package com.renbevex.czy.util;

/**
 * A face service failure with its error code.
 */
public class FaceException extends Exception {
    public final int errorCode;

    /**
     * errorCode is kept as given; message and cause go to Exception.
     */
    public FaceException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
