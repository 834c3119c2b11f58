/*
 * Evidence record screen that, in initData, posts the user's token as a form to the
 * check_file_record endpoint through the shared HttpManager client. The session id stored in the
 * DATA_LOGIN preferences goes into a cookie header. RequestCallback hands the reply asynchronously
 * to a CalibrateRecodeListener built for this activity.
 */
package com.renbevex.czy.ui.activitymy;

import app.callback.CalibrateRecodeListener;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiUrls;
import network.HttpManager;
import network.RequestCallback;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * @Description 证据标定记录页面
 */

public class CalibrateRecodeActivity extends BaseActivity {

    @Override
    public void initData() {

        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("证据文件");
        HashMap<String, String> stringMap=new HashMap<>();
        stringMap.put("token", PreferenceUtils.getToken(this));
        CalibrateRecodeListener listener = new CalibrateRecodeListener(this);
        // Lazily creates the shared manager the first time it is needed; the call itself goes
        // through the static HttpManager.client.
        if (HttpManager.instance == null) {
            HttpManager.instance = new HttpManager();
        }
        HttpManager httpManager = HttpManager.instance;
        // form-encode each parameter name and value
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : stringMap.entrySet()) {
            String name = entry.getKey();
            // A missing token becomes an empty value, because the OkHttp form builder rejects
            // nulls.
            String value = entry.getValue() == null ? "" : entry.getValue();
            formBuilder.add(name, value);
        }
        FormBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(ApiUrls.origin + "/api/user/check_file_record");
        // The records are the session user's.
        requestBuilder.addHeader("cookie", "sessionid=" + getSharedPreferences("DATA_LOGIN", MODE_MULTI_PROCESS).getString("sessionid", ""));
        requestBuilder.post(formBody);
        Request request = requestBuilder.build();
        Call call = HttpManager.client.newCall(request);
        RequestCallback callback = new RequestCallback(httpManager, request, listener);
        // enqueue returns at once, and OkHttp delivers the reply to the callback on a background
        // thread, not the UI thread.
        call.enqueue(callback);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calibrate_recode;
    }

    @Override
    public void initView() {

    }

}
