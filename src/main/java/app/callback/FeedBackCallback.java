package app.callback;

import a6.d0_2;
import a6.e_2;
import a6.f_2;

import android.os.Message;

import com.renbevex.czy.ui.activitymy.FeedBackActivity;
import com.renbevex.czy.util.LogUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the server's reply to the feedback screen's handler, because this callback is not
 * guaranteed to run on the UI thread.
 */
public class FeedBackCallback implements f_2 {
    public final FeedBackActivity activity;

    public FeedBackCallback(FeedBackActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onFailure(e_2 call, IOException e) {
        LogUtil.d("onFailure" + e.toString());
    }

    @Override
    public void onResponse(e_2 call, d0_2 response) throws IOException {
        LogUtil.d("isSuccessful: " + response.p());
        // A non-successful HTTP status is rethrown as IOException; no message reaches the handler
        // in that case.
        if (response.p()) {
            JSONObject object;
            String result = response.s.string();
            LogUtil.d("result: " + result);
            try {
                object = new JSONObject(result);
                // The code field is compared as the string "200", so a numeric 200 in the JSON
                // never matches here.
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
            throw new IOException("" + response);
        }
    }
}
