/*
 * Handles the JSON reply to the alipayAppPath GET. On code OK it reads pay_url from the JSON
 * string in data, keeps the part after '?' and passes it to PayLauncher.launch with the shared
 * Handler. On ORDER_IS_PAID it sends fix_id to the Handler as message what 3, and any other code
 * shows msg as a toast. onFailure hides loading and, by network availability, shows either an
 * error toast with status and body or a timeout toast.
 */
package app.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import network.NetworkUtil;
import app.payment.PayLauncher;

public class PayUrlResponseHandler extends JsonHttpResponseHandler {
    public final BaseActivity activity;
    public final Handler handler;

    public PayUrlResponseHandler(BaseActivity activity, Handler handler) {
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
            Log.e("toPay", "-----------" + response.toString());
            this.activity.hideLoading();
            // getString throws when msg or code is absent; the outer catch then only logs, after
            // loading has already been hidden.
            String message = response.getString("msg");
            String code = response.getString("code");
            if ("OK".equals(code)) {
                // data is itself a JSON string and is parsed a second time; if it is missing or
                // empty nothing is launched and no toast is shown.
                String str = response.optString("data", null);
                if (!TextUtils.isEmpty(str)) {
                    JSONObject data = new JSONObject(str);
                    str = data.optString("pay_url", null);
                    try {
                        // keep only the query part of the pay url
                        String[] parts = str.split("\\?");
                        str = parts[1];
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    PayLauncher.launch(this.activity, this.handler, str);
                    return;
                }
                return;
            }
            if ("ORDER_IS_PAID".equals(code)) {
                String str = response.optString("data", null);
                if (!TextUtils.isEmpty(str)) {
                    String fixId = new JSONObject(str).optString("fix_id", null);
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
