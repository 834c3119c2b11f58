/*
 * Screen for setting a new password, with two entry fields and a next button. Each field has an
 * eye icon that switches its text between hidden and shown. The next button checks for a network
 * connection and validates both entries. It then posts them, with the uid and reset token stored
 * in loginPrefs, to ApiUrls.resetPasswordUrl, and the reply goes to a ResetPasswordCallback.
 * ButterKnife.bind in onCreate fills the view fields and click handlers, so none of them is usable
 * before it runs.
 */
package com.renbevex.czy.yasea.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easyforensics.dfa.R;
import com.jaeger.library.StatusBarUtil;
import com.renbevex.czy.util.CommonUtils;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.model.LoginBackModel;

import app.network.RequestHelper;

import app.ui.callbacks.ResetPasswordCallback;

import app.dialog.AgreementDialog;

import network.NetworkUtil;

import app.util.ApiUrls;

import java.util.LinkedHashMap;

public class ResetPsdActivity extends BaseActivity {

    @BindView(R.id.layout_top)
    public LinearLayout mLayoutTop;
    @BindView(R.id.edit_new_psd)
    public EditText etNewPsd;
    @BindView(R.id.edit_new_psd_confirm)
    public EditText etNewPsdConfirm;
    @BindView(R.id.iv_reg_pwd)
    public ImageView ivRegPwd;
    @BindView(R.id.iv_reg_pwd_again)
    public ImageView ivRegPwdAgain;

    /**
     * These flags mean "the next tap reveals the text", not "the text is shown now". Both start
     * true, so the first tap on an icon switches its field to plain text.
     */
    public boolean newPsdVisible = true;
    public boolean confirmPsdVisible = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reset_password);
        // Must follow setContentView, because the bindings look their views up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        ApiUrls.getStatusBarHeight();

        // Alpha 0 leaves the status bar fully transparent, and mLayoutTop is passed as the view to
        // offset below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, mLayoutTop);

        //程序流程自带弹框
        AgreementDialog customDialog = new AgreementDialog(this, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_agree_layout, null);
        // The inflated layout is added to the dialog at full width and wrapped height.
        customDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @OnClick({R.id.iv_reg_pwd, R.id.iv_reg_pwd_again})
    public void onHide(View view) {
        // Only the two icon ids are bound to this handler, so any id other than iv_reg_pwd is
        // taken to be the confirm icon.
        int id = view.getId();
        if (id == R.id.iv_reg_pwd) {
            if (newPsdVisible) {
                // Both branches keep TYPE_CLASS_TEXT, so the keyboard still types into the field.
                etNewPsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivRegPwd.setImageResource(R.drawable.icon_eye2_select);
            } else {
                etNewPsd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivRegPwd.setImageResource(R.drawable.icon_eyes_normal);
            }
            // The flag flips only after the field and icon change, so the next tap does the
            // opposite.
            newPsdVisible = !newPsdVisible;
        } else {
            if (confirmPsdVisible) {
                etNewPsdConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivRegPwdAgain.setImageResource(R.drawable.icon_eye2_select);
            } else {
                etNewPsdConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivRegPwdAgain.setImageResource(R.drawable.icon_eyes_normal);
            }
            confirmPsdVisible = !confirmPsdVisible;
        }
    }

    @OnClick(R.id.back)
    public void onBack(View view) {
        finish();
    }

    //下一步
    @OnClick(R.id.btn_next_done)
    public void onNextClick(View view) {
        // The network is checked first, so nothing is validated or sent while offline.
        boolean available = NetworkUtil.isNetworkAvailable(this);
        if (!available) {
            ToastUtils.showToast(this, "请检查网络是否连接");
            return;
        }
        String newPsd = etNewPsd.getEditableText().toString();
        String confirmPsd = etNewPsdConfirm.getEditableText().toString();
        // A new password that is empty or fails CommonUtils.isPassWord stops here, before the
        // confirm field is looked at.
        if (TextUtils.isEmpty(newPsd) || !CommonUtils.isPassWord(newPsd)) {
            ToastUtils.showToast(this, "密码至少由6位数字和字母大小写组成");
            return;
        }
        // The confirm entry must pass the same check and then equal the new password exactly. The
        // request is built only when all three checks pass.
        if (TextUtils.isEmpty(confirmPsd) || !CommonUtils.isPassWord(confirmPsd)) {
            ToastUtils.showToast(this, "确认密码由6位数字和字母大小写组成");
        } else if (!newPsd.equals(confirmPsd)) {
            ToastUtils.showToast(this, "请重新输入确认密码，使与密码一致");
        } else {
            // This method dismisses the loading view only in the catch below. On the normal path
            // the view stays up after the request is handed off.
            showLoadingCancelable(false);
            RequestHelper.cookieStore.clear();

            try {
                RequestOption option = new RequestOption();
                option.jsonBody = true;
                option.useCache = false;
                option.url = ApiUrls.resetPasswordUrl;
                option.method = RequestOption.ReqType.POST;
                option.targetClass = LoginBackModel.class;
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                LogUtil.e("------1------");
                map.put("password", newPsd);
                map.put("check_password", confirmPsd);
                // getString defaults to null, so a missing UID or RESET_PASSWORD_TOKEN key puts a
                // null value into the request body.
                map.put("uid", loginPrefs.getString("UID", null));
                map.put("reset_password_token", loginPrefs.getString("RESET_PASSWORD_TOKEN", null));
                option.params = map;

                // The request is sent with the options above and a callback that holds this
                // activity.
                new HttpRequester(this).request(option, new ResetPasswordCallback(this));
            } catch (Exception e) {
                // Any exception thrown while building or starting the request shows its message in
                // the toast and closes the loading view.
                ToastUtils.showToast(this, "登录失败,请稍后重试,未知错误" + e.getMessage());
                dismissLoading();
            }
        }
    }
}
