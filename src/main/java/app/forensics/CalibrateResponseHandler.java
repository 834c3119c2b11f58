/*
 * Handles the server reply to a calibration request for CalibrateActivity. A reply whose code is
 * OK and whose data is not empty fills the success views with the stored time and locations and
 * opens the success dialog. Any other code shows the failure views and a failure dialog. Failures
 * of either kind go through the JSON overload, which picks between a generic network toast and a
 * toast carrying the server's code and message.
 */
package app.forensics;

import android.text.TextUtils;
import android.view.View;

import com.easyforensics.dfa.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.ui.activityforensics.CalibrateActivity;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import network.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CalibrateResponseHandler extends JsonHttpResponseHandler {

    public final CalibrateActivity activity;

    public CalibrateResponseHandler(CalibrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        try {
            // No JSON body (a network error, or a body that is not JSON, passed on below) gets the network error toast.
            if (errorResponse == null) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.str_net_error));
                activity.hideLoading();
                return;
            }
            LogUtil.d("onFailure: " + errorResponse.toString());
            // Both keys must exist: getString throws JSONException when one is missing, and that
            // lands in the catch before hideLoading runs.
            String msg = errorResponse.getString("msg");
            String code = errorResponse.getString("code");
            // Even with a JSON error body, no network means the generic network error toast
            // instead of the server's message.
            if (NetworkUtil.isNetworkAvailable(activity)) {
                ToastUtils.showCommonErrorToast(activity, "提交签名失败,请稍后重试", code, msg);
            } else {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.str_net_error));
            }
            activity.hideLoading();
        } catch (JSONException e) {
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
            LogUtil.e("---------- " + response.toString());
            // Hidden before any parsing, so every later branch, including an exception, leaves the
            // loading indicator hidden.
            activity.hideLoading();
            // The value is unused, but getString throws when msg is missing, so such a reply goes
            // to the catch and shows neither dialog.
            response.getString("msg");
            String code = response.getString("code");
            if ("OK".equals(code)) {
                // optString also turns a nested object into its text, which is parsed again below.
                // Missing or empty data under an OK code shows nothing.
                String json = response.optString("data", null);
                if (!TextUtils.isEmpty(json)) {
                    JSONObject data = new JSONObject(json);
                    String forensics_location = data.optString("forensics_location");
                    String forensics_time = data.optString("forensics_time");
                    String verify_location = data.optString("verify_location");
                    activity.verifyId = data.optString("verify_id");
                    activity.successLayout.setVisibility(View.VISIBLE);
                    activity.failureLayout.setVisibility(View.GONE);
                    activity.calibrateButton.setVisibility(View.VISIBLE);
                    // Concatenating with an empty string turns whatever the server sent into text.
                    activity.timeText.setText("" + forensics_time);
                    activity.addressText.setText("" + forensics_location);
                    activity.yzAddressText.setText("" + verify_location);
                    activity.userNameText.setText(PreferenceUtils.getUsername(activity));
                    // Pressing the dialog button switches the button label to the report view and
                    // sets isLookReportMode, so the next press opens the report.
                    activity.showSuccessDialog(true, "校验成功，文件未被篡改。", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.dialog.dismiss();
                            activity.calibrateButton.setText("查看校验报告");
                            activity.isLookReportMode = true;
                            activity.dialog.dismiss();
                        }
                    });
                }
            } else {
                // Any code other than OK hides the calibrate button along with the success layout,
                // so no report can be opened.
                activity.successLayout.setVisibility(View.GONE);
                activity.failureLayout.setVisibility(View.VISIBLE);
                activity.calibrateButton.setVisibility(View.GONE);
                activity.showSuccessDialog(false, "校正不通过，文件未存证或已被篡改", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.dialog.dismiss();
                        activity.hideLoading();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
