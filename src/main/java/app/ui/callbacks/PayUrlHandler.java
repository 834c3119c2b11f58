/*
 * Handles the JSON reply of a payment URL request. On code OK it reads pay_url from data, keeps
 * only the part after the first "?", and passes it with the handler to PayLauncher.launch.
 * ORDER_IS_PAID sends what = 3 with fix_id to the handler, and other codes toast msg. A failure
 * shows the status and body, or a timeout text when there is no network.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.ui.BaseActivity;

import cz.msebera.android.httpclient.Header;

import network.NetworkUtil;

import org.json.JSONObject;

import app.payment.PayLauncher;

public class PayUrlHandler extends JsonHttpResponseHandler {
    public final BaseActivity activity;
    public final Handler handler;

    public PayUrlHandler(BaseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.dismissLoading();
        boolean netFlag = NetworkUtil.isNetworkAvailable(activity);
        if (netFlag) {
            // A null errorResponse is shown as the text "null", because String.valueOf does not
            // throw.
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", statusCode + "", String.valueOf(errorResponse));
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // JSON errors from msg, code or data land in the outer catch and are only logged.
            Log.e("toPay", "-----------" + response.toString());
            activity.dismissLoading();
            String msg = response.getString("msg");
            String code = response.getString("code");
            if ("OK".equals(code)) {
                String data = response.optString("data", null);
                if (!TextUtils.isEmpty(data)) {
                    JSONObject res = new JSONObject(data);
                    //取支付地址的参数部分
                    String payUrl = res.optString("pay_url", null);
                    try {
                        // For "pay?x=1&y=2" this yields "x=1&y=2". With no "?", index 1 throws,
                        // the inner catch logs it and the full string is still launched. A missing
                        // pay_url passes null on.
                        payUrl = payUrl.split("\\?")[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //调起支付
                    PayLauncher.launch(activity, handler, payUrl);
                }
            } else if ("ORDER_IS_PAID".equals(code)) {
                String data = response.optString("data", null);
                if (!TextUtils.isEmpty(data)) {
                    JSONObject res = new JSONObject(data);
                    //订单已支付，通知处理
                    String fix_id = res.optString("fix_id", null);
                    Message message = new Message();
                    // The receiving handler gets what = 3 with fix_id, possibly null, as obj.
                    message.what = 3;
                    message.obj = fix_id;
                    handler.sendMessage(message);
                }
            } else {
                ToastUtils.showShort(activity, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
