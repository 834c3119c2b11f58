package callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketException;

/**
 * Stand-in for yasea's RTMP event handler: posts the FLV muxer's connection events to its listener
 * on the main thread.
 */
public class MuxerCallback extends Handler {
    public final Listener listener;

    public MuxerCallback(Listener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public interface Listener {
        void onStatus(String msg);

        void onConnected();

        void onDisconnected();

        void onPublishStart();

        void onSocketException(SocketException e);

        void onIOException(IOException e);

        void onIllegalArgumentException(IllegalArgumentException e);

        void onIllegalStateException(IllegalStateException e);

        void onFps(double fps);

        void onBitrate(double bitrate);
    }
}
