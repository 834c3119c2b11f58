package net.ossrs.yasea;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;

import stream.CodecProfiles;
import stream.FlvMuxer;

/**
 * Stand-in for yasea's SrsPublisher (a live-streaming library no registry serves, named here as the
 * app's code names it): the publisher's parts as the app wires them - audio thread b, camera view c,
 * FLV muxer e, MP4 muxer f, encoder g - and the shared microphone h with its echo canceller i and
 * gain control j.
 */
public class SrsPublisher {
    public static AudioRecord h;
    public static AcousticEchoCanceler i;
    public static AutomaticGainControl j;

    public Thread b;
    public SrsCameraView c;
    public FlvMuxer e;
    public CodecProfiles f;
    public SrsEncoder g;

    public SrsPublisher(SrsCameraView view) {
        this.c = view;
    }
}
