/*
 * Runnable that calls stopRecorder on its RecordTask's service, so the stop happens on whichever
 * thread or handler runs it.
 */
package app.forensics;

import com.renbevex.czy.ui.activityforensics.RecordTask;

public class ServiceTaskRunnable implements Runnable{

    public final RecordTask owner;

    public ServiceTaskRunnable(RecordTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.service.stopRecorder();
    }
}
