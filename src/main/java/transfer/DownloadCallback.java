/*
 * Receives progress, success and failure from a direct object download. It posts each one to the
 * dialog's main-looper handler as a runnable, because Android views may only be changed on the UI
 * thread.
 */
package transfer;

import cn.ucloud.ufile.api.ApiError;
import cn.ucloud.ufile.bean.UfileErrorBean;
import cn.ucloud.ufile.bean.DownloadFileBean;
import cn.ucloud.ufile.http.UfileCallback;

import com.renbevex.czy.util.LogUtil;

import app.forensics.DispatchRunnable;

import okhttp3.Request;

import tasks.CallbackRunnable;

public class DownloadCallback extends UfileCallback<DownloadFileBean> {
    public final DownloadDialog dialog;

    public DownloadCallback(DownloadDialog downloadDialog) {
        this.dialog = downloadDialog;
    }

    @Override
    public void onError(Request apiRequestHelper, ApiError apiError, UfileErrorBean errorBean) {
        dialog.handler.post(new DispatchRunnable(this, errorBean, apiError, 5));
    }

    @Override
    public void onResponse(DownloadFileBean downloadFileBean) {
        dialog.handler.post(new CallbackRunnable(this, 2));
    }

    @Override
    public void onProgress(long doneSize, long totalSize) {
        LogUtil.e("onProgress--->" + (int)(1.0f * doneSize / totalSize * 100));
        // Each progress event is logged and also posted as a ProgressUpdater of type 0, which
        // casts back to this class and sets the dialog's bar and percent text.
        dialog.handler.post(new ProgressUpdater(this, doneSize, totalSize, 0));
    }
}
