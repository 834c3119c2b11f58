/*
 * Runs the screen for both login and registration. A login tab and a register tab swap which
 * layout is shown. Login works in two modes, password and SMS code, and the visibility of
 * layoutUserPsd is the state that the click handlers and login() both read to choose fields, URL
 * and parameters. Each network action runs in the same order: check connectivity, validate the
 * input, show a non-cancelable loading dialog, clear RequestHelper.requests, then pass a
 * RequestOption to HttpRequester with a callback. A successful login reply goes to
 * DispatchRunnable on the UI thread, and the back key needs two presses within two seconds to
 * leave the app.
 */
package com.renbevex.czy.yasea.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easyforensics.dfa.R;
import com.jaeger.library.StatusBarUtil;
import com.renbevex.czy.util.ActivityUtils;
import com.renbevex.czy.util.CommonUtils;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.widget.CountDownTimerButton;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;

import app.forensics.DispatchRunnable;
import app.network.RequestHelper;
import app.ui.callbacks.AgreementCheckListener;
import app.ui.callbacks.RegisterTabSendCodeCallback;
import app.ui.callbacks.RegisterCallback;
import app.util.ApiUrls;
import app.dialog.AgreementDialog;

import callback.ApiCallback;
import network.NetworkUtil;

import java.util.LinkedHashMap;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {
    /**
     * Passed to StatusBarUtil in onCreate as the translucency of the status bar over mLayoutTop.
     */
    public static final int STATUS_BAR_ALPHA = 0;
    @BindView(R.id.layout_top)
    public LinearLayout mLayoutTop;
    @BindView(R.id.layout_login)
    public LinearLayout layoutLogin;
    @BindView(R.id.layout_register)
    public LinearLayout layoutRegister;
    @BindView(R.id.tv_tab_login)
    public TextView mTvTabLogin;
    @BindView(R.id.tv_tab_register)
    public TextView mTvTabRegister;
    @BindView(R.id.Ledit_name)
    public EditText Ledit_name;
    @BindView(R.id.Ledit_password)
    public EditText Ledit_password;
    @BindView(R.id.login)
    public Button btnLogin;
    @BindView(R.id.layout_user_psd)
    public LinearLayout layoutUserPsd;
    @BindView(R.id.check_read)
    public CheckBox mCheckRead;
    @BindView(R.id.ed_register_phone)
    public EditText edPhone;
    @BindView(R.id.layout_user_sms)
    public LinearLayout layoutUserSms;
    @BindView(R.id.ed_phone)
    public EditText etPhone;
    @BindView(R.id.et_phone_code)
    public EditText etPhoneCode;
    @BindView(R.id.tv_privacy_agreement)
    public TextView mTvPrivacyAgree;
    @BindView(R.id.tv_service_agreement)
    public TextView mTvServiceAgree;
    @BindView(R.id.tv_forget)
    public TextView mTvForget;
    @BindView(R.id.edit_register_user_name)
    public EditText etUserName;
    @BindView(R.id.edit_register_id_card)
    public EditText etRegisterIdCard;
    @BindView(R.id.edit_register_pw)
    public EditText etRegisterPw;
    @BindView(R.id.edit_register_pw_again)
    public EditText etRegisterPwAgain;
    @BindView(R.id.edit_register_code)
    public EditText etRegisterCode;
    @BindView(R.id.iv_pwd)
    public ImageView ivPwd;
    @BindView(R.id.iv_reg_pwd)
    public ImageView ivRegPwd;
    @BindView(R.id.iv_reg_pwd_again)
    public ImageView ivRegPwdAgain;
    public AgreementDialog agreementDialog;
    /**
     * Each of these three flags is true when the next tap on its eye icon will reveal the text, so
     * the first tap shows the password and the second hides it again.
     */
    public boolean loginPwdVisible = true;
    public boolean regPwdVisible = true;
    public boolean regPwdAgainVisible = true;
    @BindView(R.id.tv_sms_login)
    public TextView mTvSmsLogin;
    @BindView(R.id.tv_psd_login)
    public TextView mTvPsdLogin;
    //登录验证码
    @BindView(R.id.tv_get_code)
    public CountDownTimerButton loginTime;
    //注册验证码
    @BindView(R.id.btn_register_time)
    public CountDownTimerButton registerTime;
    /**
     * Prefilled from preferences in onCreate and overwritten from the visible fields by
     * onLoginClick before each login, so they hold the last values the user submitted.
     */
    public String loginName = "", loginPassword = "", smsCode = "", smsPhone = "";
    public AgreementDialog.ActivityHelper activityHelper;
    /**
     * Starts at 0, so the first back press is always more than two seconds after it and shows the
     * exit toast instead of exiting.
     */
    public long lastBackPressTime = 0;

    /**
     * The login reply's callback; DispatchRunnable reaches this screen through outer.
     */
    public class LoginCallback extends ApiCallback {
        public final LoginActivity outer = LoginActivity.this;
    }

    /**
     * Builds a JSON POST whose URL and keys depend on which login layout is visible, not on the
     * arguments, so a caller must pass the name and secret that match the current mode. Any
     * exception thrown while building or submitting the request is caught here: it shows a toast
     * with the exception message and dismisses the loading dialog that the caller opened.
     */
    public void login(final String loginName, final String loginPassword) {
        try {
            RequestOption option = new RequestOption();
            option.jsonBody = true;
            option.useCache = false;
            option.method = RequestOption.ReqType.POST;
            option.targetClass = LoginBackModel.class;
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // Password mode sends number, password and login_type. SMS mode sends phone_number and
            // verify_code with no login_type. Both send accept_protocol as "true".
            if (layoutUserPsd.getVisibility() == View.VISIBLE) {
                option.url = ApiUrls.passwordLoginUrl;
                params.put("number", loginName);
                params.put("password", loginPassword);
                params.put("accept_protocol", "true");
                params.put("login_type", "phone_number");
            } else {
                option.url = ApiUrls.verifyCodeLoginUrl;
                params.put("phone_number", loginName);
                params.put("verify_code", loginPassword);
                params.put("accept_protocol", "true");
            }
            option.params = params;

            HttpRequester requester = new HttpRequester(this);
            // Each of the three overrides below dismisses the loading dialog, so the dialog shown
            // by onLoginClick closes whichever way the request ends.
            requester.request(option, new LoginCallback() {

                @Override
                public void onError(ResultModule err) {

                    // Connectivity is checked again at the time of the error, so the user sees a
                    // timeout toast when the device is offline and the server's code and message
                    // otherwise.
                    if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                        ToastUtils.showCommonErrorToast(LoginActivity.this, "登录失败,请稍后重试", err.code + "", err.msg);
                    } else {
                        ToastUtils.showToast(LoginActivity.this, "网络超时！");
                    }
                    dismissLoading();
                }

                @Override
                public void onResult(final Object res) {
                    dismissLoading();
                    BaseModel baseModel = (BaseModel) res;
                    if (baseModel == null) {
                        ToastUtils.showToast(LoginActivity.this, "登录失败,请稍后重试,未知错误");
                    } else {
                        if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                            if (!StringUtils.isEmptyOrNullStr(baseModel.getMsg()))
                                ToastUtils.showCommonErrorToast(LoginActivity.this, "登录失败,请稍后重试", baseModel.getCode(), baseModel.getMsg());
                            else
                                ToastUtils.showToast(LoginActivity.this, "登录失败,请稍后重试,未知错误");
                        } else {
                            ToastUtils.showToast(LoginActivity.this, "网络超时！");
                        }
                    }
                }


                @Override
                public void onSuccess(final Object res) {
                    final LoginBackModel loginBackModel = (LoginBackModel) res;
                    dismissLoading();

                    // Login counts as successful only when the reply is non-null, carries data and
                    // has code "OK". Any other code shows the server's code and message.
                    if (loginBackModel == null) {
                        ToastUtils.showToast(LoginActivity.this, "登录失败,请稍后重试,未知错误");
                    } else if (loginBackModel.getData() == null || !loginBackModel.getCode().equals("OK")) {
                        ToastUtils.showCommonErrorToast(LoginActivity.this, "登录失败,请稍后重试", loginBackModel.getCode(), loginBackModel.getMsg());
                    } else {
                        // The callback itself (this), not the activity, is handed to
                        // DispatchRunnable. The password passed along is the method parameter, so
                        // in SMS mode it is the verification code.
                        runOnUiThread(new DispatchRunnable(this, loginBackModel, loginPassword, 9));
                    }
                }
            });
        } catch (Exception e) {
            ToastUtils.showToast(this, "登录失败,请稍后重试,未知错误" + e.getMessage());
            dismissLoading();
            return;
        }
    }

    /**
     * The four id checks are independent ifs, and a view id matches at most one of them.
     */
    @OnClick({R.id.tv_sms_login, R.id.tv_psd_login, R.id.tv_forget, R.id.iv_pwd})
    public void onTvClick(View v) {
        if (v.getId() == R.id.tv_sms_login) {
            // Switching to SMS mode hides layoutUserPsd. That visibility is what onLoginClick and
            // login() later test to pick the SMS fields and endpoint.
            mTvPsdLogin.setVisibility(View.VISIBLE);
            layoutUserSms.setVisibility(View.VISIBLE);
            mTvSmsLogin.setVisibility(View.GONE);
            layoutUserPsd.setVisibility(View.GONE);
        }
        if (v.getId() == R.id.tv_psd_login) {
            mTvSmsLogin.setVisibility(View.VISIBLE);
            layoutUserPsd.setVisibility(View.VISIBLE);
            mTvPsdLogin.setVisibility(View.GONE);
            layoutUserSms.setVisibility(View.GONE);
        }
        if (v.getId() == R.id.tv_forget) {
            ActivityUtils.startActivity(this, ForgetPsdActivity.class);
        }
        if (v.getId() == R.id.iv_pwd) {
            // The input type is replaced with a visible or masked text variation, and the eye icon
            // is swapped to match before the flag flips.
            if (loginPwdVisible) {
                Ledit_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivPwd.setImageResource(R.drawable.icon_eye2_select);
            } else {
                Ledit_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivPwd.setImageResource(R.drawable.icon_eyes_normal);
            }
            loginPwdVisible = !loginPwdVisible;
        }
    }

    @OnClick({R.id.tv_service_agreement, R.id.tv_privacy_agreement})
    public void onAgreementClick(View view) {
        // Both links open AgreementActivity. The privacy link adds the extra "type" = 1, and the
        // service link sends no extra.
        if (view.getId() == R.id.tv_service_agreement) {
            ActivityUtils.startActivity(this, AgreementActivity.class);
        } else {
            Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }

    }

    /**
     * Requests a login code for the number typed in the SMS login field. The number is appended to
     * the URL as given, so "12345" gives sendCodeUrl + "?phone_number=12345". The reply is handled
     * by LoginSendCodeCallback.
     */
    @OnClick(R.id.tv_get_code)
    public void sendCodeClick(View view) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请检查网络是否连接");
            return;
        }
        String mobile = etPhone.getEditableText().toString();
        if (StringUtils.isEmptyOrNullStr(mobile)) {
            ToastUtils.showToast(this, "请输入正确手机号");
            return;
        }
        // The loading dialog opens before the pending-request list is cleared and the new GET is
        // sent. If building the request throws, the catch block dismisses the dialog.
        showLoadingCancelable(false);
        RequestHelper.requests.clear();//清空网络请求

        try {
            RequestOption option = new RequestOption();
            option.jsonBody = true;
            option.useCache = false;
            option.url = ApiUrls.sendCodeUrl + "?phone_number=" + mobile;
            option.method = RequestOption.ReqType.GET;
            option.targetClass = LoginBackModel.class;

            HttpRequester requester = new HttpRequester(this);
            requester.request(option, new app.ui.callbacks.LoginSendCodeCallback(this));
        } catch (Exception e) {
            ToastUtils.showToast(this, "登录失败,请稍后重试,未知错误" + e.getMessage());
            dismissLoading();
            return;
        }


    }

    /**
     * Checks run in order: connectivity, the agreement box, then the fields of the visible mode.
     * Only after all of them pass does it show loading and call login().
     */
    @OnClick(R.id.login)
    public void onLoginClick(View view) { //view:Button
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请检查网络是否连接");
            return;
        }

        // An unticked agreement box is ticked here and the click ends, so the user must tap login
        // a second time. Ticking it also fires the AgreementCheckListener set in onCreate.
        if (!mCheckRead.isChecked()) {
            mCheckRead.setChecked(true);
            return;
        }

        if (layoutUserPsd.getVisibility() == View.VISIBLE) {

            // Password mode reads the name and password fields into the shared fields. The empty
            // name is reported before the empty password.
            loginName = Ledit_name.getEditableText().toString();
            loginPassword = Ledit_password.getEditableText().toString();

            if (StringUtils.isEmptyOrNullStr(loginName)) {
                ToastUtils.showToast(this, "请输入正确用户名");
                return;
            } else if (StringUtils.isEmptyOrNullStr(loginPassword)) {
                ToastUtils.showToast(this, "请输入正确密码");
                return;
            }
        } else {
            // SMS mode reads etPhone and etPhoneCode instead. Only emptiness is checked, not the
            // number's format.
            smsPhone = etPhone.getEditableText().toString();
            smsCode = etPhoneCode.getEditableText().toString();
            if (StringUtils.isEmptyOrNullStr(smsPhone)) {
                ToastUtils.showToast(this, "请输入正确手机号");
                return;
            } else if (StringUtils.isEmptyOrNullStr(smsCode)) {
                ToastUtils.showToast(this, "请输入正确验证码");
                return;
            }
        }

        showLoadingCancelable(false);
        RequestHelper.requests.clear();//清空网络请求
        // Visibility is read again to pass the pair that matches the mode login() will detect on
        // its own.
        if (layoutUserPsd.getVisibility() == View.VISIBLE) {
            login(loginName, loginPassword);
        } else {
            login(smsPhone, smsCode);
        }


    }

    /**
     * Any id other than iv_reg_pwd falls to the else branch and toggles the confirm-password
     * field, using the same reveal/mask rule as the login eye.
     */
    @OnClick({R.id.iv_reg_pwd, R.id.iv_reg_pwd_again})
    public void onHide(View v) {

        if (v.getId() == R.id.iv_reg_pwd) {
            if (regPwdVisible) {
                etRegisterPw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivRegPwd.setImageResource(R.drawable.icon_eye2_select);
            } else {
                etRegisterPw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivRegPwd.setImageResource(R.drawable.icon_eyes_normal);
            }
            regPwdVisible = !regPwdVisible;
        } else {
            if (regPwdAgainVisible) {
                etRegisterPwAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivRegPwdAgain.setImageResource(R.drawable.icon_eye2_select);
            } else {
                etRegisterPwAgain.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivRegPwdAgain.setImageResource(R.drawable.icon_eyes_normal);
            }
            regPwdAgainVisible = !regPwdAgainVisible;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // Binding must come before any use of the annotated views, because they stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        // The URLs are rebuilt here, before any handler on this screen can read ApiUrls to send a
        // request.
        ApiUrls.rebuildUrls();
        setTitle("登录");


        loginName = PreferenceUtils.getPhoneNumber(this);
        loginPassword = PreferenceUtils.getPassword(this);
        // The SMS phone value is seeded from the saved number, but etPhone is not filled, and
        // onLoginClick overwrites smsPhone from etPhone anyway.
        smsPhone = loginName;

        Ledit_name.setText(loginName);
        Ledit_password.setText(loginPassword);


        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getRealSize reports the full display, including areas used by system bars. The result is
        // stored in static fields on ApiUrls for use elsewhere.
        display.getRealSize(point);
        ApiUrls.screenWidth = point.x;
        ApiUrls.screenHeight = point.y;

        activityHelper = new AgreementDialog.ActivityHelper(this);

        //使其内容区域完美的填充整个背景区，使状态栏透明并漂浮在内容布局上面。
        StatusBarUtil.setTranslucentForImageView(this, STATUS_BAR_ALPHA, mLayoutTop);

        // The listener gets the activity, so it runs on user taps and also when onLoginClick ticks
        // the box in code.
        mCheckRead.setOnCheckedChangeListener(new AgreementCheckListener(this));


    }

    /**
     * Any view other than the login tab selects the register tab. The selected tab gets the blue
     * text and its layout is shown while the other layout is hidden.
     */
    @OnClick({R.id.tv_tab_login, R.id.tv_tab_register})
    public void onTabClick(View v) {
        if (v.getId() == R.id.tv_tab_login) {
            mTvTabLogin.setTextColor(Color.parseColor("#3D73DD"));
            mTvTabRegister.setTextColor(Color.parseColor("#768096"));
            layoutLogin.setVisibility(View.VISIBLE);
            layoutRegister.setVisibility(View.GONE);
        } else {

            mTvTabLogin.setTextColor(Color.parseColor("#768096"));
            mTvTabRegister.setTextColor(Color.parseColor("#3D73DD"));
            layoutRegister.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.GONE);
        }


    }

    /**
     * Validation stops at the first failure: name (trimmed), ID card, phone, code and password
     * must be non-empty. Then both passwords must pass CommonUtils.isPassWord, and finally they
     * must be equal.
     */
    @OnClick(R.id.btn_register)
    public void onRegisterClick(View view) { //view:Button
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请检查网络是否连接");
            return;
        }

        String registerName = etUserName.getEditableText().toString().trim();
        String registerIdCard = etRegisterIdCard.getEditableText().toString();
        String registerPhone = edPhone.getEditableText().toString();
        String registerCode = etRegisterCode.getEditableText().toString();
        String registerPwd = etRegisterPw.getEditableText().toString();
        String registerPwdAgain = etRegisterPwAgain.getEditableText().toString();
        if (StringUtils.isEmptyOrNullStr(registerName)) {
            ToastUtils.showToast(this, "请输入正确用户名");
            return;
        } else if (StringUtils.isEmptyOrNullStr(registerIdCard)) {
            ToastUtils.showToast(this, "请输入正确身份证");
            return;
        } else if (StringUtils.isEmptyOrNullStr(registerPhone)) {
            ToastUtils.showToast(this, "请输入正确手机号");
            return;
        } else if (StringUtils.isEmptyOrNullStr(registerCode)) {
            ToastUtils.showToast(this, "请输入正确验证码");
            return;
        } else if (StringUtils.isEmptyOrNullStr(registerPwd)) {
            ToastUtils.showToast(this, "请输入正确密码");
            return;
        }

        if (TextUtils.isEmpty(registerPwd) || !CommonUtils.isPassWord(registerPwd)) {
            ToastUtils.showToast(this, "密码至少由6位数字和字母大小写组成");
            return;
        }
        // The confirm field is not part of the emptiness chain above, so its empty case is caught
        // only here and reported with the format message.
        if (TextUtils.isEmpty(registerPwdAgain) || !CommonUtils.isPassWord(registerPwdAgain)) {

            ToastUtils.showToast(this, "确认密码由6位数字和字母大小写组成");
            return;
        }
        if (!registerPwd.equals(registerPwdAgain)) {
            ToastUtils.showToast(this, "请重新输入确认密码，使与密码一致");
            return;
        }
        showLoadingCancelable(false);
        RequestHelper.requests.clear();//清空网络请求

        try {
            RequestOption option = new RequestOption();
            option.jsonBody = true;
            option.useCache = false;
            option.url = ApiUrls.registerUrl;
            option.method = RequestOption.ReqType.POST;
            option.targetClass = LoginBackModel.class;

            // Both password copies are sent. check_password carries the confirmation, which
            // already equals password at this point.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();    //LinkedHashMap 维护顺序
            params.put("real_name", registerName);
            params.put("password", registerPwd);
            params.put("check_password", registerPwdAgain);
            params.put("idcard_number", registerIdCard);
            params.put("phone_number", registerPhone);
            params.put("verify_code", registerCode);
            option.params = params;

            HttpRequester requester = new HttpRequester(this);
            // RegisterCallback receives the password and phone along with the activity, so it can
            // act on the new account's credentials after the reply.
            requester.request(option, new RegisterCallback(this, registerPwd, registerPhone));
        } catch (Exception e) {
            ToastUtils.showToast(this, "登录失败,请稍后重试,未知错误" + e.getMessage());
            dismissLoading();
            return;
        }

    }

    /**
     * Works like sendCodeClick but reads the registration phone field and hands the reply to
     * RegisterTabSendCodeCallback.
     */
    @OnClick(R.id.btn_register_time)
    public void regSendCodeClick(View view) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请检查网络是否连接");
            return;
        }
        String mobile = edPhone.getEditableText().toString();
        if (StringUtils.isEmptyOrNullStr(mobile)) {
            ToastUtils.showToast(this, "请输入正确手机号");
            return;
        }
        showLoadingCancelable(false);
        RequestHelper.requests.clear();//清空网络请求

        try {
            RequestOption option = new RequestOption();
            option.jsonBody = true;
            option.useCache = false;
            option.url = ApiUrls.sendCodeUrl + "?phone_number=" + mobile;
            option.method = RequestOption.ReqType.GET;
            option.targetClass = LoginBackModel.class;

            HttpRequester requester = new HttpRequester(this);
            requester.request(option, new RegisterTabSendCodeCallback(this));
        } catch (Exception e) {
            ToastUtils.showToast(this, "登录失败,请稍后重试,未知错误" + e.getMessage());
            dismissLoading();
        }

    }

    /**
     * Intercepts only the back key. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("keyCode: " + keyCode + "  event: " + event);

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            long currentBackPressTime = System.currentTimeMillis();//时间戳

            // Example: with the last press at 10000 ms, a press at 13000 gives 3000 > 2000, so it
            // shows the toast and records the time. A press at 14500 then gives 1500 and exits.
            if ((currentBackPressTime - lastBackPressTime) > 2 * 1000)  //tow second
            {
                LogUtil.d("time > 2000  ..... ");
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                LogUtil.d("finishi ..... ");
                // The home screen is launched before System.exit(0) ends the process, so the user
                // lands on the launcher. Because exit does not return normally, the log after it
                // does not run.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
                System.exit(0);
                LogUtil.d("start end! ..... ");
            }
            // Returning false without calling super means the default back behaviour never runs,
            // so this activity is not finished by the back key.
            return false;   // 拦截BACK键

        }
        return super.onKeyDown(keyCode, event);
    }
}
