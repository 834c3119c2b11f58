/*
 * Handles the reply that fills ForensicsExplainActivity with the user's evidence quota. Every path
 * hides the loading indicator first. A success reply with code OK sets the counts, the free-space
 * progress bar and the explanation text. Other codes and failures show an error toast, or a
 * timeout toast when the network is down.
 */
package app.forensics;

import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.activityforensics.ForensicsExplainActivity;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import callback.ApiCallback;
import network.NetworkUtil;

public class ExplainResponseHandler extends ApiCallback {
    public final ForensicsExplainActivity activity;

    public ExplainResponseHandler(ForensicsExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object response) {
        activity.hideLoading();
        BaseModel baseModel = (BaseModel) response;
        // With the network up, a toast appears only for a non-empty message; an empty one shows
        // nothing.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (!StringUtils.isEmptyOrNullStr(baseModel.getMsg())) {
                ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", baseModel.getCode(), baseModel.getMsg());
            }
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onSuccess(Object response) {
        activity.hideLoading();
        ProofListData proofListData = (ProofListData) response;
        // A null reply shows nothing; a code other than OK shows the server's code and message.
        if (proofListData != null && proofListData.getCode().equals("OK")) {
            ProofListData.DataBean data = proofListData.getData();
            activity.tvForensicsNumber.setText("已存证据数量：" + data.getFixed_evidence_count() + "条");
            activity.tvForensicsFive.setText("免费存五要素：" + data.getTotal_free_count() + "份，剩余" + data.getLeft_free_count() + "份");
            activity.tvForensicsFree.setText("免费存证流量：" + data.getTotal_free_space() + "MB");
            double totalSpace = data.getTotal_free_space();
            double leftSpace = data.getLeft_free_space();
            // Used space is total minus left, kept as a double: total 100 and left 37 give 63.0,
            // so the bar gets max 100 and progress 63 and the label reads 已用63.0MB; the int casts
            // drop any fraction.
            double usedSpace = totalSpace - leftSpace;
            // The maximum is set before the progress, which the bar clamps to its maximum.
            activity.progressBar.setMax((int) totalSpace);
            activity.progressBar.setProgress((int) usedSpace);
            activity.tvUse.setText("已用" + usedSpace + "MB");
            activity.tvResidue.setText("剩余" + data.getLeft_free_space() + "MB");
            activity.tvExplain.setText("存证说明：\n1，每个新用户赠存五要素" + data.getTotal_free_count() + "份，存证流量" + data.getTotal_free_space() + "MB\n的额度；\n2，存证额度用完后，存五要素辨认" + data.getForensics_unit_price() + "元/ 1份（不计\n算存证流量），存原文件根据文件大小收取存证流\n量费用，" + data.getFixed_file_unit_price() + "元/ 1MB。");
        } else if (proofListData != null) {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", proofListData.getCode(), proofListData.getMsg());
        }
    }

    @Override
    public void onError(ResultModule body) {
        activity.hideLoading();
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // The numeric code is turned into text for the toast.
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", "" + body.code, body.msg);
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }
}
