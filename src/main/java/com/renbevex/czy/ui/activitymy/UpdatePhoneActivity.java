package com.renbevex.czy.ui.activitymy;

import android.view.View;
import android.widget.EditText;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.widget.CountDownTimerButton;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.model.LoginBackModel;

import app.callback.ResetPhoneCallback;
import app.callback.UpdatePhoneCallback;
import app.util.ApiUrls;

import java.util.LinkedHashMap;

/**
 * A new phone number for the account, proved by a code sent to it; once changed, ResetPhoneCallback
 * saves it and asks for a new login.
 */
public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {
    public EditText etPhone;
    public EditText etCode;
    public CountDownTimerButton codeTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("修改手机号");
    }

    @Override
    public void initView() {
        etPhone = findViewById(R.id.ed_phone);
        etCode = findViewById(R.id.et_phone_code);
        codeTime = findViewById(R.id.btn_code_time);
        codeTime.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this check, so an empty phone or the text "null" stops both sending a
        // code and submitting.
        String phone = etPhone.getEditableText().toString();
        if (StringUtils.isEmptyOrNullStr(phone)) {
            ToastUtils.showToast(this, "请输入正确手机号");
            return;
        }
        // The loading indicator is shown only once the phone check passes, for either request.
        showLoading();
        RequestOption option = new RequestOption();
        option.jsonBody = true;
        option.targetClass = LoginBackModel.class;
        // Only the send-code button and tv_submit are registered, so any other click here submits
        // the change.
        if (view == codeTime) {
            // The code request is a GET with the phone as a query parameter. The change is a POST
            // with phone and code as parameters.
            option.url = ApiUrls.sendCodeUrl + "?phone_number=" + phone;
            option.method = RequestOption.ReqType.GET;
            new HttpRequester(this).request(option, new UpdatePhoneCallback(this));
        } else {
            option.url = ApiUrls.updatePhoneUrl;
            option.method = RequestOption.ReqType.POST;
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("phone_number", phone);
            // The code is sent as typed, even when it is empty.
            params.put("verify_code", etCode.getEditableText().toString());
            option.params = params;
            new HttpRequester(this).request(option, new ResetPhoneCallback(this));
        }
    }
}
