/*
 * Turns the JSON reply of an order payment request into the next step for the given BaseActivity
 * and Handler. A code of OK builds a PayReq from the fields of data and hands it to
 * activity.sendPayRequest. ORDER_IS_PAID posts a message carrying fix_id to the handler, and any
 * other code shows msg as a toast. A failure shows the status code and error body or, without a
 * network, a timeout text.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.ui.BaseActivity;

import cz.msebera.android.httpclient.Header;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

import network.NetworkUtil;

public class PayOrderHandler extends JsonHttpResponseHandler {
    public final BaseActivity activity;
    public final Handler handler;

    public PayOrderHandler(BaseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.dismissLoading();
        boolean netFlag = NetworkUtil.isNetworkAvailable(activity);
        if (netFlag) {
            // String.valueOf turns a null errorResponse into the text "null" instead of throwing.
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试", statusCode + "", String.valueOf(errorResponse));
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A missing msg or code, or a data value that is not a JSON object, throws into the catch
        // below, which only prints the trace.
        try {
            LogUtil.e("-------toPay----" + response.toString());
            activity.dismissLoading();
            String msg = response.getString("msg");
            String code = response.getString("code");
            if ("OK".equals(code)) {
                String data = response.optString("data", null);
                if (!TextUtils.isEmpty(data)) {
                    JSONObject res = new JSONObject(data);
                    //调起支付
                    String appId = res.optString("appId", null);
                    String timeStamp = res.optString("timeStamp", null);
                    String nonceStr = res.optString("nonceStr", null);
                    String packageValue = res.optString("package", null);
                    String partnerId = res.optString("partnerId", null);
                    String prepay_id = res.optString("prepay_id", null);
                    boolean hasSign = res.has("paySign");
                    PayReq payReq = new PayReq();
                    payReq.appId = appId;
                    payReq.partnerId = partnerId;
                    payReq.prepayId = prepay_id;
                    payReq.packageValue = packageValue;
                    payReq.nonceStr = nonceStr;
                    payReq.timeStamp = timeStamp;
                    // paySign is used when that key exists. Otherwise sign is set to the literal
                    // "MD5".
                    payReq.sign = hasSign ? res.optString("paySign", null) : "MD5";
                    activity.sendPayRequest(payReq);
                }
            } else if ("ORDER_IS_PAID".equals(code)) {
                String data = response.optString("data", null);
                if (!TextUtils.isEmpty(data)) {
                    JSONObject res = new JSONObject(data);
                    //订单已支付，通知处理
                    String fix_id = res.optString("fix_id", null);
                    Message message = new Message();
                    // The handler given to the constructor receives what = 3 with fix_id as obj.
                    // fix_id is null if that key is missing.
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
