package app.forensics;

import cn.ucloud.ufile.api.ApiError;
import cn.ucloud.ufile.bean.ObjectProfile;

import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;

import app.face.FaceLoginStepTask;

import request.ApiCallbackHelper;

import api.ApiCallback;

import result.ApiResult;

/**
 * UFile 对象请求回调，结果转到界面线程处理
 */
public class FileUploadCallback extends ApiCallback {

    /**
     * Callbacks may arrive off the main thread, so every result is posted to this screen's UI
     * thread.
     */
    public final ForensicsDetailActivity activity;

    public FileUploadCallback(ForensicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onObjectLoaded(final Object objectProfile) {
        // The constant 2 and 1 below tell the shared runnable types which branch to run.
        activity.runOnUiThread(new FaceLoginStepTask(this, (ObjectProfile) objectProfile, 2));
    }

    @Override
    public void onRequestError(ApiCallbackHelper apiCallbackHelper, ApiError uCloudError, Object requestResult) {
        // requestResult is cast to ApiResult, so any other type throws ClassCastException here.
        activity.runOnUiThread(new DispatchRunnable(this, (ApiResult) requestResult, uCloudError, 1));
    }
}
