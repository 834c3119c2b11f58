/*
 * Handles the reply to a forensics-detail request by writing straight into the detail activity's
 * public fields and views. onError and onResult only hide the loading indicator and show a toast
 * chosen by network state and message. onSuccess fills in the file name, the local path, the
 * download state and the per-type icon. Its localFilePath is the path DownloadDialogCallback later
 * reports after a download.
 */
package app.forensics;

import android.text.TextUtils;
import android.view.View;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.ForensicsDetailModel;

import callback.ApiCallback;

import network.NetworkUtil;

import java.io.File;

/**
 * 获取存证详情回调
 */
public class ForensicsDetailCallback extends ApiCallback {
    public final ForensicsDetailActivity activity;

    public ForensicsDetailCallback(ForensicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResultModule module) {
        // With a connection, the server's code and message are shown; without one, a plain timeout
        // toast replaces them.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", module.code + "", module.msg);
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
        activity.hideLoading();
    }

    @Override
    public void onResult(Object obj) {
        activity.hideLoading();
        // A null model gets a generic unknown-error toast. Otherwise the message is shown with its
        // code only when the device is online and the message is non-empty.
        BaseModel model = (BaseModel) obj;
        if (model == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
        } else {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                if (!StringUtils.isEmptyOrNullStr(model.getMsg())) {
                    ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", model.getCode(), model.getMsg());
                } else {
                    ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
                }
            } else {
                ToastUtils.showToast(activity, "网络超时！");
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        ForensicsDetailModel model = (ForensicsDetailModel) obj;
        activity.hideLoading();
        // All three checks must pass; a missing data block or any code other than "OK" falls
        // through to the error toast below.
        if (model != null && model.getData() != null && model.getCode().equals("OK")) {
            ForensicsDetailModel.DataBean data = model.getData();
            // baseName drops any directory part, so a file_name of "a/b/clip.mp3" yields
            // "clip.mp3", which then feeds the label, the icon and the local path.
            activity.fileName = baseName(data.getFile_name());
            // downloadPath is simply concatenated, so it has to end with a separator.
            activity.localFilePath = activity.downloadPath + activity.fileName;
            // A null or empty original-file path means there is nothing to fetch, so the size
            // shows "0B" and the download row is hidden.
            if (!TextUtils.isEmpty(data.getOrignal_file())) {
                activity.downloadUrl = StringUtils.getDownloadUrlFromPath(data.getOrignal_file());
                // The size is shown as delivered with "MB" appended; no unit conversion is done.
                activity.mTvFileSize.setText(data.getFile_size() + "MB");
                // 待付款时不提供原文件下载
                if ("待付款".equals(data.getStatus())) {
                    activity.llDownloadFile.setVisibility(View.GONE);
                } else {
                    activity.llDownloadFile.setVisibility(View.VISIBLE);
                    // If a file with this name already exists in downloadPath, it is offered for
                    // viewing instead of downloading.
                    if (new File(activity.downloadPath + activity.fileName).exists()) {
                        activity.tvDownloadFile.setText("查看原文件");
                    } else {
                        activity.tvDownloadFile.setText("下载原文件");
                    }
                }
            } else {
                activity.mTvFileSize.setText("0B");
                activity.llDownloadFile.setVisibility(View.GONE);
            }
            activity.mTvFileName.setText(activity.fileName);
            activity.mTvForensicsTime.setText(data.getForensics_time());
            activity.mTvForensicsAddress.setText(data.getForensics_location());
            // Switches the screen to its detail layout by hiding the save row, capture button and
            // body switch and showing the detail buttons.
            activity.llSave.setVisibility(View.GONE);
            activity.mBtnForensics.setVisibility(View.GONE);
            activity.llDetailButton.setVisibility(View.VISIBLE);
            activity.tvSwitchBody.setVisibility(View.GONE);
            // 根据存证类型显示对应图标
            int type = activity.forensicsType;
            // forensicsType picks the icon. Type 3 also makes the capture button INVISIBLE, so it
            // keeps its layout space, unlike the GONE set just above. Type 5 leaves mIvVideoPlay
            // as it was.
            if (type == 1) {
                activity.mIvVideoPlay.setVisibility(View.GONE);
                activity.mIvShow.setImageResource(R.mipmap.icon_file_photo);
            } else if (type == 4) {
                activity.mIvVideoPlay.setVisibility(View.GONE);
                activity.mIvShow.setImageResource(R.mipmap.icon_file_video);
            } else if (type == 3) {
                activity.mBtnForensics.setVisibility(View.INVISIBLE);
                activity.mIvVideoPlay.setVisibility(View.GONE);
                activity.mIvShow.setImageResource(R.mipmap.icon_file_video);
            } else if (type == 2) {
                activity.mIvShow.setImageResource(R.mipmap.icon_file_audio);
                activity.mIvVideoPlay.setVisibility(View.GONE);
                // Audio loads here only if the file is already on disk; otherwise
                // DownloadDialogCallback loads it after a successful download.
                if (new File(activity.localFilePath).exists()) {
                    activity.loadAudio();
                }
            } else if (type == 5) {
                activity.mIvShow.setImageResource(R.mipmap.icon_file_web);
            } else {
                // 其他文件按扩展名选择图标
                activity.mIvShow.setVisibility(View.VISIBLE);
                // Matching uses the lower-cased name, so "Report.PDF" gets the PDF icon, and any
                // other suffix gets the generic icon.
                String name = activity.fileName.toLowerCase();
                if (name.endsWith(".pdf")) {
                    activity.mIvShow.setImageResource(R.mipmap.icon_file_pdf);
                } else if (name.endsWith(".txt")) {
                    activity.mIvShow.setImageResource(R.mipmap.icon_file_txt);
                } else if (name.endsWith(".word")) {
                    activity.mIvShow.setImageResource(R.mipmap.icon_file_word);
                } else if (name.endsWith(".xls")) {
                    activity.mIvShow.setImageResource(R.mipmap.icon_file_xls);
                } else {
                    activity.mIvShow.setImageResource(R.mipmap.icon_file_other);
                }
            }
        } else {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", model.getCode(), model.getMsg());
        }
    }

    /**
     * Returns the last path segment via File.getName and passes null through unchanged.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }
}
