/*
 * Runs as the callback for the wxpay GET. On success it reads code after hiding the loading
 * indicator. OK passes a built PayReq to activity.sendPayRequest, ORDER_IS_PAID forwards fix_id to
 * the Handler, and any other code toasts msg. onFailure picks between an error toast carrying
 * status and body and a timeout toast by checking network availability.
 */
package app.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import network.NetworkUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Turns the server's WeChat pay reply into a PayReq for the activity, or reports an already
 * paid order to the handler.
 */
public class WxPayResponseHandler extends JsonHttpResponseHandler {
    public final BaseActivity activity;
    public final Handler handler;

    public WxPayResponseHandler(BaseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        this.activity.hideLoading();
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            ToastUtils.showCommonErrorToast(this.activity, "登录失败,请稍后重试", statusCode + "",
                    errorResponse == null ? "" : errorResponse.toString());
        } else {
            ToastUtils.showToast(this.activity, "网络超时！");
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            LogUtil.e("-------toPay----" + response.toString());
            // Loading is hidden before parsing, so it is cleared even when the JSON lacks msg or
            // code and the catch below swallows the exception.
            this.activity.hideLoading();
            String message = response.getString("msg");
            String code = response.getString("code");
            if ("OK".equals(code)) {
                // data arrives as a string holding JSON, so it is parsed again; missing or empty
                // data ends the call with no request and no toast.
                String str = response.optString("data", null);
                if (!TextUtils.isEmpty(str)) {
                    JSONObject data = new JSONObject(str);
                    // Each field uses optString with a null default, so an absent key leaves that
                    // PayReq field null instead of throwing. prepayId is read from the snake-case
                    // key prepay_id, unlike the camelCase keys around it.
                    String appId = data.optString("appId", null);
                    String timeStamp = data.optString("timeStamp", null);
                    String nonceStr = data.optString("nonceStr", null);
                    String packageValue = data.optString("package", null);
                    String partnerId = data.optString("partnerId", null);
                    String prepayId = data.optString("prepay_id", null);
                    // has() is checked separately, so a paySign key that is present, even with an
                    // empty value, is copied as-is, and only an absent key takes the fallback.
                    boolean hasPaySign = data.has("paySign");
                    PayReq payInfo = new PayReq();
                    payInfo.appId = appId;
                    payInfo.partnerId = partnerId;
                    payInfo.prepayId = prepayId;
                    payInfo.packageValue = packageValue;
                    payInfo.nonceStr = nonceStr;
                    payInfo.timeStamp = timeStamp;
                    // without a paySign in the response the sign falls back to "MD5"
                    payInfo.sign = hasPaySign ? data.optString("paySign", null) : "MD5";
                    this.activity.sendPayRequest(payInfo);
                    return;
                }
                return;
            }
            if ("ORDER_IS_PAID".equals(code)) {
                String str = response.optString("data", null);
                if (!TextUtils.isEmpty(str)) {
                    String fixId = new JSONObject(str).optString("fix_id", null);
                    // what 3 is the same code PayUrlResponseHandler sends for a paid order, so the
                    // Handler sees paid orders the same way from either endpoint.
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = fixId;
                    this.handler.sendMessage(msg);
                    return;
                }
                return;
            }
            ToastUtils.showShort(this.activity, message);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
