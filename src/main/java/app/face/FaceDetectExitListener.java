package app.face;

import android.content.DialogInterface;

import com.renbevex.czy.baiduai.FaceDetectExpActivity;

/**
 * Dismisses the activity's alert dialog and closes the activity, whichever button is pressed.
 */
public class FaceDetectExitListener implements DialogInterface.OnClickListener{

    public final FaceDetectExpActivity activity;
    public FaceDetectExitListener(FaceDetectExpActivity activity){
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        // Assumes dialog has been set before this listener can fire.
        activity.dialog.dismiss();
        activity.finish();
    }
}
