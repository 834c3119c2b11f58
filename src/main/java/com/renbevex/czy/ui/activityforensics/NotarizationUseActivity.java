/*
 * Lets the user pick one entry from one of two lists chosen by the "type" extra and returns the
 * pick on back. When type is "1" it loads applyPurposesPath, and any other value, or none, loads
 * applyCountriesPath. The response is parsed into ApplyModel and handled by
 * NotarizationApplyCallback, and taps go to NotarizationPickListener. onBackPressed reads
 * applyInfo. It returns ytCode/ytName with result 106 for type "1", or sydName/sydCode with result
 * 108 otherwise.
 */
package com.renbevex.czy.ui.activityforensics;

import app.forensics.NotarizationApplyCallback;
import app.forensics.NotarizationPickListener;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.ApplyModel;
import com.renbevex.czy.ui.adapter.NotarizationMattersAdapter;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.ui.BaseActivity;

import java.util.ArrayList;

import app.util.ApiUrls;

public class NotarizationUseActivity extends BaseActivity implements NavBar.ClickLeftListener {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public NotarizationMattersAdapter adapter;
    /**
     * The picked entry, read only in onBackPressed; while it is null, leaving sets no result.
     */
    public ApplyModel.InfoData applyInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_info);
        ButterKnife.bind(this);

        NavBar navBar = new NavBar(this);
        // The same "type" test picks the title here, the URL in the request and the result in
        // onBackPressed, so all three stay in step.
        if("1".equals(getIntent().getStringExtra("type"))){
            navBar.setTitle("公 证 用 途");
        }else{
            navBar.setTitle("使 用 地 区");
        }

        navBar.hideRight();

        adapter = new NotarizationMattersAdapter(this, new ArrayList<>(), 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        adapter.listener = new NotarizationPickListener(this);

        try {
            showLoading();
            RequestOption requestOption = new RequestOption();
            // Unlike the other list screens, the body is not JSON and useCache is left at
            // RequestOption's default.
            requestOption.jsonBody = false;
            if("1".equals(getIntent().getStringExtra("type"))){
                requestOption.url =ApiUrls.applyPurposesPath;
            }else{
                requestOption.url =ApiUrls.applyCountriesPath;
            }
            requestOption.method = RequestOption.ReqType.GET;
            requestOption.targetClass = ApplyModel.class;

            HttpRequester requester = new HttpRequester(this);
            requester.request(requestOption, new NotarizationApplyCallback(this));
        } catch (Exception e) {
            // The spinner is dismissed here only when building or sending the request throws.
            ToastUtils.showToast(this, e.getMessage());
            dismissLoading();
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, NotarizationActivity.class);
        // Without a pick, the caller receives Android's default cancelled result with no data.
        if(applyInfo!=null){
            if("1".equals(getIntent().getStringExtra("type"))){
                // Type "1" sends the code from getYtCode, while the other list sends the value
                // from getData as its code.
                intent.putExtra("ytCode", applyInfo.getYtCode());
                intent.putExtra("ytName", applyInfo.getName());
                setResult(106, intent);
            }else{
                intent.putExtra("sydName", applyInfo.getName());
                intent.putExtra("sydCode", applyInfo.getData());
                setResult(108, intent);
            }
        }

        // The superclass finishes the activity after setResult, so the chosen result is delivered.
        super.onBackPressed();
    }
}
