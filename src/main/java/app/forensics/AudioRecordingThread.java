/*
 * Background loop that reads PCM audio from AudioOldActivity's recorder while its recording flag
 * stays true. It appends each chunk read to the activity's random-access file and feeds the same
 * bytes to the waveform view. After each write it updates the elapsed size in KiB and stores the
 * file pointer in frameSize, which StartRecordingThread checks to decide whether to seek before
 * recording. The thread ends when recording turns false, or when the recorder stops or returns no
 * data.
 */
package app.forensics;

import android.media.AudioRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.renbevex.czy.ui.activityforensics.AudioOldActivity;
import com.renbevex.czy.util.LogUtil;

public class AudioRecordingThread extends Thread{

    public final AudioOldActivity activity;

    public AudioRecordingThread(AudioOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only a zero startTime is replaced, so a thread started again keeps the original start
        // time.
        if (activity.startTime == 0)
            activity.startTime = System.currentTimeMillis();
        int bufferSize = activity.bufferSize;
        byte[] audioData = new byte[bufferSize];
        // Two bytes per 16-bit sample, so a 4096-byte buffer gives 2048 samples.
        short[] samples = new short[bufferSize / 2];
        while (activity.recording) {
            try {
                // With a null recorder, or audioSource other than 1, nothing is read and the loop
                // keeps spinning until recording turns false.
                if (activity.audioRecord != null && activity.audioSource == 1) {
                    int bufferReadResult = activity.audioRecord.read(audioData, 0, activity.bufferSize);
                    LogUtil.d("run------ bufferReadResult " + bufferReadResult);
                    // The file and the waveform get the same samples: the 16-bit PCM read once.
                    if (activity.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING && bufferReadResult > 0) {
                        activity.randomFile.write(audioData, 0, bufferReadResult);
                        ByteBuffer.wrap(audioData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
                        activity.waveform.addSamples(samples);
                        // Whole KiB written so far: a 5000-byte file gives 4.
                        activity.elapsedCount = (int) activity.randomFile.length() / 1024;
                        int curFilelength = activity.elapsedCount;
                        int startPos = activity.frameSize;
                        int endPos = 0;
                        Boolean isRewrite = false;
                        LogUtil.d("run------ curFilelength:" + curFilelength + ",startPos:" + startPos + ",endPos:" + endPos + ",isRewrite:" + isRewrite);
                        int time = (int) (System.currentTimeMillis() - activity.startTime);
                        LogUtil.d("run------ restOfTime: " + activity.maxDurationMs);
                        LogUtil.d("run------ time: " + time);
                        LogUtil.d("run------ bytes:" + bufferSize);
                        LogUtil.d("run------ getFilePointer:" + activity.randomFile.getFilePointer());
                        // A nonzero frameSize tells StartRecordingThread that data has already
                        // been written, so a later start does not seek back.
                        activity.frameSize = (int) activity.randomFile.getFilePointer();
                    } else {
                        // the recorder stopped or delivered no data: end the thread
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d("Exception: " + e.toString());
                // A failure in one pass is logged and sent to uiHandler as message 0, and the loop
                // then carries on with the next read.
                activity.uiHandler.sendEmptyMessage(0);
            }
        }
    }
}
