/*
 * Shows the liveness screen's loading dialog. It creates the dialog on first use and stores it in
 * the activity field, so the later result tasks can dismiss it.
 */
package app.face;

import com.renbevex.czy.baiduai.FaceLivenessExpActivity;
import com.renbevex.czy.util.DialogUtil;

public class ShowLoadingDialog implements Runnable {
    public final FaceLivenessExpActivity activity;
    public ShowLoadingDialog(FaceLivenessExpActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = DialogUtil.createLoadingDialog(activity, "正在人脸公安身份证核验...");
        }
        activity.loadingDialog.show();
    }
}
