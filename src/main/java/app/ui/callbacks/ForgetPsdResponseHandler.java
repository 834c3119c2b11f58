/*
 * Handles the JSON reply of the forgot-password request. A failure dismisses loading after a
 * timeout toast. A code of OK with a non-empty data field opens ResetPsdActivity and stores the
 * reset token and uid in the DATA_LOGIN preferences. Any other code shows the server msg.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.ui.ForgetPsdActivity;
import com.renbevex.czy.yasea.ui.ResetPsdActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class ForgetPsdResponseHandler extends JsonHttpResponseHandler {
    public final ForgetPsdActivity activity;

    public ForgetPsdResponseHandler(ForgetPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ToastUtils.showToast(activity, "网络超时！");
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // getString throws if msg or code is absent. The catch only prints the trace, so no toast
        // appears, but loading is already dismissed because that call comes first.
        try {
            activity.dismissLoading();
            String msg = response.getString("msg");
            String code = response.getString("code");
            if ("OK".equals(code)) {

                // optString returns null when data is missing, and TextUtils.isEmpty treats null
                // as empty, so an OK reply without data does nothing more.
                String data = response.optString("data", null);
                if (!TextUtils.isEmpty(data)) {
                    JSONObject childJson = new JSONObject(data);
                    String reset_password_token = childJson.optString("reset_password_token", null);
                    String uid = childJson.optString("uid", null);
                    LogUtil.e("reset_password_token received");
                    LogUtil.e("uid: " + uid);

                    //jump to ResetPsdActivity
                    Intent intent = new Intent(activity, ResetPsdActivity.class);
                    activity.startActivity(intent);

                    String PATH_LOGIN = "DATA_LOGIN";
                    SharedPreferences preferences = activity.getSharedPreferences(PATH_LOGIN, Context.MODE_MULTI_PROCESS);
                    // Each value is committed in its own edit. A key missing from data yields
                    // null, and putting null removes that preference.
                    preferences.edit().putString("RESET_PASSWORD_TOKEN", reset_password_token).commit();
                    preferences.edit().putString("UID", uid).commit();
                }
            } else {
                ToastUtils.showShort(activity, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
