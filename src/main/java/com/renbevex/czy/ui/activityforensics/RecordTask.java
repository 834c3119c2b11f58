/*
 * Forwards ScreenRecorder callbacks to the service's record notifier as milliseconds elapsed since
 * the first frame. On stop it posts a ServiceTaskRunnable to the main looper.
 */
package com.renbevex.czy.ui.activityforensics;

import android.os.Handler;
import android.os.Looper;

import com.renbevex.czy.util.LogUtil;

import java.io.File;

import app.forensics.ServiceTaskRunnable;

public class RecordTask implements ScreenRecorder.Callback {
    public final ScreenRecord1Service service;
    public final File file;
    public long startTime;

    public RecordTask(ScreenRecord1Service service, File file) {
        this.service = service;
        this.file = file;
        this.startTime = 0L;
    }

    @Override
    public void onStart() {
        service.recordNotifier.recording(0);
    }

    @Override
    public void onRecording(long presentationTimeUs) {
        // The first positive timestamp becomes the baseline. For example, a first frame at
        // 5,000,000 µs followed by one at 7,500,000 µs reports 2500 ms.
        if (startTime <= 0) {
            startTime = presentationTimeUs;
        }
        // Microseconds divided by 1000 give milliseconds. Integer division drops any remainder
        // below 1 ms.
        service.recordNotifier.recording((presentationTimeUs - startTime) / 1000);
    }

    @Override
    public void onStop(Throwable error) {
        LogUtil.d("RecordTask", "recorder stopped: " + error);
        // the service stops its recorder on the main thread
        new Handler(Looper.getMainLooper()).post(new ServiceTaskRunnable(this));
    }
}
