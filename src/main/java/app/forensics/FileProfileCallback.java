/*
 * Receives the outcome of an object-profile request and hands it to the UI thread of the held
 * detail activity. Each path wraps this callback and the outcome in a runnable: the profile goes
 * with the number 2, and the error bean and error go with the number 1.
 */
package app.forensics;

import cn.ucloud.ufile.api.ApiError;
import cn.ucloud.ufile.bean.ObjectProfile;
import cn.ucloud.ufile.bean.UfileErrorBean;
import cn.ucloud.ufile.http.UfileCallback;

import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;

import app.face.StepTask;

import okhttp3.Request;

/**
 * UFile 对象请求回调，结果转到界面线程处理
 */
public class FileProfileCallback extends UfileCallback<ObjectProfile> {

    public final ForensicsDetailActivity activity;

    public FileProfileCallback(ForensicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final ObjectProfile objectProfile) {
        activity.runOnUiThread(new StepTask(this, objectProfile, 2));
    }

    @Override
    public void onError(Request request, ApiError uCloudError, UfileErrorBean requestResult) {
        activity.runOnUiThread(new DispatchRunnable(this, requestResult, uCloudError, 1));
    }
}
