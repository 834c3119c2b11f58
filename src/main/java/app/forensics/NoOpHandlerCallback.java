/*
 * Handler callback that reports every message as handled by returning true, so the Handler never
 * reaches its own handleMessage.
 */
package app.forensics;

import android.os.Handler;
import android.os.Message;

import com.renbevex.czy.ui.activityforensics.AudioActivity;

public class NoOpHandlerCallback implements Handler.Callback{

    public NoOpHandlerCallback(AudioActivity activity) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }
}
