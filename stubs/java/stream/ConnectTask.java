package stream;

import java.io.IOException;
import java.net.SocketException;
import java.net.URI;

/**
 * Stand-in for yasea's connect-and-publish loop: opens the connection to the RTMP address and
 * reports it; the stand-in encoder makes no frames, so nothing is published after that.
 */
public class ConnectTask implements Runnable {
    public final FlvMuxer muxer;
    public final String url;

    public ConnectTask(FlvMuxer muxer, String url) {
        this.muxer = muxer;
        this.url = url;
    }

    @Override
    public void run() {
        URI uri = URI.create(url);
        muxer.callback.post(() -> muxer.callback.listener.onStatus("connecting " + url));
        try {
            muxer.rtmpClient.connection.open(uri.getHost(), uri.getPort() < 0 ? 1935 : uri.getPort());
            muxer.callback.post(() -> muxer.callback.listener.onConnected());
        } catch (SocketException e) {
            muxer.callback.post(() -> muxer.callback.listener.onSocketException(e));
        } catch (IOException e) {
            muxer.callback.post(() -> muxer.callback.listener.onIOException(e));
        }
    }
}
