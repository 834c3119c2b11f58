/*
 * Handles the JSON reply of a payment-result request. On failure it closes the activity's loading
 * view and shows an error toast, or a timeout toast when the network is down. On success it reads
 * code and msg. For "OK" it reads order_status and fix_id from data, shows the status, and passes
 * both to the PayCallback. For any other code it shows msg.
 */
package com.renbevex.czy.yasea.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import network.NetworkUtil;

import org.json.JSONObject;

public class ResultHandler extends JsonHttpResponseHandler {
    public final BaseActivity activity;
    public final BaseActivity.PayCallback callback;
    /**
     * When true, an "OK" reply is passed to callback.onFailure instead of callback.onSuccess.
     */
    public final boolean useAltCallback;

    public ResultHandler(BaseActivity activity, BaseActivity.PayCallback callback, boolean useAltCallback) {
        this.activity = activity;
        this.callback = callback;
        this.useAltCallback = useAltCallback;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], Throwable throwable, JSONObject response) {
        activity.dismissLoading();
        boolean available = NetworkUtil.isNetworkAvailable(activity);
        if (available) {
            // String.valueOf turns a null response into the text "null", so the toast still gets a
            // value.
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", "" + statusCode, String.valueOf(response));
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    // A body that is not JSON, such as an HTML error page, arrives here.
    @Override
    public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable) {
        // The cast picks the JSONObject overload above, so this call does not recurse into itself.
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], JSONObject response) {
        try {
            Log.e("getPayResult", "-----------" + response.toString());
            activity.dismissLoading();
            // getString throws when msg or code is absent. The catch then only logs, and the
            // loading view has already been closed on the line above.
            String returnMsg = response.getString("msg");
            String returnCode = response.getString("code");
            if ("OK".equals(returnCode)) {
                // optString turns data into text whether it is a nested object or a JSON string,
                // and the text is parsed again here. When data is absent the parse fails and falls
                // to the catch.
                JSONObject data = new JSONObject(response.optString("data", null));
                String orderStatus = data.optString("order_status", null);
                String fixId = data.optString("fix_id", null);
                ToastUtils.showShort(activity, orderStatus);
                if (callback != null) {
                    if (useAltCallback) callback.onFailure(orderStatus, fixId);
                    else callback.onSuccess(orderStatus, fixId);
                }
            } else {
                // Codes other than "OK" show msg only and never reach the callback.
                ToastUtils.showShort(activity, returnMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
