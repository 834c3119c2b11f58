package com.renbevex.czy.ui.activityforensics;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import app.forensics.BufferCallbackRunnable;
import app.forensics.DispatchRunnable;

/**
 * Runs a MediaEncoder's codec callbacks on a handler's thread.
 */
public class EncoderCallbacks {
    /**
     * The codec's callback: each output buffer, format change and error is posted to the handler,
     * which hands it to the listener.
     */
    public static class HandlerCallback extends MediaCodec.Callback {
        public final MediaEncoder task;
        public final Handler handler;
        public MediaEncoder.EncoderListener listener;

        public HandlerCallback(MediaEncoder task, Handler handler, MediaEncoder.EncoderListener listener) {
            this.task = task;
            this.handler = handler;
            this.listener = listener;
        }

        /**
         * Input buffers are ignored; this callback only forwards output events.
         */
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            // Posted so the listener runs on the handler's thread. The buffer index and info go
            // along with it.
            handler.post(new BufferCallbackRunnable(this, task, index, info));
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            // The number tags the event for DispatchRunnable: 2 for an error, 3 for a format
            // change.
            handler.post(new DispatchRunnable(this, task, e, 2));
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            handler.post(new DispatchRunnable(this, task, format, 3));
        }
    }
}
