/*
 * Handles the OkHttp reply to a notarization request from NotarizationActivity. It hides the
 * loading indicator, reads code and msg from the JSON body, and lets DispatchRunnable branch 4
 * update the page on the UI thread.
 */
package app.forensics;

import com.renbevex.czy.ui.activityforensics.NotarizationActivity;
import com.renbevex.czy.util.LogUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NotarizationCallback implements Callback {

    public final NotarizationActivity activity;

    public NotarizationCallback(NotarizationActivity notarizationActivity) {
        this.activity = notarizationActivity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtil.e("----失败返回：", "" + e.toString());
        activity.hideLoading();
        // no answer came: the user is told, as for a refused application
        activity.runOnUiThread(new DispatchRunnable(this, "-1", e.getMessage(), 4));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // The body can be read only once, so its text is kept in result for both logging and
        // parsing.
        String result =  response.body().string();
        LogUtil.e("----成功返回：", result);

        activity.hideLoading();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            // getString throws if code or msg is missing. The JSONException is only printed, so no
            // toast or status change follows, though loading is already hidden.
            final String code = jsonObject.getString("code");
            final String msg = jsonObject.getString("msg");

            activity.runOnUiThread(new DispatchRunnable(this,code,msg, 4));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
