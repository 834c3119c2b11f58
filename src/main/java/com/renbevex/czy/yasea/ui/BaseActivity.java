package com.renbevex.czy.yasea.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.renbevex.czy.util.CustomDialog;
import com.renbevex.czy.util.DialogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.util.ApiUrls;

/**
 * Base of the screens that set their own layout: hides the action bar, loads the login
 * preferences, and gives the loading dialog, the message dialog builder and WeChat pay.
 */
public class BaseActivity extends AppCompatActivity {
    public SharedPreferences loginPrefs;
    public CustomDialog.Builder dialogBuilder;
    public CustomDialog dialog;
    public Dialog loadingDialog;
    public IWXAPI wxApi;

    /**
     * Gets an order's status and its fix id.
     */
    public interface PayCallback {
        void onSuccess(String orderStatus, String fixId);

        void onFailure(String orderStatus, String fixId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Same file name and mode as FaceSearchLoginHandler uses, so both work on one login store.
        loginPrefs = getSharedPreferences("DATA_LOGIN", MODE_MULTI_PROCESS);
        dialogBuilder = new CustomDialog.Builder(this);
        wxApi = ApiUrls.createRequestSender(this, "YOUR_WX_APP_ID");
        // Registered right after creation so later pay requests go through this app id.
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    public void showLoading() {
        showLoadingCancelable(false);
    }

    public void showLoadingCancelable(boolean cancelable) {
        // Created once and reused; the isShowing check keeps repeated calls from stacking dialogs.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(this, "加载中");
        }
        // Applied on every call, so the latest call's flag wins.
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no loading dialog was ever created.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    /**
     * wxApi is set in onCreate, so this only works after it.
     */
    public void sendPayRequest(PayReq req) {
        wxApi.sendReq(req);
    }
}
