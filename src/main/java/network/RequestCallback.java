package network;

import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.yasea.system.CzyApp;

import java.io.IOException;

import calibrate.CalibrateHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the records of a form call's reply (its "data" list) to the listener on the main thread;
 * a failed call or an unreadable reply is only logged.
 */
public class RequestCallback implements Callback {
    public final HttpManager manager;
    public final Request request;
    public final CalibrateHelper.CalibrateCallback listener;

    public RequestCallback(HttpManager manager, Request request, CalibrateHelper.CalibrateCallback listener) {
        this.manager = manager;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed call reaches no listener. Only the URL and the error are logged.
        LogUtil.d("onFailure " + request.url() + " " + e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body can be read only once. A reply that is not a JSON object ends in the catch
            // below.
            JSONArray data = new JSONObject(response.body().string()).optJSONArray("data");
            // A missing data list is passed on as an empty array, so a parsed reply always gives
            // the listener a non-null list.
            final JSONArray records = data != null ? data : new JSONArray();
            // OkHttp calls back on its own thread, so the records are posted to the main thread.
            CzyApp.instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRecords(records);
                }
            });
        } catch (JSONException e) {
            LogUtil.d("onResponse " + request.url() + " " + e);
        }
    }
}
