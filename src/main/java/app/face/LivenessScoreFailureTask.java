/*
 * Reports a face that did not match the ID card. It dismisses the loading dialog if present and
 * shows a long toast ending in the score, formatted by string concatenation, so 42.5 shows as
 * "42.5".
 */
package app.face;

import android.widget.Toast;

import com.renbevex.czy.baiduai.FaceLivenessExpActivity;
import com.renbevex.czy.util.ToastUtils;

public class LivenessScoreFailureTask implements Runnable {
    public final FaceLivenessExpActivity activity;
    public final double score;

    public LivenessScoreFailureTask(FaceLivenessExpActivity activity, double score) {
        this.activity = activity;
        this.score = score;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        ToastUtils.show(activity, "人脸公安核验失败，身份证和人脸无法匹配，匹配值：" + score,
                Toast.LENGTH_LONG);
    }
}
