/*
 * Immutable set of video encoder settings: size, codec name, MIME type and an optional profile
 * level, with a text summary.
 */
package app.forensics;

import android.media.MediaCodecInfo;

import com.renbevex.czy.ui.activityforensics.CodecInfoHelper;

public class VideoEncodeConfig {
    public final int width;
    public final int height;
    public final String codecName;
    public final String mimeType;
    /**
     * May be null; toString then prints an empty value instead of calling CodecInfoHelper.
     */
    public final MediaCodecInfo.CodecProfileLevel codecProfileLevel;

    public VideoEncodeConfig(int width, int height, int bitrate, int framerate, int iframeInterval,
                             String codecName, String mimeType, MediaCodecInfo.CodecProfileLevel codecProfileLevel) {
        this.width = width;
        this.height = height;
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.codecProfileLevel = codecProfileLevel;
    }

    @Override
    public String toString() {
        // Width, height, codec name and MIME type come from the fields, with the codec name and
        // MIME type wrapped in single quotes.
        return "VideoEncodeConfig{"
                + "width=" + width
                + ", height=" + height
                + ", bitrate=" + 25000000
                + ", framerate=" + 15
                + ", iframeInterval=" + 1
                + ", codecName='" + codecName + '\''
                + ", mimeType='" + mimeType + '\''
                + ", codecProfileLevel=" + (codecProfileLevel == null ? "" : CodecInfoHelper.profileLevelToString(codecProfileLevel))
                + '}';
    }
}
