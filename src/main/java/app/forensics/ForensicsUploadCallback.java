/*
 * Receives the storage service's reply for one evidence file of ForensicsActivity and posts both
 * outcomes to the UI thread with runOnUiThread, where branch 0 of DispatchRunnable or
 * ResponseRunnable decides between proceeding, uploading and alerting.
 */
package app.forensics;

import cn.ucloud.ufile.api.ApiError;
import cn.ucloud.ufile.bean.UfileErrorBean;
import cn.ucloud.ufile.bean.base.BaseObjectResponseBean;
import cn.ucloud.ufile.http.UfileCallback;

import com.renbevex.czy.ui.activityforensics.ForensicsActivity;

import java.io.File;

import okhttp3.Request;

public class ForensicsUploadCallback extends UfileCallback<BaseObjectResponseBean> {

    /**
     * Kept so that either runnable can open the upload dialog for this file.
     */
    public final File file;
    public final ForensicsActivity activity;

    public ForensicsUploadCallback(ForensicsActivity forensicsActivity, File file) {
        this.activity = forensicsActivity;
        this.file = file;
    }

    @Override
    public void onError(Request request, ApiError error, UfileErrorBean result) {
        // Errors go to ResponseRunnable branch 0, where a 404 opens the upload dialog. The
        // argument order is callback, error bean, file, ApiError, branch.
        activity.runOnUiThread(new ResponseRunnable(this, result, file, error, 0));
    }

    @Override
    public void onResponse(BaseObjectResponseBean baseObjectResponseBean) {
        activity.runOnUiThread(new DispatchRunnable(this, baseObjectResponseBean, file, 0));
    }

}
