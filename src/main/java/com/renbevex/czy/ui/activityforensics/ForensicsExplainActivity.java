package com.renbevex.czy.ui.activityforensics;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;

import java.util.LinkedHashMap;

import app.forensics.ExplainResponseHandler;
import app.util.ApiUrls;

/**
 * 存证说明：已存证据数量、免费额度及其用量、收费标准
 */
public class ForensicsExplainActivity extends BaseActivity {
    public TextView tvForensicsNumber;
    public TextView tvForensicsFive;
    public TextView tvForensicsFree;
    public TextView tvUse;
    public TextView tvResidue;
    public TextView tvExplain;
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forensics_explain;
    }

    @Override
    public void initView() {
    }

    /**
     * The views are found here, because initView is empty. They are looked up before the request
     * so the response handler can fill them.
     */
    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("存 证 说 明");
        tvForensicsNumber = (TextView) findViewById(R.id.tv_forensics_number);
        tvForensicsFive = (TextView) findViewById(R.id.tv_forensics_five);
        tvForensicsFree = (TextView) findViewById(R.id.tv_forensics_free);
        tvUse = (TextView) findViewById(R.id.tv_use);
        tvResidue = (TextView) findViewById(R.id.tv_residue);
        tvExplain = (TextView) findViewById(R.id.tv_explain);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The catch only covers failures while building or sending the request. Errors in the
        // response go to ExplainResponseHandler, which gets this activity.
        try {
            showLoading();
            RequestOption option = new RequestOption();
            option.jsonBody = true;
            // Counts and free quota change with each stored item, so the cache is bypassed.
            option.useCache = false;
            option.url = ApiUrls.forensicsNotesPath;
            option.method = RequestOption.ReqType.GET;
            option.targetClass = ProofListData.class;
            // An empty map: the GET carries no parameters.
            option.params = new LinkedHashMap<>();
            new HttpRequester(this).request(option, new ExplainResponseHandler(this));
        } catch (Exception e) {
            ToastUtils.showToast(this, "登录失败,请稍后重试,未知错误" + e.getMessage());
            hideLoading();
        }
    }
}
