package com.renbevex.czy.yasea.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.easyforensics.dfa.R;
import com.renbevex.czy.util.CommonUtils;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.widget.CountDownTimerButton;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.model.LoginBackModel;

import app.ui.callbacks.RegisterScreenCallback;
import app.ui.callbacks.SendCodeCallback;
import app.util.ApiUrls;

import java.util.LinkedHashMap;

/**
 * Registration on its own screen: name, ID card, phone with its code and password; once
 * registered, RegisterScreenCallback saves the user and opens the home screen.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    public EditText etUserName;
    public EditText etIdCard;
    public EditText etPhone;
    public EditText etCode;
    public EditText etPassword;
    public EditText etPasswordAgain;
    public CountDownTimerButton codeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("注 册");
        etUserName = findViewById(R.id.edit_register_user_name);
        etIdCard = findViewById(R.id.edit_register_id_card);
        etPhone = findViewById(R.id.ed_phone);
        etCode = findViewById(R.id.et_phone_code);
        etPassword = findViewById(R.id.edit_register_pw);
        etPasswordAgain = findViewById(R.id.edit_register_pw_again);
        codeTime = findViewById(R.id.btn_code_time);
        codeTime.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String phone = etPhone.getEditableText().toString();
        // The phone check comes first and guards both buttons.
        if (StringUtils.isEmptyOrNullStr(phone)) {
            ToastUtils.showToast(this, "请输入正确手机号");
            return;
        }
        // jsonBody and targetClass are shared by both requests; url and method are set per branch.
        RequestOption option = new RequestOption();
        option.jsonBody = true;
        option.targetClass = LoginBackModel.class;
        // The code request needs only the phone and returns before any password check.
        if (view == codeTime) {
            showLoadingCancelable(false);
            option.url = ApiUrls.sendCodeUrl + "?phone_number=" + phone;
            option.method = RequestOption.ReqType.GET;
            new HttpRequester(this).request(option, new SendCodeCallback(this));
            return;
        }
        String password = etPassword.getEditableText().toString();
        // The rule check comes first, so the match check below only sees passwords that passed it.
        if (!CommonUtils.isPassWord(password)) {
            ToastUtils.showToast(this, "密码至少由6位数字和字母大小写组成");
            return;
        } else if (!password.equals(etPasswordAgain.getEditableText().toString())) {
            ToastUtils.showToast(this, "请重新输入确认密码，使与密码一致");
            return;
        }
        showLoadingCancelable(false);
        option.url = ApiUrls.registerUrl;
        option.method = RequestOption.ReqType.POST;
        // A LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Only the real name is trimmed; every other field goes as typed.
        params.put("real_name", etUserName.getEditableText().toString().trim());
        params.put("password", password);
        // Same value as password, since the two entries were already checked to match.
        params.put("check_password", password);
        params.put("idcard_number", etIdCard.getEditableText().toString());
        params.put("phone_number", phone);
        params.put("verify_code", etCode.getEditableText().toString());
        option.params = params;
        // RegisterScreenCallback takes the reply, saves the user and opens the home screen.
        new HttpRequester(this).request(option, new RegisterScreenCallback(this));
    }
}
