/*
 * Handles the float-window button that returns to the app. It marks the recording as stopped with
 * false, brings MainActivity to the front with a MAIN intent in a new task, sends the cancel-float
 * message with false and stops ScreenRecord1Service.
 */
package app.forensics;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.activityforensics.ScreenFloatForensicsActivity;
import com.renbevex.czy.ui.activityforensics.ScreenRecord1Service;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceUtils;

public class RouseAppClickListener implements View.OnClickListener{

    public final ScreenFloatForensicsActivity activity;

    public RouseAppClickListener(ScreenFloatForensicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes false where ScreenStopClickListener passes true; the same flag goes to
        // sendCancelFloatMessage below.
        ScreenFloatForensicsActivity.updateStoppedUi(activity, false);
        // bring the main screen of the app back to the front
        LogUtil.e("--------rouseApp---" + PreferenceUtils.getIconPath(activity));
        Intent mainIntent = new Intent("android.intent.action.MAIN");
        // The component is built from this app's own package, so the intent opens MainActivity and
        // not another app's launcher screen.
        mainIntent.setComponent(new ComponentName(activity.getPackageName(), MainActivity.class.getName()));
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mainIntent);
        activity.sendCancelFloatMessage(false);
        // stopService finds the service by its component; the extras put here do not change which
        // service is stopped.
        Intent intent = new Intent(activity, ScreenRecord1Service.class);
        intent.putExtra("SCREEN_TYPE","SCREEN_TYPE_VIDEO");
        intent.putExtra("office_id", activity.getIntent().getStringExtra("office_id"));
        activity.stopService(intent);
    }

}
