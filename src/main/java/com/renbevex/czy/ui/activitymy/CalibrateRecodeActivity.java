package com.renbevex.czy.ui.activitymy;

import a6.e_2;
import a6.q;
import a6.t_2;
import a6.y_2;
import a6.z_2;

import android.widget.ListView;

import app.callback.CalibrateRecodeListener;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.HttpManager;
import network.RequestCallback;

/**
 * @Description 证据标定记录页面
 */

public class CalibrateRecodeActivity extends BaseActivity {

    @Override
    public void initData() {

        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("证据文件");
        ListView mListView = (ListView) findViewById(R.id.lv_calibrate_recode);
        HashMap<String, String> stringMap=new HashMap<>();
        stringMap.put("token", PreferenceUtils.getToken(this));
        CalibrateRecodeListener listener = new CalibrateRecodeListener(this);
        if (HttpManager.instance == null) {
            HttpManager.instance = new HttpManager();
        }
        HttpManager httpManager = HttpManager.instance;
        // form-encode each parameter name and value
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (Map.Entry<String, String> entry : stringMap.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue() == null ? "" : entry.getValue();
            t_2.b urlCompanion = t_2.k;
            names.add(t_2.b.a(urlCompanion, name, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            values.add(t_2.b.a(urlCompanion, value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        }
        q formBody = new q(names, values);
        z_2.a_2 requestBuilder = new z_2.a_2();
        requestBuilder.p("https://api.appserver.example/api/user/check_file_record");
        requestBuilder.k(formBody);
        z_2 request = requestBuilder.b();
        e_2 call = HttpManager.client.c(request);
        RequestCallback callback = new RequestCallback(httpManager, request, listener);
        ((y_2) call).z(callback);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calibrate_recode;
    }

    @Override
    public void initView() {

    }

}
