/*
 * Starts a payment request for one order when a view is clicked. It picks the activity type by
 * mode, then the endpoint by the activity's dialogBuilder.isWx() flag, and sends an authenticated
 * GET with AsyncHttpClient. The reply goes to a response handler built with the same Handler. The
 * login cookie and CSRF header come from the DATA_LOGIN shared preferences. Loading is shown
 * before the request and hidden either by the response handler or, if building the request throws,
 * in the catch block; the activity's dialog is dismissed after either endpoint branch.
 */
package app.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.ToastUtils;

import app.ui.callbacks.PayOrderHandler;
import app.ui.callbacks.PayUrlHandler;
import app.util.ApiUrls;

public final class PayClickListener implements View.OnClickListener {
    /**
     * Typed Object because it holds either activity type; onClick casts it according to mode.
     */
    public final Object activity;
    public final String orderId;
    public final Handler handler;
    /**
     * Fixed at construction, so each listener always takes the same branch of onClick.
     */
    public final int mode;

    public PayClickListener(AppCompatActivity activity, String orderId, Handler handler, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.orderId = orderId;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity;
        // mode 0 is used from the ui.base activity, any other mode from the yasea activity
        switch (mode) {
            case 0:
                // The cast sits outside the try, so a mode that does not match the activity's real
                // type throws ClassCastException out of onClick.
                baseActivity = (BaseActivity) activity;
                // isWx() picks the wxpayAppPath endpoint plus a referer header; otherwise the
                // alipayAppPath endpoint is used without a referer.
                if (baseActivity.dialogBuilder.isWx()) {
                    try {
                        // Loading is shown before the request; WxPayResponseHandler hides it on
                        // success or failure, and the catch hides it if setup throws.
                        baseActivity.showLoading();
                        RequestParams requestParams = new RequestParams();
                        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                        asyncHttpClient.setConnectTimeout(100000);
                        asyncHttpClient.setResponseTimeout(100000);
                        asyncHttpClient.setMaxConnections(100000);
                        SharedPreferences sharedPreferences = baseActivity.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
                        // Both values default to "" when absent, so with csrToken abc and
                        // sessionid xyz the header reads csrftoken=abc; sessionid=xyz.
                        asyncHttpClient.addHeader("cookie", "csrftoken=" + sharedPreferences.getString("csrToken", "") + "; sessionid=" + sharedPreferences.getString("sessionid", ""));
                        asyncHttpClient.addHeader("X-CSRFToken", sharedPreferences.getString("csrToken", ""));
                        asyncHttpClient.addHeader("referer", "https://pay.service.example/.");
                        // The URL is the path with the order id and a trailing slash appended,
                        // e.g. order 42 gives wxpayAppPath + "42/". get() returns at once and the
                        // reply arrives later on the response handler.
                        asyncHttpClient.get(baseActivity, ApiUrls.wxpayAppPath + this.orderId + "/", requestParams, new WxPayResponseHandler(baseActivity, this.handler));
                    } catch (Exception exception) {
                        ToastUtils.showToast(baseActivity, "登录失败,请稍后重试,未知错误" + exception.getMessage());
                        baseActivity.hideLoading();
                    }
                } else {
                    try {
                        baseActivity.showLoading();
                        RequestParams requestParams = new RequestParams();
                        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                        asyncHttpClient.setConnectTimeout(100000);
                        asyncHttpClient.setResponseTimeout(100000);
                        asyncHttpClient.setMaxConnections(100000);
                        SharedPreferences sharedPreferences = baseActivity.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
                        asyncHttpClient.addHeader("cookie", "csrftoken=" + sharedPreferences.getString("csrToken", "") + "; sessionid=" + sharedPreferences.getString("sessionid", ""));
                        asyncHttpClient.addHeader("X-CSRFToken", sharedPreferences.getString("csrToken", ""));
                        // Same request as the wxpay branch minus the referer, answered by
                        // PayUrlResponseHandler, which launches the returned pay url.
                        asyncHttpClient.get(baseActivity, ApiUrls.alipayAppPath + this.orderId + "/", requestParams, new PayUrlResponseHandler(baseActivity, this.handler));
                    } catch (Exception exception) {
                        ToastUtils.showToast(baseActivity, "登录失败,请稍后重试,未知错误" + exception.getMessage());
                        baseActivity.hideLoading();
                    }
                }
                // Runs right after the request is queued or setup fails, so the dialog closes
                // before any reply arrives.
                baseActivity.dialog.dismiss();
                break;
            default:
                // Mirrors case 0 for the yasea activity, using PayOrderHandler and PayUrlHandler
                // as callbacks and dismissLoading instead of hideLoading in the catch.
                com.renbevex.czy.yasea.ui.BaseActivity yaseaActivity = (com.renbevex.czy.yasea.ui.BaseActivity) activity;
                if (yaseaActivity.dialogBuilder.isWx()) {
                    try {
                        yaseaActivity.showLoading();
                        RequestParams requestParams = new RequestParams();
                        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                        asyncHttpClient.setConnectTimeout(100000);
                        asyncHttpClient.setResponseTimeout(100000);
                        asyncHttpClient.setMaxConnections(100000);
                        SharedPreferences sharedPreferences = yaseaActivity.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
                        asyncHttpClient.addHeader("cookie", "csrftoken=" + sharedPreferences.getString("csrToken", "") + "; sessionid=" + sharedPreferences.getString("sessionid", ""));
                        asyncHttpClient.addHeader("X-CSRFToken", sharedPreferences.getString("csrToken", ""));
                        asyncHttpClient.addHeader("referer", "https://pay.service.example/.");
                        asyncHttpClient.get(yaseaActivity, ApiUrls.wxpayAppPath + this.orderId + "/", requestParams, new PayOrderHandler(yaseaActivity, this.handler));
                    } catch (Exception exception) {
                        ToastUtils.showToast(yaseaActivity, "登录失败,请稍后重试,未知错误" + exception.getMessage());
                        yaseaActivity.dismissLoading();
                    }
                } else {
                    try {
                        yaseaActivity.showLoading();
                        RequestParams requestParams = new RequestParams();
                        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                        asyncHttpClient.setConnectTimeout(100000);
                        asyncHttpClient.setResponseTimeout(100000);
                        asyncHttpClient.setMaxConnections(100000);
                        SharedPreferences sharedPreferences = yaseaActivity.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
                        asyncHttpClient.addHeader("cookie", "csrftoken=" + sharedPreferences.getString("csrToken", "") + "; sessionid=" + sharedPreferences.getString("sessionid", ""));
                        asyncHttpClient.addHeader("X-CSRFToken", sharedPreferences.getString("csrToken", ""));
                        asyncHttpClient.get(yaseaActivity, ApiUrls.alipayAppPath + this.orderId + "/", requestParams, new PayUrlHandler(yaseaActivity, this.handler));
                    } catch (Exception exception) {
                        ToastUtils.showToast(yaseaActivity, "登录失败,请稍后重试,未知错误" + exception.getMessage());
                        yaseaActivity.dismissLoading();
                    }
                }
                // As in case 0, the dialog is dismissed whatever the outcome of the request setup.
                yaseaActivity.dialog.dismiss();
                break;
        }

    }
}
