package c3;

import android.media.AudioFormat;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for OmRecorder's WAV recorder: 44 bytes are kept free at the start of the file and a() -
 * stop - ends the pulling, closes the stream and writes the WAV header there for the data recorded.
 */
public class j_2 extends a_2 {

    public j_2(c3.e_2.a_2 transport, java.io.File file) {
        super(transport, file);
    }

    @Override
    protected void begin(OutputStream out) throws IOException {
        if (b.length() == 0) {
            out.write(new byte[44]);
        }
    }

    public void a() throws IOException {
        if (c.isShutdown()) {
            return;
        }
        a.a.e = false;
        c.shutdown();
        try {
            c.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        a.a.release();
        if (d != null) {
            d.flush();
            d.close();
        }
        c3.c_2.a_2 config = a.a.config;
        int channels = config.channel == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bits = config.format == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        try (RandomAccessFile file = new RandomAccessFile(b, "rw")) {
            long dataLength = Math.max(0, file.length() - 44);
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt((int) (dataLength + 36)).put("WAVEfmt ".getBytes())
                    .putInt(16).putShort((short) 1).putShort((short) channels).putInt(config.sampleRate)
                    .putInt(config.sampleRate * channels * bits / 8).putShort((short) (channels * bits / 8))
                    .putShort((short) bits).put("data".getBytes()).putInt((int) dataLength);
            file.seek(0);
            file.write(header.array());
        }
    }
}
