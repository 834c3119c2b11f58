/*
 * Shows the notarization matters of one office, named by the intent's "id" extra. onCreate binds
 * the recycler view, attaches an empty adapter with NotarizationMattersListenerImpl, then sends a
 * single GET for page 1 of 10 items. The response is parsed into NotarialModel and handed to
 * NotarizationMattersCallback, which receives this activity. No further pages are requested and no
 * back or result handling is defined, so leaving uses the BaseActivity behaviour.
 */
package com.renbevex.czy.ui.activityforensics;

import app.forensics.NotarizationMattersCallback;
import app.forensics.NotarizationMattersListenerImpl;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.NotarialModel;
import com.renbevex.czy.ui.adapter.NotarizationMattersAdapter;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.ui.BaseActivity;

import java.util.ArrayList;

import app.util.ApiUrls;

public class NotarizationMattersActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public NotarizationMattersAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_info);
        ButterKnife.bind(this);

        NavBar navBar = new NavBar(this);
        navBar.setTitle("公 证 事 项");
        navBar.hideRight();


        // Starts with no rows; any rows come from the request below.
        adapter = new NotarizationMattersAdapter(this, new ArrayList<>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        // The listener is attached before the request is sent, so it is already in place when rows
        // arrive.
        adapter.listener = new NotarizationMattersListenerImpl(this);

        try {
            showLoading();
            RequestOption requestOption = new RequestOption();
            requestOption.jsonBody = true;
            requestOption.useCache = false;
            // The "id" extra is used as office_uuid. Only the first 10 matters are ever requested
            // here.
            requestOption.url = ApiUrls.mattersListUrl + "?office_uuid=" + getIntent().getStringExtra("id")+ "&page=1&page_size=10" ;
            requestOption.method = RequestOption.ReqType.GET;
            requestOption.targetClass = NotarialModel.class;

            HttpRequester requester = new HttpRequester(this);
            requester.request(requestOption, new NotarizationMattersCallback(this));

        } catch (Exception e) {
            // The spinner shown above is dismissed here only when building or sending the request
            // throws.
            ToastUtils.showToast(this, e.getMessage());
            dismissLoading();
        }
    }

}
