package c3.c_2;

/**
 * Stand-in for OmRecorder's AudioRecordConfig: the AudioRecord source, PCM encoding, channel mask
 * and sample rate.
 */
public class a_2 {
    public final int source;
    public final int format;
    public final int channel;
    public final int sampleRate;

    public a_2(int source, int format, int channel, int sampleRate) {
        this.source = source;
        this.format = format;
        this.channel = channel;
        this.sampleRate = sampleRate;
    }
}
