package com.renbevex.czy.ui.activityforensics;

import java.io.File;

/**
 * Links one recording output file to the service that runs it.
 */
public class RecordTask implements ScreenRecorder.Callback {
    public final ScreenRecord1Service service;
    public final File file;
    public long startTime;

    public RecordTask(ScreenRecord1Service service, File file) {
        this.service = service;
        this.file = file;
        // Zero means the start time has not been set yet.
        this.startTime = 0L;
    }
}
