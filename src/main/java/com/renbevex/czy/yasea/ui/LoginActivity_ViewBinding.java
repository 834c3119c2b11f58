package com.renbevex.czy.yasea.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;
import com.renbevex.czy.widget.CountDownTimerButton;

/**
 * Connects LoginActivity's fields and click handlers to the views of activity_login2; each
 * findRequired call throws when the id is missing or the type does not match.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public LoginActivity target;

    /**
     * The views that got a click listener, so unbind can take it off again.
     */
    public View[] clickViews = new View[14];

    /**
     * Throws while binding if any required id is missing from the layout or has another view type.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // All of these views must exist in the layout; none may be left out.
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
        target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
        target.layoutRegister = Utils.findRequiredViewAsType(source, R.id.layout_register, "field 'layoutRegister'", LinearLayout.class);
        target.Ledit_name = Utils.findRequiredViewAsType(source, R.id.Ledit_name, "field 'Ledit_name'", EditText.class);
        target.Ledit_password = Utils.findRequiredViewAsType(source, R.id.Ledit_password, "field 'Ledit_password'", EditText.class);
        target.layoutUserPsd = Utils.findRequiredViewAsType(source, R.id.layout_user_psd, "field 'layoutUserPsd'", LinearLayout.class);
        target.mCheckRead = Utils.findRequiredViewAsType(source, R.id.check_read, "field 'mCheckRead'", CheckBox.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_register_phone, "field 'edPhone'", EditText.class);
        target.layoutUserSms = Utils.findRequiredViewAsType(source, R.id.layout_user_sms, "field 'layoutUserSms'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'etPhone'", EditText.class);
        target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.edit_register_user_name, "field 'etUserName'", EditText.class);
        target.etRegisterIdCard = Utils.findRequiredViewAsType(source, R.id.edit_register_id_card, "field 'etRegisterIdCard'", EditText.class);
        target.etRegisterPw = Utils.findRequiredViewAsType(source, R.id.edit_register_pw, "field 'etRegisterPw'", EditText.class);
        target.etRegisterPwAgain = Utils.findRequiredViewAsType(source, R.id.edit_register_pw_again, "field 'etRegisterPwAgain'", EditText.class);
        target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.edit_register_code, "field 'etRegisterCode'", EditText.class);

        // Each clicked view goes to its handler: 0 onTvClick, 1 onAgreementClick, 2 sendCodeClick,
        // 3 onLoginClick, 4 onHide, 5 onTabClick, 6 onRegisterClick, 7 regSendCodeClick.
        target.mTvSmsLogin = Utils.castView(listen(0, source, R.id.tv_sms_login, 0), R.id.tv_sms_login, "field 'mTvSmsLogin'", TextView.class);
        // onTvClick serves mTvSmsLogin, mTvPsdLogin and ivPwd, so it must tell them apart by v.
        target.mTvPsdLogin = Utils.castView(listen(1, source, R.id.tv_psd_login, 0), R.id.tv_psd_login, "field 'mTvPsdLogin'", TextView.class);
        target.mTvForget = Utils.castView(listen(2, source, R.id.tv_forget, 0), R.id.tv_forget, "field 'mTvForget'", TextView.class);
        target.ivPwd = Utils.castView(listen(3, source, R.id.iv_pwd, 0), R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
        // onAgreementClick serves both agreement links and must tell them apart by v.
        target.mTvServiceAgree = Utils.castView(listen(4, source, R.id.tv_service_agreement, 1), R.id.tv_service_agreement, "field 'mTvServiceAgree'", TextView.class);
        target.mTvPrivacyAgree = Utils.castView(listen(5, source, R.id.tv_privacy_agreement, 1), R.id.tv_privacy_agreement, "field 'mTvPrivacyAgree'", TextView.class);
        target.loginTime = Utils.castView(listen(6, source, R.id.tv_get_code, 2), R.id.tv_get_code, "field 'loginTime'", CountDownTimerButton.class);
        target.btnLogin = Utils.castView(listen(7, source, R.id.login, 3), R.id.login, "field 'btnLogin'", Button.class);
        // onHide serves both password eye icons.
        target.ivRegPwd = Utils.castView(listen(8, source, R.id.iv_reg_pwd, 4), R.id.iv_reg_pwd, "field 'ivRegPwd'", ImageView.class);
        target.ivRegPwdAgain = Utils.castView(listen(9, source, R.id.iv_reg_pwd_again, 4), R.id.iv_reg_pwd_again, "field 'ivRegPwdAgain'", ImageView.class);
        // onTabClick serves both tabs.
        target.mTvTabLogin = Utils.castView(listen(10, source, R.id.tv_tab_login, 5), R.id.tv_tab_login, "field 'mTvTabLogin'", TextView.class);
        target.mTvTabRegister = Utils.castView(listen(11, source, R.id.tv_tab_register, 5), R.id.tv_tab_register, "field 'mTvTabRegister'", TextView.class);
        // btn_register has no field; only its listener is kept, in slot 12.
        listen(12, source, R.id.btn_register, 6);
        // Indexes 0 to 13 fill clickViews exactly; a new listen call needs a larger array, and an
        // unfilled slot would make unbind throw on null.
        target.registerTime = Utils.castView(listen(13, source, R.id.btn_register_time, 7), R.id.btn_register_time, "field 'registerTime'", CountDownTimerButton.class);
    }

    /**
     * index is the slot in clickViews; method picks the handler and names it in the error when the
     * view is missing.
     */
    public View listen(int index, View source, int id, final int method) {
        View view = Utils.findRequiredView(source, id, "method " + method);
        clickViews[index] = view;
        // The debouncing listener drops a click that comes right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // default catches every method above 6, not only 7.
                switch (method) {
                    case 0: target.onTvClick(v); break;
                    case 1: target.onAgreementClick(v); break;
                    case 2: target.sendCodeClick(v); break;
                    case 3: target.onLoginClick(v); break;
                    case 4: target.onHide(v); break;
                    case 5: target.onTabClick(v); break;
                    case 6: target.onRegisterClick(v); break;
                    default: target.regSendCodeClick(v);
                }
            }
        });
        return view;
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before any field, so a second unbind throws at once.
        LoginActivity _target = target;
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        _target.mLayoutTop = null;
        _target.layoutLogin = null;
        _target.layoutRegister = null;
        _target.Ledit_name = null;
        _target.Ledit_password = null;
        _target.layoutUserPsd = null;
        _target.mCheckRead = null;
        _target.edPhone = null;
        _target.layoutUserSms = null;
        _target.etPhone = null;
        _target.etPhoneCode = null;
        _target.etUserName = null;
        _target.etRegisterIdCard = null;
        _target.etRegisterPw = null;
        _target.etRegisterPwAgain = null;
        _target.etRegisterCode = null;
        _target.mTvSmsLogin = null;
        _target.mTvPsdLogin = null;
        _target.mTvForget = null;
        _target.ivPwd = null;
        _target.mTvServiceAgree = null;
        _target.mTvPrivacyAgree = null;
        _target.loginTime = null;
        _target.btnLogin = null;
        _target.ivRegPwd = null;
        _target.ivRegPwdAgain = null;
        _target.mTvTabLogin = null;
        _target.mTvTabRegister = null;
        _target.registerTime = null;
        // Assumes every slot was filled by listen; each listener is taken off so the views stop
        // calling the cleared target.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
