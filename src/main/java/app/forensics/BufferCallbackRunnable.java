/*
 * Carries one encoder output buffer's index, its owner and its info, so the delivery can be posted
 * and run later on another thread.
 */
package app.forensics;

import android.media.MediaCodec;

import com.renbevex.czy.ui.activityforensics.EncoderCallbacks;
import com.renbevex.czy.ui.activityforensics.MediaEncoder;

/**
 * Delivers an encoder output buffer to the listener on whichever thread runs it.
 */
public final class BufferCallbackRunnable implements Runnable {
    public final EncoderCallbacks.HandlerCallback outer;
    public final MediaEncoder owner;
    public final int index;
    public final MediaCodec.BufferInfo bufferInfo;

    public BufferCallbackRunnable(EncoderCallbacks.HandlerCallback outer, MediaEncoder owner, int index, MediaCodec.BufferInfo bufferInfo) {
        this.outer = outer;
        this.owner = owner;
        this.index = index;
        this.bufferInfo = bufferInfo;
    }

    @Override
    public final void run() {
        // The listener is read when the runnable runs, not when it is built, so one set or cleared
        // in between is what counts; with none set the buffer goes to nobody.
        MediaEncoder.EncoderListener listener = outer.listener;
        if (listener != null) {
            listener.onOutputBufferAvailable(owner, index, bufferInfo);
        }
    }
}
