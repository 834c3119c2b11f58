/*
 * Handles the JSON reply to a signature submission from the PDF screen. Both outcomes hide the
 * loading indicator first. Failure shows a toast chosen by network state. Success with code "OK"
 * takes a PDF address from the reply and asks the activity to load it.
 */
package app.forensics;

import android.text.TextUtils;

import com.easyforensics.dfa.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.ui.activityforensics.PdfViewActivity;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import network.NetworkUtil;

import org.json.JSONObject;

/**
 * Pdf界面提交签名时回调
 */
public class SignResponseHandler extends JsonHttpResponseHandler {

    public final PdfViewActivity activity;

    public SignResponseHandler(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.hideLoading();
        try {
            LogUtil.d("statusCode: " + statusCode);
            if (NetworkUtil.isNetworkAvailable(activity)) {
                // The HTTP status code is passed as both the code and the message text.
                ToastUtils.showCommonErrorToast(activity, "提交签名失败,请稍后重试", "" + statusCode, "" + statusCode);
            } else {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.str_net_error));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        activity.hideLoading();
        try {
            // getString throws if msg or code is absent; the catch below then only prints the
            // trace, with loading already hidden.
            String msg = response.getString("msg");//message
            String code = response.getString("code");//status
            LogUtil.e("-----response-----" + response.toString());
            if ("OK".equals(code)) {
                // optString also turns a nested object into its JSON text, so data parses whether
                // it arrives as an object or as an encoded string. A missing or empty data skips
                // loading.
                String data_str = response.optString("data", null);
                if (!TextUtils.isEmpty(data_str)) {
                    JSONObject data = new JSONObject(data_str);
                    // 核验记录取报告地址，否则取文件地址
                    if (activity.getIntent().hasExtra("verify_id")) {
                        activity.pdfUrl = data.optString("report_url", null);
                    } else {
                        activity.pdfUrl = data.optString("file_url", null);
                    }

                    activity.loadFile(activity.pdfUrl);
                }
            } else {
                ToastUtils.showShort(activity, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
