/*
 * A list of remote video notarization applications shown through ProofVideoAdapter, which starts
 * empty. onCreate binds the view, installs the adapter together with an ActivityCallbacks
 * listener, shows the loading view and sends a GET to the apply-status path, passing the parsed
 * ApplyModel to ProofVideoApplyCallback, which is built with this activity. The right nav button
 * opens NotarialActivity to start a new application.
 */
package com.renbevex.czy.ui.activityproof;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.ApplyModel;
import com.renbevex.czy.ui.activityforensics.NotarialActivity;
import com.renbevex.czy.ui.adapter.ProofVideoAdapter;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.ui.BaseActivity;

import app.forensics.ActivityCallbacks;
import app.proof.ProofVideoApplyCallback;
import app.util.ApiUrls;

import java.util.ArrayList;

/**
 * @Description:远程视频公证
 */
public class ProofVideoActivity extends BaseActivity implements NavBar.ClickRightListener {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public ProofVideoAdapter adapter;

    public static final int NO_CODE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_info);
        // The bind has to follow setContentView, because the RecyclerView is looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        NavBar navBar = new NavBar(this);
        navBar.setTitle("远 程 视 频 公 证");
        navBar.setRightTitle("编辑");

        adapter = new ProofVideoAdapter(this,new ArrayList<>());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        //设置Adapter
        mRecyclerView.setAdapter(adapter);
        adapter.listener = new ActivityCallbacks(this);
        //初始化请求的网络信息
        try {

            // The loading view is shown before the request starts; this method hides it only in
            // the catch block.
            showLoading();

            RequestOption option = new RequestOption();
            option.jsonBody = true;
            option.useCache = false;
            option.url = ApiUrls.applyStatusPath;
            option.method = RequestOption.ReqType.GET;
            //解析所需Class类信息
            option.targetClass = ApplyModel.class;

            HttpRequester httpRequester = new HttpRequester(this);

            // The response is handled by the callback, which gets this activity.
            httpRequester.request(option, new ProofVideoApplyCallback(this));

        }catch (Exception e){
            // Only exceptions thrown while building or starting the request reach here, and their
            // message becomes the toast.
            ToastUtils.showToast(this, e.getMessage());
            hideLoading();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The right title starts a new application: first the notary office.
     */
    @Override
    public void onClick() {
        startActivity(new Intent(this, NotarialActivity.class));
    }
}
