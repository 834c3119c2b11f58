package com.renbevex.czy.yasea.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.easyforensics.dfa.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.widget.CountDownTimerButton;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.model.LoginBackModel;

import app.ui.callbacks.ForgetPsdSendCodeCallback;
import app.ui.callbacks.ForgetPsdResponseHandler;
import app.util.ApiUrls;

/**
 * Forgot password: a code sent to the phone proves the account; the server then gives a reset
 * token and ForgetPsdResponseHandler opens ResetPsdActivity.
 */
public class ForgetPsdActivity extends BaseActivity implements View.OnClickListener {
    public EditText etPhone;
    public EditText etCode;
    public CountDownTimerButton codeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("忘记密码");
        etPhone = findViewById(R.id.ed_phone);
        etCode = findViewById(R.id.et_phone_code);
        codeTime = findViewById(R.id.btn_code_time);
        codeTime.setOnClickListener(this);
        findViewById(R.id.btn_next_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The phone check guards both buttons: neither the code request nor the submit goes out
        // without a phone.
        String phone = etPhone.getEditableText().toString();
        String code = etCode.getEditableText().toString();
        if (StringUtils.isEmptyOrNullStr(phone)) {
            ToastUtils.showToast(this, "请输入正确手机号");
            return;
        }
        // The code button needs only the phone; the code field is not read for it.
        if (view == codeTime) {
            showLoadingCancelable(false);
            RequestOption option = new RequestOption();
            option.jsonBody = true;
            option.url = ApiUrls.sendCodeUrl + "?phone_number=" + phone;
            option.method = RequestOption.ReqType.GET;
            option.targetClass = LoginBackModel.class;
            new HttpRequester(this).request(option, new ForgetPsdSendCodeCallback(this));
        } else if (StringUtils.isEmptyOrNullStr(code)) {
            ToastUtils.showToast(this, "请输入正确验证码");
        } else {
            showLoadingCancelable(false);
            RequestParams params = new RequestParams();
            params.put("phone_number", phone);
            params.put("verify_code", code);
            // A form-encoded POST through AsyncHttpClient, not HttpRequester;
            // ForgetPsdResponseHandler takes the reply and opens the reset screen.
            new AsyncHttpClient().post(this, ApiUrls.findPasswordUrl, params, new ForgetPsdResponseHandler(this));
        }
    }
}
