package app.forensics;

import com.renbevex.czy.ui.activityforensics.NotarizationActivity;
import com.renbevex.czy.util.LogUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

public class NotarizationCallback implements HttpCallback {

    public final NotarizationActivity activity;

    public NotarizationCallback(NotarizationActivity notarizationActivity) {
        this.activity = notarizationActivity;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        LogUtil.e("----失败返回：", "" + e.toString());
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {

        String result =  response.body.string();
        LogUtil.e("----成功返回：", result);

        activity.hideLoading();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            final String code = jsonObject.getString("code");
            final String msg = jsonObject.getString("msg");

            activity.runOnUiThread(new DispatchRunnable(this,code,msg, 4));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
