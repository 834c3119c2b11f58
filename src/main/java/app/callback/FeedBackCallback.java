/*
 * Handles the OkHttp reply to a feedback request. OkHttp calls onResponse on a worker thread, so
 * nothing here touches the UI. Instead, the server's msg text is passed to the activity's
 * messageHandler: what 0 when code is "200", what 1 for any other code. A network failure is only
 * logged and sends no message, so the screen gets no signal in that case.
 */
package app.callback;

import android.os.Message;

import com.renbevex.czy.ui.activitymy.FeedBackActivity;
import com.renbevex.czy.util.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackCallback implements Callback {
    public final FeedBackActivity activity;

    public FeedBackCallback(FeedBackActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtil.d("onFailure" + e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LogUtil.d("isSuccessful: " + response.isSuccessful());
        if (response.isSuccessful()) {
            JSONObject object;
            // string() consumes the response body, so it is read exactly once and then reused for
            // logging and parsing.
            String result = response.body().string();
            LogUtil.d("result: " + result);
            try {
                object = new JSONObject(result);
                // getString also turns a numeric code into text, so both 200 and "200" take the
                // success branch. If code or msg is missing, a JSONException is thrown and no
                // message is sent.
                if (object.getString("code").equals("200")) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = object.getString("msg");
                    activity.messageHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = object.getString("msg");
                    activity.messageHandler.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A non-2xx status sends nothing to the handler.
            throw new IOException("" + response);
        }
    }
}
