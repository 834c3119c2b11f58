/*
 * Handles the reply to a request whose success body is a LoginBackModel, on behalf of a
 * MainActivity. Failures arriving through onResult or onError become toasts, and the device's
 * network state picks the message: offline always gives the timeout text. In onSuccess, a missing
 * reply or a code other than "OK" starts a fresh password login with the phone number and password
 * saved in preferences, whose reply goes to ReloginCallback. A good reply only stores the show_tab
 * flag.
 */
package app.login;

import android.content.Intent;

import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.LoginActivity;

import callback.ApiCallback;

import network.NetworkUtil;

import java.util.LinkedHashMap;

import app.util.ApiUrls;

public class LoginCallback extends ApiCallback {

    public final MainActivity activity;

    public LoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        // The cast throws ClassCastException for any object that is not a BaseModel.
        BaseModel baseModel = (BaseModel) object;
        if (baseModel == null) {
            ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
            return;
        }
        // Network state is checked after the server answered, so even a server error is reported
        // as a timeout while the device is offline.
        boolean available = NetworkUtil.isNetworkAvailable(activity);
        if (available) {
            if (StringUtils.isEmptyOrNullStr(baseModel.getMsg())) {
                ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误");
            } else {
                // A not-logged-in code opens the login screen and then still falls through to the
                // error toast below.
                if ("USER_NOT_LOGGED_IN".equals(baseModel.getCode())) {
                    MainActivity.gotoLogin(activity);
                }
                ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", baseModel.getCode(), baseModel.getMsg());
            }
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onError(ResultModule resultModule) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // The numeric code is joined with "" to turn it into the string the toast helper
            // takes.
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", resultModule.code + "", resultModule.msg);
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onSuccess(Object object) {
        LoginBackModel loginBackModel = (LoginBackModel) object;
        // The comparison is case-sensitive, so only the exact code "OK" counts as success.
        if (loginBackModel == null || !loginBackModel.getCode().equals("OK")) {
            // Log in again with the stored credentials; if that cannot be started, open the login screen.
            try {
                String phoneNumber = PreferenceUtils.getPhoneNumber(activity);
                String password = PreferenceUtils.getPassword(activity);
                RequestOption option = new RequestOption();
                option.useCache = true;
                option.needToken = false;
                option.method = RequestOption.ReqType.POST;
                option.targetClass = LoginBackModel.class;
                // LinkedHashMap keeps the parameters in the order they are put: number, password,
                // accept_protocol.
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                option.url = ApiUrls.passwordLoginUrl;
                params.put("number", phoneNumber);
                params.put("password", password);
                params.put("accept_protocol", "true");
                option.params = params;
                // The request runs asynchronously; its outcome is handled by ReloginCallback, not
                // here.
                new HttpRequester(activity).request(option, new ReloginCallback(activity));
            } catch (Exception e) {
                // Fallback path: opens LoginActivity and closes this activity, then shows the
                // exception message in the toast.
                Intent intent = new Intent();
                intent.setClass(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
                ToastUtils.showToast(activity, "登录失败,请稍后重试,未知错误" + e.getMessage());
            }
        } else {
            // Reached only for an "OK" code; assumes getData() is non-null and saves its show_tab
            // value.
            PreferenceUtils.saveTab(activity, loginBackModel.getData().isShow_tab());
        }
    }
}
