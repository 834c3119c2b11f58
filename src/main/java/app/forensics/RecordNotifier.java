package app.forensics;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.easyforensics.dfa.R;

/**
 * Shows the length of the screen recording in the service's foreground notification, at most once
 * a second, with a stop action that sends "com.renbevex.czy.action.stop".
 */
public class RecordNotifier {
    public static final int NOTIFICATION_ID = 1203;

    public final Context context;
    public long lastNotifyTime;
    public Notification.Builder builder;
    public Notification.Action action;
    public NotificationManager notificationManager;

    public RecordNotifier(Context context) {
        this.context = context;
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void recording(long timeMs) {
        if (SystemClock.elapsedRealtime() - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = SystemClock.elapsedRealtime();
        if (builder == null) {
            Intent stop = new Intent("com.renbevex.czy.action.stop").setPackage(context.getPackageName());
            PendingIntent stopIntent = PendingIntent.getBroadcast(context, 1, stop, PendingIntent.FLAG_IMMUTABLE);
            action = new Notification.Action(android.R.drawable.ic_media_pause, "停止", stopIntent);
            builder = new Notification.Builder(context)
                    .setContentTitle("录屏取证")
                    .setOngoing(true)
                    .setLocalOnly(true)
                    .setOnlyAlertOnce(true)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .addAction(action);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("Screen");
            }
        }
        builder.setContentText("已录制 " + DateUtils.formatElapsedTime(timeMs / 1000));
        getNotificationManager().notify(NOTIFICATION_ID, builder.build());
    }
}
