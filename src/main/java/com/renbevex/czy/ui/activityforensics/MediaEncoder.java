package com.renbevex.czy.ui.activityforensics;

import android.media.MediaCodec;
import android.media.MediaFormat;

/**
 * A MediaCodec coder made from its codec's name and the format a subclass gives; what it puts out
 * and its errors go to its listener.
 */
public abstract class MediaEncoder implements ErrorCallbacks {
    public interface EncoderListener extends ErrorCallbacks.OnErrorListener {
        void onOutputBufferAvailable(MediaEncoder task, int index, MediaCodec.BufferInfo info);

        void onFormatChanged(MediaEncoder task, MediaFormat format);
    }

    /**
     * The constructor does not set this. It stays null until a codec is made from codecName.
     */
    public MediaCodec codec;
    public final String codecName;

    public MediaEncoder(String codecName) {
        this.codecName = codecName;
    }

    /**
     * The constructor does not call this, so an implementation can read fields that are set in its
     * own constructor.
     */
    public abstract MediaFormat createFormat();
}
