package app.forensics;

import android.media.MediaCodec;

import com.renbevex.czy.ui.activityforensics.ForensicsTaskLauncher;
import com.renbevex.czy.ui.activityforensics.MediaDecodeTask;

/**
 * Delivers a decoded output buffer to the listener on whichever thread runs it.
 */
public final class BufferCallbackRunnable implements Runnable {
    public final ForensicsTaskLauncher.ForensicsTaskCallback outer;
    public final MediaDecodeTask owner;
    public final int index;
    public final MediaCodec.BufferInfo bufferInfo;

    public BufferCallbackRunnable(ForensicsTaskLauncher.ForensicsTaskCallback outer, MediaDecodeTask owner, int index, MediaCodec.BufferInfo bufferInfo) {
        this.outer = outer;
        this.owner = owner;
        this.index = index;
        this.bufferInfo = bufferInfo;
    }

    @Override
    public final void run() {
        // The listener is read once when the runnable runs; if none is set, the buffer event is
        // dropped.
        MediaDecodeTask.MediaDecodeListener listener = outer.listener;
        if (listener != null) {
            listener.onOutputBufferAvailable(owner, index, bufferInfo);
        }
    }
}
