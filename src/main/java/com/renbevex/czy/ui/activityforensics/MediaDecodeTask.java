package com.renbevex.czy.ui.activityforensics;

import android.media.MediaCodec;
import android.media.MediaFormat;

/**
 * A MediaCodec coder made from its codec's name and the format a subclass gives; what it puts out
 * and its errors go to its listener.
 */
public abstract class MediaDecodeTask implements ErrorCallbacks {
    public interface MediaDecodeListener extends ErrorCallbacks.OnErrorListener {
        void onOutputBufferAvailable(MediaDecodeTask task, int index, MediaCodec.BufferInfo info);

        void onFormatChanged(MediaDecodeTask task, MediaFormat format);
    }

    public MediaCodec codec;
    public final String codecName;

    public MediaDecodeTask(String codecName) {
        this.codecName = codecName;
    }

    public abstract MediaFormat createFormat();
}
