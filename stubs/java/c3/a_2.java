package c3;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for OmRecorder's AbstractRecorder: transport a pulls the microphone into stream d of
 * file b; task e, run on executor c, does the pulling until the source is paused or stopped.
 */
public abstract class a_2 implements g_2 {
    public final c3.e_2.a_2 a;
    public final File b;
    public final ExecutorService c = Executors.newSingleThreadExecutor();
    public OutputStream d;
    public final Runnable e = new Runnable() {
        @Override
        public void run() {
            try {
                begin(d);
                a.start(d);
            } catch (IOException ex) {
                Log.e("Recorder", "recording failed", ex);
            }
        }
    };

    protected a_2(c3.e_2.a_2 transport, File file) {
        this.a = transport;
        this.b = file;
    }

    /** Called before each pull into the stream. */
    protected void begin(OutputStream out) throws IOException {
    }
}
