/*
 * Handles the download callbacks for one page of a ForensicsActivity and shows the downloaded file
 * in that page. During the download, the progress percentage is shown in the activity's loading
 * message. On completion, Glide draws the local file into the page view at index, and the page's
 * path entry and file info are updated. On failure, only the loading indicator is hidden and a
 * retry toast is shown. index must be a valid position in both pageViews and pagePaths.
 */
package app.forensics;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import cn.finalteam.okhttpfinal.FileDownloadCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import com.renbevex.czy.util.ToastUtils;

import java.io.File;

import toast.ToastHelper;

public class DownloadImageCallback extends FileDownloadCallback {

    public final ForensicsActivity activity;
    public final File file;
    public final int index;
    public final String savePath;

    public DownloadImageCallback(ForensicsActivity activity, File file, int index, String savePath) {
        this.activity = activity;
        this.file = file;
        this.index = index;
        this.savePath = savePath;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDone() {
        super.onDone();
        activity.hideLoading();

        RequestBuilder<Drawable> request = Glide.with(activity).load(Uri.fromFile(file));
        RequestOptions options = new RequestOptions().centerCrop();
        request.apply(options);
        request.into(activity.pageViews.get(index));
        // The path slot at index gets activity.webFilePath, not the local file, and this happens
        // before showFileInfo runs for the same index.
        activity.pagePaths.set(index, activity.webFilePath);
        ForensicsActivity.showFileInfo(activity, index);
        ToastHelper.getInstance(activity).show("下载成功！\n文件保存路径：" + savePath, null);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        activity.hideLoading();
        ToastUtils.showToast(activity, "文件下载失败，请稍后重试");
    }

    @Override
    public void onProgress(int progress, long networkSpeed) {
        super.onProgress(progress, networkSpeed);
        // 更新进度
        activity.showLoadingWithMessage("下载中" + progress + "%");
    }
}
