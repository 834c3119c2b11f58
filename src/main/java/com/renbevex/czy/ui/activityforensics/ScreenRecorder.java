package com.renbevex.czy.ui.activityforensics;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.renbevex.czy.util.LogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.forensics.VideoEncodeConfig;
import media.AudioFormat;

/**
 * Records the screen of a MediaProjection, and the microphone when an audio format is given, into
 * an MP4: a virtual display draws into the video encoder's input surface, an AudioRecord feeds the
 * audio encoder, and both encoders' output goes to a MediaMuxer. It runs on the worker thread:
 * message 0 starts, message 1 moves the data and repeats until quit().
 */
public class ScreenRecorder {

    /**
     * onStart runs once capture is set up. onRecording runs for each video sample written, with
     * that sample's time in microseconds. onStop gets the exception that ended the recording, or
     * null when the capture was stopped from outside.
     */
    public interface Callback {
        void onStart();

        void onRecording(long presentationTimeUs);

        void onStop(Throwable error);
    }

    public final VideoEncodeConfig video;
    public final AudioFormat audio;
    public final int dpi;
    public final MediaProjection projection;
    public final String dstPath;
    public Callback callback;
    public HandlerThread worker;
    public RecorderHandler handler;

    private MediaCodec videoEncoder;
    private MediaCodec audioEncoder;
    private AudioRecord mic;
    private VirtualDisplay display;
    private MediaMuxer muxer;
    /**
     * Each track index stays -1 until its encoder reports an output format. The muxer starts only
     * when every expected track has been added.
     */
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean muxing;
    /**
     * Video samples are dropped until a key frame arrives after muxing began, so the file opens on
     * a decodable frame.
     */
    private boolean keyFrameSeen;
    private boolean running;
    /**
     * This counts the PCM bytes fed to the encoder so far; audio timestamps are derived from it.
     */
    private long audioBytes;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public ScreenRecorder(VideoEncodeConfig video, AudioFormat audio, int dpi, MediaProjection projection, String dstPath) {
        this.video = video;
        this.audio = audio;
        this.dpi = dpi;
        this.projection = projection;
        this.dstPath = dstPath;
    }

    public class RecorderHandler extends Handler {
        public RecorderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Every other message does work only while running. Any exception releases
                // everything and reports through onStop.
                if (msg.what == 0) {
                    start();
                } else if (running) {
                    if (audioEncoder != null) {
                        feedAudio();
                        drain(audioEncoder, false);
                    }
                    drain(videoEncoder, true);
                }
                if (running) {
                    // The loop polls every 10 ms. It reposts only while running, so release() ends
                    // it.
                    sendEmptyMessageDelayed(1, 10);
                }
            } catch (Exception e) {
                LogUtil.e("ScreenRecorder", "recording failed: " + e);
                stop(e);
            }
        }
    }

    /** Stops recording and ends the worker thread; the file is complete when this returns. */
    public void quit() {
        if (handler != null) {
            // release() is queued on the worker so it never runs alongside a drain. quitSafely
            // still handles messages already due, but it drops a pending delayed tick.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });
        }
        if (worker != null) {
            worker.quitSafely();
            try {
                // This waits for at most 3 s. If the wait times out, the worker may still be
                // releasing.
                worker.join(3000);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private void start() throws IOException {
        MediaFormat videoFormat = MediaFormat.createVideoFormat(video.mimeType, video.width, video.height);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // These settings give 25 Mbit/s at 15 fps with a key frame every second.
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, 25000000);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // With 1000000 / 15 = 66666 µs, a still screen still produces a repeated frame about every
        // 66 ms, so the video keeps advancing.
        videoFormat.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 1000000 / 15);
        if (video.codecProfileLevel != null) {
            videoFormat.setInteger(MediaFormat.KEY_PROFILE, video.codecProfileLevel.profile);
            videoFormat.setInteger(MediaFormat.KEY_LEVEL, video.codecProfileLevel.level);
        }
        videoEncoder = MediaCodec.createByCodecName(video.codecName);
        videoEncoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface can only be created between configure() and start().
        android.view.Surface surface = videoEncoder.createInputSurface();
        videoEncoder.start();
        if (audio != null) {
            MediaFormat audioFormat = MediaFormat.createAudioFormat(audio.mimeType, audio.sampleRate, audio.channelCount);
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, audio.aacProfile);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, audio.bitrate);
            audioEncoder = MediaCodec.createByCodecName(audio.codecName);
            audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioEncoder.start();
            int channelMask = audio.channelCount == 2 ? android.media.AudioFormat.CHANNEL_IN_STEREO : android.media.AudioFormat.CHANNEL_IN_MONO;
            int size = AudioRecord.getMinBufferSize(audio.sampleRate, channelMask, android.media.AudioFormat.ENCODING_PCM_16BIT);
            mic = new AudioRecord(MediaRecorder.AudioSource.MIC, audio.sampleRate, channelMask,
                    android.media.AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096) * 2);
            mic.startRecording();
        }
        muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Callbacks go to the worker handler, so onStop runs on the same thread as the drains.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // capture ended from outside (the system's stop): the recording ends too
                if (running) {
                    stop(null);
                }
            }
        }, handler);
        // The display is created last, so frames reach the encoder only once the encoders and
        // muxer exist.
        display = projection.createVirtualDisplay("ScreenRecorder-display", video.width, video.height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null);
        running = true;
        if (callback != null) {
            callback.onStart();
        }
    }

    private void feedAudio() {
        int index = audioEncoder.dequeueInputBuffer(0);
        if (index < 0) {
            return;
        }
        ByteBuffer buffer = audioEncoder.getInputBuffer(index);
        // A negative read (an error code) is queued as an empty buffer.
        int read = Math.max(mic.read(buffer, buffer.remaining()), 0);
        // For 16-bit PCM there are 2 bytes per sample per channel. At 44100 Hz mono, 88200 bytes
        // give 1000000 µs. The time is that of the buffer's first byte, so it is taken before
        // adding read.
        long presentationTimeUs = audioBytes * 1000000L / (2L * audio.channelCount * audio.sampleRate);
        audioBytes += read;
        audioEncoder.queueInputBuffer(index, 0, read, presentationTimeUs, 0);
    }

    private void drain(MediaCodec encoder, boolean isVideo) {
        while (true) {
            int index = encoder.dequeueOutputBuffer(info, 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Tracks can only be added before muxer.start(). Each encoder reports its format
                // before its first data.
                int track = muxer.addTrack(encoder.getOutputFormat());
                if (isVideo) {
                    videoTrack = track;
                } else {
                    audioTrack = track;
                }
                if (videoTrack >= 0 && (audioEncoder == null || audioTrack >= 0)) {
                    muxer.start();
                    muxing = true;
                    // the video written starts at a key frame
                    Bundle sync = new Bundle();
                    sync.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                    videoEncoder.setParameters(sync);
                }
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                if (isVideo && (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                    // A key frame that arrives before muxing starts doesn't count.
                    keyFrameSeen = muxing;
                }
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                // Codec config buffers are skipped because the output format added as the track
                // already carries that data.
                if (muxing && !config && info.size > 0 && (!isVideo || keyFrameSeen)) {
                    muxer.writeSampleData(isVideo ? videoTrack : audioTrack, data, info);
                    if (isVideo && callback != null) {
                        callback.onRecording(info.presentationTimeUs);
                    }
                }
                // Every dequeued buffer goes back to the encoder, whether it was written or not.
                encoder.releaseOutputBuffer(index, false);
            } else {
                // Any other negative index (such as "try again later") ends this pass until the
                // next tick.
                return;
            }
        }
    }

    private void stop(Throwable error) {
        release();
        if (callback != null) {
            callback.onStop(error);
        }
    }

    /**
     * Everything is released in order: the display stops feeding the surface first, then the mic,
     * the encoders and the muxer. Each field is nulled, so a second call only stops the projection
     * again.
     */
    private void release() {
        running = false;
        if (display != null) {
            display.release();
            display = null;
        }
        if (mic != null) {
            try {
                mic.stop();
            } catch (IllegalStateException ignored) {
            }
            mic.release();
            mic = null;
        }
        videoEncoder = releaseEncoder(videoEncoder);
        audioEncoder = releaseEncoder(audioEncoder);
        if (muxer != null) {
            try {
                // muxer.stop() is called only if the muxer was started; stopping an unstarted
                // muxer throws.
                if (muxing) {
                    muxer.stop();
                }
            } catch (IllegalStateException e) {
                LogUtil.e("ScreenRecorder", "muxer stop: " + e);
            }
            muxer.release();
            muxer = null;
            muxing = false;
        }
        if (projection != null) {
            // This fires the registered onStop, but running is already false, so stop() is not
            // re-entered.
            projection.stop();
        }
    }

    private static MediaCodec releaseEncoder(MediaCodec encoder) {
        if (encoder != null) {
            try {
                encoder.stop();
            } catch (IllegalStateException ignored) {
            }
            encoder.release();
        }
        return null;
    }
}
