/*
 * Floating dialog that stores a click callback for its click listeners. When it is built from an
 * Activity, it also registers a broadcast receiver with that activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class FloatDialog extends BaseFloatDialog {

    /**
     * Read by the shot and hide listeners. The shot listeners cast it to FloatClickHandler, so it
     * must implement that type whenever they are used.
     */
    public ClickCallback callback;
    public FloatReceiver receiver;

    public FloatDialog(Context context, int side, int y, ClickCallback callback) {
        super(context, side, y);
        this.callback = callback;
        // Only an Activity context registers the receiver; any other context skips it.
        if (Activity.class.isInstance(context)) {

            Activity activity = (Activity) context;
            if (null == receiver) {
                receiver = new FloatReceiver();
                IntentFilter filter = new IntentFilter();
                activity.registerReceiver(receiver, filter);
            }

        }
    }

    public class FloatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    public interface ClickCallback {
        // empty
    }
}
