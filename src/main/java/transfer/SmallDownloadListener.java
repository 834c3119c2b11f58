package transfer;

import auth.Authorizer;

import callback.ApiCallback;

import cn.ucloud.ufile.api.ApiError;
import cn.ucloud.ufile.bean.DownloadFileBean;

import com.renbevex.czy.util.LogUtil;

import config.ClientConfig;

import errors.ErrorBean;

import app.forensics.DispatchRunnable;

import net.ApiRequestHelper;

import storage.CaseInfo;
import storage.Endpoint;
import storage.PrivateUrlTask;
import storage.UrlDownloadTask;

import tasks.CallbackRunnable;

/**
 * Receives the private URL made for small objects and starts the actual download from it.
 */
public class SmallDownloadListener implements PrivateUrlTask.Listener {
    public final DownloadDialog dialog;

    public SmallDownloadListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    public void startDownload(String remoteUrl) {
        CaseInfo caseInfo = dialog.transferConfig;
        // The endpoint is built from the given URL instead of the case endpoint, so the download
        // goes to that private URL.
        UrlDownloadTask downloadTask = new UrlDownloadTask((Authorizer) caseInfo.authorizer, new Endpoint(remoteUrl), ((ClientConfig) caseInfo.config).client);

        DownloadDialog dialog = this.dialog;
        String objectKey = dialog.objectKey;
        String keyName = dialog.profile.getKeyName();
        downloadTask.objectKey = objectKey;
        downloadTask.keyName = keyName;

        downloadTask.executeAsync(new UploadRetryListener(this));
    }


    /**
     * Download callback for the private-URL path; it reaches the dialog through outer.
     */
    public class UploadRetryListener extends ApiCallback<DownloadFileBean, ErrorBean> {
        public final SmallDownloadListener outer;

        UploadRetryListener(SmallDownloadListener smallDownloadListener) {
            this.outer = smallDownloadListener;
        }

        @Override
        public void onFailure(ApiRequestHelper apiRequestHelper, ApiError apiError, ErrorBean errorBean) {
            // Failure code 6 marks the private-URL download path.
            outer.dialog.handler.post(new DispatchRunnable(this, errorBean, apiError, 6));
        }

        @Override
        public void onSuccess(DownloadFileBean downloadFileBean) {
            // Success code 3, versus 2 for the direct download path.
            outer.dialog.handler.post(new CallbackRunnable(this, 3));
        }

        @Override
        public void onProgress(long doneSize, long totalSize) {
            LogUtil.e("onProgress--->" + (int)(1.0f * doneSize / totalSize * 100));
            // Type 1 makes ProgressUpdater cast the target to this class.
            outer.dialog.handler.post(new ProgressUpdater(this, doneSize, totalSize, 1));
        }
    }
}
