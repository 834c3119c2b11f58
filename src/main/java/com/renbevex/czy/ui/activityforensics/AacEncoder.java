/*
 * Gives MediaEncoder an AAC audio MediaFormat built from an AudioFormat: the codec name goes to
 * the superclass, and the MIME type, sample rate, channel count, profile and bitrate set the
 * format's fields.
 */
package com.renbevex.czy.ui.activityforensics;

import android.media.MediaFormat;

import media.AudioFormat;

public class AacEncoder extends MediaEncoder {
    public final AudioFormat config;

    public AacEncoder(AudioFormat audioFormat) {
        // Codec name from the format is passed to MediaEncoder.
        super(audioFormat.codecName);
        this.config = audioFormat;
    }

    @Override
    public MediaFormat createFormat() {
        MediaFormat audioFormat = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, config.channelCount);
        audioFormat.setInteger("aac-profile", config.aacProfile);
        audioFormat.setInteger("bitrate", config.bitrate);
        return audioFormat;
    }
}
