/*
 * Follows a file download for WebForensicsActivity, showing percentage progress in the loading
 * view. Once the download finishes, it opens ForensicsActivity in web mode with the list of
 * captured URLs.
 */
package app.forensics;

import android.content.Intent;

import cn.finalteam.okhttpfinal.FileDownloadCallback;

import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import com.renbevex.czy.ui.activityforensics.WebForensicsActivity;
import com.renbevex.czy.util.ToastUtils;

import java.io.Serializable;

import toast.ToastHelper;

public class WebDownloadCallback extends FileDownloadCallback {

    private final WebForensicsActivity activity;
    private final String filePath;

    public WebDownloadCallback(WebForensicsActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onDone() {
        super.onDone();
        activity.hideLoading();

        Intent intent = new Intent(activity, ForensicsActivity.class);
        intent.putExtra("FORENSICS_TYPE", "WEB_FORENSICS");
        // The path handed on is the activity's filePath field, while the toast below shows the
        // path given to this callback.
        intent.putExtra("FILE_PATH", activity.filePath);
        // The cast lets the list travel as a Serializable extra and throws ClassCastException if
        // the activity's list type is not serializable.
        intent.putExtra("base64List", (Serializable) activity.urlList);
        intent.putExtra("office_id", "1");
        activity.startActivity(intent);

        ToastHelper.getInstance(activity).show("下载成功！\n文件保存路径：" + filePath, null);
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
        // Each tick rewrites the message, so a progress of 42 shows as "下载42%".
        activity.showLoadingWithMessage("下载" + progress + "%");
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
