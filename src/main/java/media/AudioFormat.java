package media;

/**
 * Settings of the audio encoder for screen recording: the codec, its MIME type, sample rate,
 * channel count, bit rate and AAC profile.
 */
public class AudioFormat {
    public final String codecName;
    public final String mimeType;
    public final int sampleRate;
    public final int channelCount;
    public final int bitrate;
    public final int aacProfile;

    /**
     * Values are kept as given, and nothing here checks that the rate, channel count or bitrate
     * suit the codec.
     */
    public AudioFormat(String codecName, String mimeType, int sampleRate, int channelCount, int bitrate, int aacProfile) {
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitrate = bitrate;
        this.aacProfile = aacProfile;
    }

    /**
     * For logs. Every field appears, strings in quotes.
     */
    @Override
    public String toString() {
        return "AudioFormat{codecName='" + codecName + "', mimeType='" + mimeType + "', sampleRate=" + sampleRate
                + ", channelCount=" + channelCount + ", bitrate=" + bitrate + ", aacProfile=" + aacProfile + '}';
    }
}
