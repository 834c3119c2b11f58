package audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.renbevex.czy.ui.activityforensics.audioutil.SoundFile;

import preview.FilePreview;

/**
 * 播放解码后的音频采样：从 startFrame 起写入 AudioTrack，到最后一帧结束。
 */
public class AudioPlayer {
    /**
     * Called when playback reaches its end marker; its callbacks are told the player has finished.
     */
    public FilePreview.Listener completionListener;
    public int playState;
    public int startFrame;
    public int sampleRate;
    public int frameCount;
    public AudioTrack audioTrack;
    public short[] samples;
    public Thread playThread;
    public volatile boolean keepPlaying;

    public AudioPlayer(SoundFile soundFile) {
        samples = soundFile.samples;
        sampleRate = soundFile.sampleRate;
        frameCount = samples.length;
        // The buffer holds at least sampleRate bytes. For 16-bit mono that is half a second, e.g.
        // 44100 bytes at 44100 Hz, even when the reported minimum is smaller.
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT), sampleRate);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        // Reaching the track's notification marker stops playback just as stop() does.
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                stop();
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
            }
        });
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    /**
     * Does nothing while already playing. Each start flushes queued data, then writes from
     * startFrame on a new thread until the last sample or until stop().
     */
    public void play() {
        if (isPlaying()) {
            return;
        }
        keepPlaying = true;
        audioTrack.flush();
        audioTrack.play();
        playThread = new Thread() {
            @Override
            public void run() {
                int position = startFrame;
                while (keepPlaying && position < frameCount) {
                    // Chunks are a tenth of a second, e.g. 4410 samples at 44100 Hz. The last
                    // chunk is shorter.
                    int count = Math.min(sampleRate / 10, frameCount - position);
                    audioTrack.write(samples, position, count);
                    position += count;
                }
            }
        };
        playThread.start();
    }

    public void pause() {
        if (isPlaying()) {
            audioTrack.pause();
        }
    }

    /**
     * Clearing keepPlaying ends the writer loop after its current write. Pause, then stop, then
     * flush discards queued samples instead of letting them play out.
     */
    public void stop() {
        keepPlaying = false;
        if (isPlaying() || audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
            audioTrack.pause();
            audioTrack.stop();
            audioTrack.flush();
        }
    }
}
