package com.renbevex.czy.ui.activityforensics.audioutil;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * 解码后的音频：16位单声道采样，和每帧（samplesPerFrame 个采样）一个音量值，供波形显示。
 * WAV 文件（录音写的格式）直接读取，其他格式用 MediaCodec 解码。
 */
public class SoundFile {
    /**
     * The samples are mono 16-bit. frameGains holds one RMS value per frame.
     */
    public int sampleRate;
    public int samplesPerFrame = 1024;
    public int numFrames;
    public int[] frameGains;
    public short[] samples;

    public interface ProgressListener {
        /**
         * @return false 取消解码
         */
        boolean reportProgress(double fractionComplete);
    }

    /**
     * Returns null for a file with no audio track, a WAV with no data chunk or sample rate, or a
     * decode cancelled by the listener.
     */
    public static SoundFile load(String path, ProgressListener listener) throws IOException {
        SoundFile soundFile = new SoundFile();
        byte[] head = new byte[12];
        FileInputStream in = new FileInputStream(path);
        int read = in.read(head);
        in.close();
        // Only a full 12-byte "RIFF"…"WAVE" header takes the WAV path. Shorter files go to the
        // decoder.
        boolean decoded = read == 12 && new String(head, 0, 4, "US-ASCII").equals("RIFF")
                && new String(head, 8, 4, "US-ASCII").equals("WAVE") ? soundFile.readWav(new File(path))
                : soundFile.decode(path, listener);
        if (!decoded) {
            return null;
        }
        soundFile.computeGains();
        return soundFile;
    }

    private boolean readWav(File file) throws IOException {
        // The whole file is held in memory. The int cast limits this to files under 2 GB.
        byte[] bytes = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        in.readFully(bytes);
        in.close();
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int channels = 1;
        // Chunks start after the 12-byte RIFF header. Each one is a 4-byte id, a 4-byte
        // little-endian size and then the body.
        int pos = 12;
        while (pos + 8 <= bytes.length) {
            String id = new String(bytes, pos, 4, "US-ASCII");
            int size = buffer.getInt(pos + 4);
            if (id.equals("fmt ")) {
                // The channel count is at byte 2 of the fmt body and the sample rate at byte 4.
                // The body starts at pos + 8.
                channels = Math.max(1, buffer.getShort(pos + 10));
                sampleRate = buffer.getInt(pos + 12);
            } else if (id.equals("data")) {
                // 录音时先写的头里长度可能还是0：读到文件结尾
                int end = size <= 0 || pos + 8 + size > bytes.length ? bytes.length : pos + 8 + size;
                buffer.position(pos + 8).limit(end);
                // The data is read as 16-bit little-endian samples; the bits-per-sample field is
                // not read.
                setSamples(buffer.slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer(), channels);
                return sampleRate > 0;
            }
            // A negative size counts as 0, so pos always advances by at least 8 and the loop ends.
            pos += 8 + Math.max(0, size);
        }
        return false;
    }

    private boolean decode(String path, ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        MediaFormat format = null;
        // Only the first audio track is used.
        for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
            }
        }
        if (format == null) {
            return false;
        }
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        long duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        try {
            while (true) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        // readSampleData returns a negative size at the end of the input. An empty
                        // buffer flagged END_OF_STREAM is then queued.
                        inputDone = size < 0;
                        codec.queueInputBuffer(in, 0, Math.max(size, 0), extractor.getSampleTime(),
                                inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        extractor.advance();
                        if (listener != null && duration > 0 && !listener.reportProgress(extractor.getSampleTime() * 1.0 / duration)) {
                            // Returning here still releases the codec and extractor in finally.
                            return false;
                        }
                    }
                }
                // Output is polled on every pass, even while input is waiting. Negative indices,
                // including format changes, are skipped.
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    byte[] chunk = new byte[info.size];
                    codec.getOutputBuffer(out).get(chunk);
                    pcm.write(chunk);
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } finally {
            codec.stop();
            codec.release();
            extractor.release();
        }
        // The decoder output is read as 16-bit little-endian PCM.
        setSamples(ByteBuffer.wrap(pcm.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer(), channels);
        return true;
    }

    /**
     * 多声道取平均，合成单声道
     */
    private void setSamples(ShortBuffer pcm, int channels) {
        // Trailing values that don't fill every channel are dropped. Five stereo shorts give 2
        // samples.
        samples = new short[pcm.remaining() / channels];
        for (int i = 0; i < samples.length; i++) {
            int sum = 0;
            for (int c = 0; c < channels; c++) {
                sum += pcm.get();
            }
            samples[i] = (short) (sum / channels);
        }
    }

    private void computeGains() {
        // This is ceiling division. 2500 samples at 1024 per frame give 3 frames, and the last
        // holds 452 samples.
        numFrames = (samples.length + samplesPerFrame - 1) / samplesPerFrame;
        frameGains = new int[numFrames];
        for (int frame = 0; frame < numFrames; frame++) {
            long sum = 0;
            int end = Math.min(samples.length, (frame + 1) * samplesPerFrame);
            for (int i = frame * samplesPerFrame; i < end; i++) {
                // The largest square is 32768², which is 1073741824 and fits in int. The running
                // sum is a long.
                sum += samples[i] * samples[i];
            }
            // Dividing by the real sample count keeps a short last frame from reading quieter.
            frameGains[frame] = (int) Math.sqrt(sum / (double) (end - frame * samplesPerFrame));
        }
    }
}
