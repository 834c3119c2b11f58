/*
 * Shows the list of verification records. onCreate binds the RecyclerView and attaches an empty
 * VerifyListAdapter with an ActivityCallbacks listener. It then sends an uncached GET to the
 * verify-list endpoint, whose response is parsed into VerifyListModel and handed to
 * VerifyListCallback.
 */
package com.renbevex.czy.ui.activityforensics;

import app.forensics.ActivityCallbacks;
import app.forensics.VerifyListCallback;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.VerifyListModel;
import com.renbevex.czy.ui.adapter.VerifyListAdapter;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.ui.BaseActivity;

import java.util.ArrayList;

import app.util.ApiUrls;

public class VerifyListActivity extends BaseActivity {
    public static final int defaultType=0;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public VerifyListAdapter adapter;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_info);
        // Must follow setContentView, because the binding looks up R.id.recyclerView in the
        // inflated layout.
        ButterKnife.bind(this);
        NavBar mNavBar = new NavBar(this);
        mNavBar.setTitle("校 验 记 录");
        mNavBar.hideRight();
        // The adapter starts with an empty list; nothing in this method adds rows.
        adapter = new VerifyListAdapter(VerifyListActivity.this, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.listener = new ActivityCallbacks(this);


        try {
            // Here the loading indicator is dismissed only when building or sending the request
            // throws at once. Results that arrive later go to VerifyListCallback.
            showLoading();
            // 请求数据
            RequestOption option = new RequestOption();
            option.jsonBody = true;
            option.useCache = false;
            option.url = ApiUrls.forensicsVerifyListPath;
            option.method = RequestOption.ReqType.GET;
            option .targetClass = VerifyListModel.class;
            HttpRequester httpRequester = new HttpRequester(this);
            httpRequester.request(option, new VerifyListCallback(this));
        } catch (Exception e) {
            ToastUtils.showToast(this, e.getMessage());
            dismissLoading();
        }
    }

}
