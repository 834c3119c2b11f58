package com.renbevex.czy.yasea.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import network.NetworkUtil;

import org.json.JSONObject;

/**
 * Handles JSON replies from a payment request; useAltCallback sends a successful "OK" result to
 * callback.onFailure instead of onSuccess.
 */
public class ResultHandler extends JsonHttpResponseHandler {
    public final BaseActivity activity;
    public final BaseActivity.PayCallback callback;
    public final boolean useAltCallback;

    public ResultHandler(BaseActivity activity, BaseActivity.PayCallback callback, boolean flag) {
        this.activity = activity;
        this.callback = callback;
        useAltCallback = flag;
    }

    @Override
    public void onFailure(int statusCode, Header ah[], Throwable throwable, JSONObject jsonobject) {
        activity.dismissLoading();
        // Tells a server or HTTP error apart from a connection loss, so the user sees the matching
        // message.
        boolean available = NetworkUtil.isNetworkAvailable(activity);
        if (available) {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", "" + statusCode, String.valueOf(jsonobject));
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    // A body that is not JSON, such as an HTML error page, arrives here.
    @Override
    public void onFailure(int statusCode, Header ah[], String s, Throwable throwable) {
        onFailure(statusCode, ah, throwable, (JSONObject) null);
    }

    @Override
    public void onSuccess(int statusCode, Header ah[], JSONObject jsonobject) {
        try {
            Log.e("getPayResult", "-----------" + jsonobject.toString());
            activity.dismissLoading();
            String returnMsg = jsonobject.getString("msg");
            String returnCode = jsonobject.getString("code");
            if ("OK".equals(returnCode)) {
                // A missing "data" field makes the JSONObject constructor throw; the catch below
                // only prints it, so neither callback runs.
                JSONObject jsonObject = new JSONObject(jsonobject.optString("data", null));
                String result = jsonObject.optString("order_status", null);
                String orderId = jsonObject.optString("fix_id", null);
                ToastUtils.showShort(activity, result);
                if (callback != null) {
                    // The flag decides the route; both callbacks get the same order_status and
                    // fix_id values.
                    if (useAltCallback) callback.onFailure(result, orderId);
                    else callback.onSuccess(result, orderId);
                }
            } else {
                ToastUtils.showShort(activity, returnMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
