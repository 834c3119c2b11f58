/*
 * The second step of the small-object download route. Once the SDK returns a private URL for the
 * object, it downloads that URL into the same place the direct route uses. Its inner callback
 * posts progress, success and failure to the dialog's main-looper handler in the same way
 * DownloadCallback does.
 */
package transfer;

import cn.ucloud.ufile.api.ApiError;
import cn.ucloud.ufile.api.object.GenerateObjectPrivateUrlApi;
import cn.ucloud.ufile.api.object.GetFileApi;
import cn.ucloud.ufile.bean.DownloadFileBean;
import cn.ucloud.ufile.bean.UfileErrorBean;
import cn.ucloud.ufile.exception.UfileClientException;
import cn.ucloud.ufile.http.UfileCallback;

import com.renbevex.czy.util.LogUtil;

import app.forensics.DispatchRunnable;

import okhttp3.Request;

import tasks.CallbackRunnable;

public class SmallDownloadListener implements GenerateObjectPrivateUrlApi.CreatePrivateUrlCallback {
    public final DownloadDialog dialog;

    public SmallDownloadListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String remoteUrl) {
        // The URL is fetched as a plain file through getFile, so the saved name comes from the
        // profile's key name, not from the URL.
        GetFileApi downloadTask = dialog.transferConfig.getFile(remoteUrl);

        String objectKey = dialog.objectKey;
        String keyName = dialog.profile.getKeyName();
        downloadTask.saveAt(objectKey, keyName);

        downloadTask.executeAsync(new PrivateUrlDownloadCallback(this));
    }

    /**
     * No private URL could be made: reported like a failed download of this path.
     */
    @Override
    public void onFailed(UfileClientException e) {
        // No request or error bean exists here, so null is passed for both, and the client
        // exception is wrapped in an ApiError of the normal error type.
        new PrivateUrlDownloadCallback(this).onError(null, new ApiError(ApiError.ErrorType.ERROR_NORMAL_ERROR, e), null);
    }


    /**
     * A non-static inner class; ProgressUpdater type 1 uses the explicit outer field to reach the
     * dialog.
     */
    public class PrivateUrlDownloadCallback extends UfileCallback<DownloadFileBean> {
        public final SmallDownloadListener outer;

        PrivateUrlDownloadCallback(SmallDownloadListener smallDownloadListener) {
            this.outer = smallDownloadListener;
        }

        @Override
        public void onError(Request apiRequestHelper, ApiError apiError, UfileErrorBean errorBean) {
            outer.dialog.handler.post(new DispatchRunnable(this, errorBean, apiError, 6));
        }

        @Override
        public void onResponse(DownloadFileBean downloadFileBean) {
            outer.dialog.handler.post(new CallbackRunnable(this, 3));
        }

        @Override
        public void onProgress(long doneSize, long totalSize) {
            LogUtil.e("onProgress--->" + (int)(1.0f * doneSize / totalSize * 100));
            outer.dialog.handler.post(new ProgressUpdater(this, doneSize, totalSize, 1));
        }
    }
}
