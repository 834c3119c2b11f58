package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast from any thread. The second argument of show is not used (callers pass null).
 */
public class ToastHelper {
    public final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new helper, so none is shared.
     */
    public static ToastHelper getInstance(Context context) {
        return new ToastHelper(context);
    }

    public void show(String message, Object extra) {
        show(message, extra, Toast.LENGTH_SHORT);
    }

    public void show(final String message, Object extra, final int duration) {
        // Posting to the main looper lets callers on any thread show a toast. The context is held
        // until the toast is made.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, duration).show());
    }
}
