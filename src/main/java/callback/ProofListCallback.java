package callback;

import android.view.View;

import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.homefragment.ProofFragment;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import network.NetworkUtil;

/**
 * Fills 证据's counters from the forensics list (evidence fixed, free fixes and free space used
 * and left) and takes the loading overlay away on every outcome.
 */
public class ProofListCallback extends ApiCallback {
    public final ProofFragment fragment;

    public ProofListCallback(ProofFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        fragment.loadingLayout.setVisibility(View.GONE);
        // A reply without data throws NullPointerException at the reads below.
        ProofListData.DataBean data = ((ProofListData) response).getData();
        fragment.forensicsNumberText.setText("已存证据数量：" + data.getFixed_evidence_count() + "条");
        fragment.forensicsFiveText.setText("免费存五要素：" + data.getTotal_free_count() + "份，剩余" + data.getLeft_free_count() + "份");
        fragment.forensicsFreeText.setText("免费存证流量：" + data.getTotal_free_space() + "MB");
        // Used space is total minus left, e.g. 100 - 37.5 = 62.5 MB. The text shows the double,
        // while the bar gets it cut to an int.
        double used = data.getTotal_free_space() - data.getLeft_free_space();
        // The bar's max is the total in whole MB, with the fraction dropped: 100.8 gives 100.
        fragment.progressBar.setMax(data.getTotal_free_space().intValue());
        fragment.progressBar.setProgress((int) used);
        fragment.useText.setText("已用" + used + "MB");
        fragment.residueText.setText("剩余" + data.getLeft_free_space() + "MB");
    }

    @Override
    public void onResult(Object response) {
        fragment.loadingLayout.setVisibility(View.GONE);
        BaseModel model = (BaseModel) response;
        // With no network the timeout toast wins over any message. A reply with an empty msg shows
        // no toast.
        if (!NetworkUtil.isNetworkAvailable(fragment.mainActivity)) {
            ToastUtils.showToast(fragment.mainActivity, "网络超时！");
        } else if (!StringUtils.isEmptyOrNullStr(model.getMsg())) {
            ToastUtils.showCommonErrorToast(fragment.mainActivity, "登录失败,请稍后重试", model.getCode(), model.getMsg());
        }
    }

    @Override
    public void onError(ResultModule body) {
        fragment.loadingLayout.setVisibility(View.GONE);
        // Makes the same choice as onResult, but the error toast takes its code and msg from the
        // ResultModule.
        if (NetworkUtil.isNetworkAvailable(fragment.mainActivity)) {
            ToastUtils.showCommonErrorToast(fragment.mainActivity, "登录失败,请稍后重试", "" + body.code, body.msg);
        } else {
            ToastUtils.showToast(fragment.mainActivity, "网络超时！");
        }
    }
}
