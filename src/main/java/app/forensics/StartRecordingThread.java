/*
 * Starts AudioOldActivity's recorder off the UI thread and then launches AudioRecordingThread to
 * read from it.
 */
package app.forensics;

import android.util.Log;

import com.renbevex.czy.ui.activityforensics.AudioOldActivity;

import java.io.IOException;

public class StartRecordingThread extends Thread{
    public final AudioOldActivity activity;
    public StartRecordingThread(AudioOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.audioRecord.startRecording();
            // A zero frameSize means nothing has been written yet, so the file pointer moves past
            // the first 44 bytes before any audio goes in.
            if (activity.frameSize==0){
                try {
                    activity.randomFile.seek(44);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Both flags are set before the reading thread starts, because its loop ends at once
            // when recording is false and reads only when audioSource is 1.
            activity.recording = true;
            activity.audioSource = 1;
            new AudioRecordingThread(activity).start();
            Log.e("FirstRecordActivity", "startRecording------ ");
        } catch (Exception e) {
            // When starting fails, the recorder is set up again and no reading thread is started.
            activity.initRecorder();
        }
    }
}
