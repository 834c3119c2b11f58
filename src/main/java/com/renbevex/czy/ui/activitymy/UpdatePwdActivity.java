/*
 * Lets the user set a new password. initView opens the login preferences, and initData binds the
 * views and sets up the navigation bar. A tap on the submit view runs onSubmit, which checks both
 * fields and then posts the password pair, the stored uid and the reset token to the reset
 * endpoint. The reply goes to UpdatePwdCallback, which is given this activity. loginPrefs must be
 * set before onSubmit runs, since the request reads UID and RESET_PASSWORD_TOKEN from it.
 */
package com.renbevex.czy.ui.activitymy;

import toast.ToastHelper;

import app.cache.StringHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.CommonUtils;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.model.LoginBackModel;

import app.callback.UpdatePwdCallback;

import java.util.LinkedHashMap;

import app.util.ApiUrls;

/**
 * 修改密码
 */

public class UpdatePwdActivity extends BaseActivity {
    /**
     * Filled in by ButterKnife.bind in initData and read by onSubmit as the new password.
     */
    @BindView(R.id.edit_new_update_pw)
    public EditText mEtNewPw;
    @BindView(R.id.edit_new_sure_update_pw)
    public EditText mEtNewSurePw;

    /**
     * Both strings are taken from the fields on each submit and stay set after onSubmit returns,
     * whether or not the checks passed.
     */
    public String confirmPassword;
    public String newPassword;

    /**
     * Holds the UID and RESET_PASSWORD_TOKEN values that onSubmit sends; a key that is missing
     * puts null into the request params.
     */
    public SharedPreferences loginPrefs;

    @Override
    public void initView() {
        loginPrefs = getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initData() {
        // Binding fills both EditText fields and wires tv_submit to onSubmit through the generated
        // UpdatePwdActivity_ViewBinding, so no submit can arrive before this call.
        ButterKnife.bind(this);
        NavBar navBar = new NavBar(UpdatePwdActivity.this);
        navBar.setTitle("\u5bc6 \u7801 \u4fee \u6539");
        navBar.hideRight();
    }

    @OnClick(R.id.tv_submit)
    public void onSubmit(View view) {
        newPassword = mEtNewPw.getText().toString();
        confirmPassword = mEtNewSurePw.getText().toString();
        // The checks run in order and stop at the first failure, each with its own toast: new
        // password empty or rejected by isPassWord, then confirmation empty or rejected, then
        // mismatch. For example, an empty new field fails here, so the confirmation is never
        // looked at.
        if (TextUtils.isEmpty(newPassword) || !CommonUtils.isPassWord(newPassword)) {
            ToastHelper.getInstance(this).show("\u65b0\u5bc6\u7801\u4e3a8\u523020\u4f4d\u6570\u5b57\u4e0e\u5b57\u6bcd\u7ec4\u6210", null);
            return;
        }

        if (TextUtils.isEmpty(confirmPassword) || !CommonUtils.isPassWord(confirmPassword)) {
            ToastHelper.getInstance(this).show("\u786e\u8ba4\u5bc6\u7801\u4e3a8\u523020\u4f4d\u6570\u5b57\u4e0e\u5b57\u6bcd\u7ec4\u6210", null);
            return;
        }

        // Only reached when both values passed isPassWord, so this is an exact, case-sensitive
        // comparison of two accepted values.
        if (!newPassword.equals(confirmPassword)) {
            ToastHelper.getInstance(this).show("\u8bf7\u91cd\u65b0\u8f93\u5165\u786e\u8ba4\u5bc6\u7801\uff0c\u4f7f\u4e0e\u5bc6\u7801\u4e00\u81f4", null);
            return;
        }
        try {
            //显示提示框
            showLoading();

            RequestOption option = new RequestOption();
            option.jsonBody = true;
            // useCache is off, so no cached reply stands in for this one.
            option.useCache = false;
            option.url = ApiUrls.resetPasswordUrl;
            option.method = RequestOption.ReqType.POST;
            option.targetClass = LoginBackModel.class;
            // LinkedHashMap keeps insertion order, so the params iterate as password,
            // check_password, uid, reset_password_token.
            LinkedHashMap<String,String> params=new LinkedHashMap<>();
            params.put("password",newPassword);
            params.put("check_password",confirmPassword);
            params.put("uid",loginPrefs.getString("UID",null));
            params.put("reset_password_token",loginPrefs.getString("RESET_PASSWORD_TOKEN",null));
            option.params=params;
            HttpRequester requester = new HttpRequester(this);
            requester.request(option, new UpdatePwdCallback(this));
        } catch (Exception e) {
            // Any exception from setting up or sending the request ends here: its message is
            // appended to a fixed toast text, and the loading indicator is hidden.
            ToastUtils.showToast(this,StringHelper.newBuilderOf("\u767b\u5f55\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5,\u672a\u77e5\u9519\u8bef").append(e.getMessage()).toString());
            hideLoading();
        }
    }
}
