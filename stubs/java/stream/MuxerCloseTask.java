package stream;

/**
 * Stand-in for yasea's muxer close: closes the RTMP connection and reports the disconnect.
 */
public class MuxerCloseTask implements Runnable {
    public final FlvMuxer muxer;

    public MuxerCloseTask(FlvMuxer muxer) {
        this.muxer = muxer;
    }

    @Override
    public void run() {
        muxer.rtmpClient.connection.close();
        muxer.callback.post(() -> muxer.callback.listener.onDisconnected());
    }
}
