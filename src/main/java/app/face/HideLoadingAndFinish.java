/*
 * Hides the face-login loading dialog and closes the screen; FaceLoginTask runs it from its
 * failure dialog.
 */
package app.face;

import com.renbevex.czy.baiduai.FaceLoginActivity;

public class HideLoadingAndFinish implements Runnable {

    public final FaceLoginActivity activity;
    public HideLoadingAndFinish(FaceLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.hide();
        activity.finish();
    }
}
