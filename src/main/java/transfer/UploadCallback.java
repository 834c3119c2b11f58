/*
 * Receives progress, success and failure from a single-request file upload and posts each one to
 * the upload dialog's main-looper handler as a runnable.
 */
package transfer;

import cn.ucloud.ufile.api.ApiError;
import cn.ucloud.ufile.bean.UfileErrorBean;
import cn.ucloud.ufile.bean.PutObjectResultBean;
import cn.ucloud.ufile.http.UfileCallback;

import com.renbevex.czy.util.LogUtil;

import app.forensics.DispatchRunnable;

import okhttp3.Request;

import tasks.CallbackRunnable;

public class UploadCallback extends UfileCallback<PutObjectResultBean> {
    public final UploadDialog dialog;

    public UploadCallback(UploadDialog uploadDialog) {
        this.dialog = uploadDialog;
    }

    @Override
    public void onError(Request apiRequestHelper, ApiError apiError, UfileErrorBean errorBean) {
        dialog.handler.post(new DispatchRunnable(this, errorBean, apiError, 7));
    }


    @Override
    public void onResponse(PutObjectResultBean putObjectResultBean) {
        dialog.handler.post(new CallbackRunnable(this, 4));
    }

    @Override
    public void onProgress(long writedSize, long totalSize) {
        LogUtil.e("onProgress--->" + (int)(1.0f * writedSize / totalSize * 100));
        // Progress is logged and posted as a ProgressUpdater of type 2. That value falls into
        // ProgressUpdater's default branch, which updates this dialog's bar and percent text.
        dialog.handler.post(new ProgressUpdater(this, writedSize, totalSize, 2));
    }
}
