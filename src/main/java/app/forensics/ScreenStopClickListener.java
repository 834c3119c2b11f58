/*
 * Handles the stop button of the floating recorder. It marks the recording as stopped with true,
 * sends the cancel-float message with true and stops ScreenRecord1Service, without bringing
 * MainActivity forward as RouseAppClickListener does.
 */
package app.forensics;

import android.content.Intent;
import android.view.View;

import com.renbevex.czy.ui.activityforensics.ScreenFloatForensicsActivity;
import com.renbevex.czy.ui.activityforensics.ScreenRecord1Service;

public class ScreenStopClickListener implements View.OnClickListener{

    public final ScreenFloatForensicsActivity activity;

    public ScreenStopClickListener(ScreenFloatForensicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScreenFloatForensicsActivity.updateStoppedUi(activity,true);
        activity.sendCancelFloatMessage(true);
        // The intent carries the same extras as the one in RouseAppClickListener; stopService
        // matches on the component alone.
        Intent intent = new Intent(activity, ScreenRecord1Service.class);
        intent.putExtra("SCREEN_TYPE","SCREEN_TYPE_VIDEO");
        intent.putExtra("office_id", activity.getIntent().getStringExtra("office_id"));
        activity.stopService(intent);
    }

}
