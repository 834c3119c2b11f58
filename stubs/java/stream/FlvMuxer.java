package stream;

import java.io.ByteArrayOutputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import callback.MuxerCallback;
import client.RtmpClient;

/**
 * Stand-in for yasea's FLV muxer: the RTMP client, the worker thread that connects and publishes,
 * the frames waiting to be sent and the FLV tag writer.
 */
public class FlvMuxer {
    public final MuxerCallback callback;
    public final RtmpClient rtmpClient = new RtmpClient();
    public final Queue<byte[]> frameCache = new ConcurrentLinkedQueue<>();
    public final ByteArrayOutputStream flvWriter = new ByteArrayOutputStream();
    public volatile boolean started;
    public volatile boolean stopped;
    public Thread worker;

    public FlvMuxer(MuxerCallback callback) {
        this.callback = callback;
    }
}
