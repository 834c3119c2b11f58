package stream;

import android.media.AudioRecord;

import net.ossrs.yasea.SrsPublisher;

/**
 * Stand-in for yasea's audio loop: reads the shared microphone until interrupted; the stand-in
 * encoder takes no samples, so they are dropped.
 */
public class AudioEncodeTask implements Runnable {
    public final SrsPublisher publisher;

    public AudioEncodeTask(SrsPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void run() {
        AudioRecord record = SrsPublisher.h;
        record.startRecording();
        byte[] buffer = new byte[4096];
        while (!Thread.currentThread().isInterrupted() && record.read(buffer, 0, buffer.length) >= 0) {
        }
    }
}
