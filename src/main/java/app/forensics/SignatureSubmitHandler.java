/*
 * Handles the server answer to a signature submission from ForensicsActivity. On success with code
 * "OK" and non-empty data, it stores the data as orderJson. It then either processes the order at
 * once or first uploads the activity's file, depending on whether the save icon is visible.
 * Failures of both kinds meet in one error path that shows a toast and hides loading.
 */
package app.forensics;

import android.text.TextUtils;
import android.view.View;

import com.easyforensics.dfa.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import network.NetworkUtil;

/**
 * 签名提交回调
 */
public class SignatureSubmitHandler extends JsonHttpResponseHandler {
    private final ForensicsActivity activity;

    public SignatureSubmitHandler(ForensicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // A missing "msg" or "code" key reads as empty. errorResponse is null when the body is not
        // JSON (passed on below) or there is no answer; the status code then stands for the code.
        try {
            LogUtil.d("onFailure: " + errorResponse);
            String msg = errorResponse != null ? errorResponse.optString("msg") : "";
            String code = errorResponse != null ? errorResponse.optString("code") : statusCode + "";

            // Offline, the server's code and message are ignored and only the network error string
            // from resources is shown.
            if (NetworkUtil.isNetworkAvailable(activity)) {
                //失败提示
                ToastUtils.showCommonErrorToast(activity, "提交签名失败,请稍后重试", code, msg);
            } else { //网络不给力
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.str_net_error));
            }

            activity.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A body that is not JSON, such as an HTML error page, arrives here.
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            LogUtil.d("onSuccess: " + response.toString());

            activity.hideLoading();

            // getString throws when msg or code is absent; the catch below then prints the
            // exception and no toast appears, though loading is already hidden.
            String msg = response.getString("msg");
            String code = response.getString("code");

            if ("OK".equals(code)) {
                // Null when the answer has no data key, and then nothing further happens.
                activity.orderJson = response.optString("data", null);
                if (!TextUtils.isEmpty(activity.orderJson)) {
                    if (activity.mIvSaveOne.getVisibility() == View.VISIBLE) {
                        activity.processOrder();
                    } else {
                        ForensicsActivity.uploadFile(activity, activity.file);
                    }
                }
            } else {
                //失败提示
                ToastUtils.showCommonErrorToast(activity, "提交签名失败,请稍后重试", code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
