package stream;

/**
 * Stand-in for yasea's MP4 muxer, which records the stream to a local file; the app builds it and
 * never starts a recording.
 */
public class CodecProfiles {
    public final DialogButtons handler;

    public CodecProfiles(DialogButtons handler) {
        this.handler = handler;
    }
}
