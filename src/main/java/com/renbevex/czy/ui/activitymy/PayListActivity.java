/*
 * Payment records screen built on the yasea BaseActivity. onCreate sets the layout, binds the list
 * view, titles the nav bar and attaches a vertical list with an empty PayListAdapter. It then
 * shows the loading indicator and sends a GET to the pay records URL with caching off. The reply
 * is mapped to ApplyModel and handed to a PayListCallback for this activity.
 */
package com.renbevex.czy.ui.activitymy;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callback.PayListCallback;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.ApplyModel;
import com.renbevex.czy.ui.adapter.PayListAdapter;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.ui.BaseActivity;

import java.util.ArrayList;

public class PayListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public PayListAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_info);
        // Binding must follow setContentView, because it looks the recycler up in the content view
        // and throws if it is missing.
        ButterKnife.bind(this);
        NavBar navBar= new NavBar(this);
        navBar.setTitle("支 付 记 录");
        navBar.setRightTitle("编辑");
        adapter = new PayListAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        try {
            showLoading();
            RequestOption requestOption = new RequestOption();
            requestOption.jsonBody = true;
            requestOption.useCache = false;
            requestOption.url = ApiUrls.payRecordsUrl;
            requestOption.method = RequestOption.ReqType.GET;
            requestOption.targetClass = ApplyModel.class;
            HttpRequester requester = new HttpRequester(this);
            requester.request(requestOption, new PayListCallback(this));
        } catch (Exception e) {
            ToastUtils.showToast(this, e.getMessage());
            dismissLoading();
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }
}
