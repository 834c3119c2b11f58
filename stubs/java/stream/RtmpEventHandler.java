package stream;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for yasea's encoder event handler: posts the encoder's events to its listener on the
 * main thread.
 */
public class RtmpEventHandler extends Handler {
    public final Listener listener;

    public RtmpEventHandler(Listener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public interface Listener {
        void onReady();

        void onInfo(String msg);

        void onMessage(String msg);

        void onFatalError(IllegalArgumentException e);
    }
}
