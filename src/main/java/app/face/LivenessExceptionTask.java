/*
 * Reports an exception from the liveness ID check. It dismisses the loading dialog if it exists,
 * then shows a long toast of a fixed prefix plus the exception's message; a null message appears
 * as "null".
 */
package app.face;

import android.widget.Toast;

import com.renbevex.czy.baiduai.FaceLivenessExpActivity;
import com.renbevex.czy.util.ToastUtils;

public class LivenessExceptionTask implements Runnable {
    public final FaceLivenessExpActivity activity;
    public final Exception e;

    public LivenessExceptionTask(FaceLivenessExpActivity activity, Exception e) {
        this.activity = activity;
        this.e = e;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        ToastUtils.show(activity, "人脸公安核验失败：" + e.getMessage(),
                Toast.LENGTH_LONG);
    }
}
