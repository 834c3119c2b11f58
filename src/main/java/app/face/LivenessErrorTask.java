/*
 * Reports a failed ID check on the liveness screen. It dismisses the loading dialog if one was
 * ever created, then shows a long toast with a fixed prefix followed by the given message.
 */
package app.face;

import android.widget.Toast;

import com.renbevex.czy.baiduai.FaceLivenessExpActivity;
import com.renbevex.czy.util.ToastUtils;

public class LivenessErrorTask implements Runnable {
    public final FaceLivenessExpActivity activity;
    public final String msg;

    public LivenessErrorTask(FaceLivenessExpActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        ToastUtils.show(activity, "人脸公安核验失败：" + msg, Toast.LENGTH_LONG);
    }
}
