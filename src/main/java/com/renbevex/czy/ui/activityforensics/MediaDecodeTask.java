package com.renbevex.czy.ui.activityforensics;

import android.media.MediaCodec;
import android.media.MediaFormat;

/**
 * A MediaCodec coder; what it puts out and its errors go to its listener.
 */
public class MediaDecodeTask implements ErrorCallbacks {
    public interface MediaDecodeListener extends ErrorCallbacks.OnErrorListener {
        void onOutputBufferAvailable(MediaDecodeTask task, int index, MediaCodec.BufferInfo info);

        void onFormatChanged(MediaDecodeTask task, MediaFormat format);
    }

    public MediaCodec codec;
}
