package c3.e_2;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for OmRecorder's pull transport: copies PCM from source a into a stream while the source
 * may be pulled.
 */
public abstract class a_2 {
    public final c3.f_2.a_2 a;

    protected a_2(c3.f_2.a_2 source) {
        this.a = source;
    }

    public void start(OutputStream out) throws IOException {
        AudioRecord record = a.started();
        byte[] buffer = new byte[a.bufferSize];
        try {
            while (a.e) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    throw new IOException("AudioRecord read error " + read);
                }
                out.write(buffer, 0, read);
            }
        } finally {
            a.pause();
        }
    }
}
