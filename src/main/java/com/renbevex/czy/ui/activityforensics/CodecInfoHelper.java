package com.renbevex.czy.ui.activityforensics;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Codec helpers for screen recording: the first encoder of a MIME type, and a codec profile and
 * level written as the names of their constants, e.g. "AVCProfileHigh-AVCLevel4".
 */
public class CodecInfoHelper {

    /** Marker of the screen-recording screen's listeners. */
    public interface ScreenFloatListener {
    }

    /** Name of the first encoder for the MIME type, or null when the device has none. */
    public static String findEncoder(String mimeType) {
        // REGULAR_CODECS lists the codecs usable on this device; the first match in list order
        // wins.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                // The match ignores case, so "VIDEO/AVC" matches "video/avc".
                if (type.equalsIgnoreCase(mimeType)) {
                    return info.getName();
                }
            }
        }
        return null;
    }

    public static String profileLevelToString(MediaCodecInfo.CodecProfileLevel profileLevel) {
        // Values with no named AVC constant fall back to prefix plus number, e.g. "AVCProfile3".
        // toProfileLevel returns null for such names.
        return constantName("AVCProfile", profileLevel.profile) + "-" + constantName("AVCLevel", profileLevel.level);
    }

    /** Parses what profileLevelToString writes; null for null or an unknown name. */
    public static MediaCodecInfo.CodecProfileLevel toProfileLevel(String str) {
        // The text is split on '-', so it must contain exactly one dash.
        String[] parts = str == null ? new String[0] : str.split("-");
        if (parts.length != 2) {
            return null;
        }
        try {
            MediaCodecInfo.CodecProfileLevel profileLevel = new MediaCodecInfo.CodecProfileLevel();
            // getField sees only public fields, and getInt(null) reads the static value.
            profileLevel.profile = MediaCodecInfo.CodecProfileLevel.class.getField(parts[0]).getInt(null);
            profileLevel.level = MediaCodecInfo.CodecProfileLevel.class.getField(parts[1]).getInt(null);
            return profileLevel;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static String constantName(String prefix, int value) {
        for (Field field : MediaCodecInfo.CodecProfileLevel.class.getFields()) {
            try {
                // When several constants share a value, the first in getFields order wins, and
                // that order is not specified.
                if (field.getName().startsWith(prefix) && Modifier.isStatic(field.getModifiers()) && field.getInt(null) == value) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return prefix + value;
    }
}
