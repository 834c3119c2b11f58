package app.forensics;

import cn.ucloud.ufile.api.ApiError;
import cn.ucloud.ufile.bean.base.BaseObjectResponseBean;

import com.renbevex.czy.ui.activityforensics.ForensicsActivity;

import java.io.File;

import api.ApiCallback;
import http.ApiCallbackHelper;
import results.ApiResult;

public class ForensicsUploadCallback extends ApiCallback<BaseObjectResponseBean> {

    public final File file;
    public final ForensicsActivity activity;

    public ForensicsUploadCallback(ForensicsActivity forensicsActivity, File file) {
        this.activity = forensicsActivity;
        this.file = file;
    }

    @Override
    public void onFailure(ApiCallbackHelper apiCallbackHelper, ApiError error, Object response) {
        ApiResult result = (ApiResult) response;
        activity.runOnUiThread(new ResponseRunnable(this, result, file, error, 0));
    }

    @Override
    public void onSuccess(BaseObjectResponseBean baseObjectResponseBean) {
        activity.runOnUiThread(new DispatchRunnable(this, baseObjectResponseBean, file, 0));
    }

}
