package c3.f_2;

import android.media.AudioRecord;

/**
 * Stand-in for OmRecorder's pullable source: an AudioRecord made from the config; e tells whether
 * it may be pulled (false pauses the pulling).
 */
public class a_2 {
    public final c3.c_2.a_2 config;
    public volatile boolean e = true;
    public final int bufferSize;
    private AudioRecord record;

    public a_2(c3.c_2.a_2 config) {
        this.config = config;
        this.bufferSize = Math.max(AudioRecord.getMinBufferSize(config.sampleRate, config.channel, config.format), 2048);
    }

    /** The record, made on first use and started. */
    public synchronized AudioRecord started() {
        if (record == null) {
            record = new AudioRecord(config.source, config.sampleRate, config.channel, config.format, bufferSize);
        }
        record.startRecording();
        return record;
    }

    public synchronized void pause() {
        if (record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            record.stop();
        }
    }

    public synchronized void release() {
        pause();
        if (record != null) {
            record.release();
            record = null;
        }
    }
}
