/*
 * Handles the answer that gives the image address for one page of a ForensicsActivity document,
 * then starts downloading that image into a file of its own. The position given at construction is
 * passed on to the download callback with the file. The activity's webFilePath is advanced so an
 * existing file is never written over. Errors and results carrying a message show a toast chosen
 * by network availability.
 */
package app.forensics;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.renbevex.czy.entity.PdfUrlModel;
import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import java.io.File;

import callback.ApiCallback;
import network.NetworkUtil;

public class PdfDownloadCallback extends ApiCallback {

    private final ForensicsActivity activity;
    /**
     * Index of the page this request belongs to; it is only forwarded to DownloadImageCallback.
     */
    private final int position;

    public PdfDownloadCallback(ForensicsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(ResultModule resultModule) {
        activity.hideLoading();
        if (NetworkUtil.isNetworkAvailable(activity)) {
            //失败提示
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", resultModule.code + "", resultModule.msg);
        } else { //网络不给力
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onResult(Object obj) {
        activity.hideLoading();
        BaseModel baseModel = (BaseModel) obj;
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (!StringUtils.isEmptyOrNullStr(baseModel.getMsg())) {
                //失败提示
                ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", baseModel.getCode(), baseModel.getMsg());
            }
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Any exception, such as a null field in the model, is printed and swallowed; loading has
        // already been hidden by then.
        try {
            activity.hideLoading();
            PdfUrlModel pdfUrlModel = (PdfUrlModel) obj;
            if ("OK".equals(pdfUrlModel.getCode())) {
                // 替换url地址
                String url = StringUtils.getDownloadUrlFromPath(pdfUrlModel.getData().getImage_url());

                // 请求成功，开始下载
                String downloadUrl = StringUtils.getDownloadUrlFromPath(url);
                // 每页存到自己的文件
                while (FileUtils.fileIsExists(activity.webFilePath)) {
                    // Keeps deriving a copy name under webFileDir until no file has that path, so
                    // the loop ends with a free path for this page.
                    activity.webFilePath = activity.webFileDir + FileUtils.getCopyNameFromOriginal(activity.webFilePath) + ".jpg";
                }
                File file = new File(activity.webFilePath);
                // Loading is shown again for the download, after being hidden at the start of this
                // method.
                activity.showLoading();
                HttpRequest.download(downloadUrl, file, new DownloadImageCallback(activity, file, position, file.getPath()));
            } else {
                ToastUtils.showShort(activity, pdfUrlModel.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
