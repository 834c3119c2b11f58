package net.ossrs.yasea;

import stream.CodecProfiles;
import stream.FlvMuxer;
import stream.RtmpEventHandler;

/**
 * Stand-in for yasea's SrsEncoder: the output size p x q, bit rate r, x264 preset o and microphone
 * channel mask s; c() starts encoding into FLV muxer b (and MP4 muxer c), d() stops. No frames are
 * encoded in this stand-in: it only reports its state to the handler.
 */
public class SrsEncoder {
    public static int p;
    public static int q;
    public static int r;
    public static String o;
    public static int s;

    public final RtmpEventHandler handler;
    public FlvMuxer b;
    public CodecProfiles c;
    public boolean h;
    public boolean running;

    public SrsEncoder(RtmpEventHandler handler) {
        this.handler = handler;
    }

    public boolean c() {
        if (b == null) {
            return false;
        }
        running = true;
        handler.post(() -> handler.listener.onReady());
        return true;
    }

    public void d() {
        if (running) {
            running = false;
            handler.post(() -> handler.listener.onInfo("encoder stopped"));
        }
    }
}
