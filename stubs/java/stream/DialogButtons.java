package stream;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Stand-in for yasea's record event handler: posts the MP4 muxer's events to its listener on the
 * main thread.
 */
public class DialogButtons extends Handler {
    public final Listener listener;

    public DialogButtons(Listener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public interface Listener {
        void onRecordStart();

        void onRecordStop();

        void onPaused();

        void onProgress(double untreatedDuration);

        void onMp4Saved(String result);

        void onWriteError(IOException e);

        void onArgumentError(IllegalArgumentException e);

        void onFinish();
    }
}
