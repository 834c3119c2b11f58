/*
 * Shows and edits the list of party records passed in the "list" extra, then returns the whole
 * list with result 102 when the user leaves. The right-hand "新增" button opens PartyInfoAddActivity
 * with request 100, and the bean it returns is appended. A result for request 101 replaces the
 * bean at the returned position. All changes go straight into adapter.partyList, which
 * onBackPressed sends back.
 */
package com.renbevex.czy.ui.activityforensics;

import app.forensics.ActivityCallbacks;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.PartyInfoBean;
import com.renbevex.czy.ui.adapter.PartyInfoAdapter;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.yasea.ui.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class PartyInfoActivity extends BaseActivity implements NavBar.ClickRightListener, NavBar.ClickLeftListener {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public PartyInfoAdapter adapter;
    public static final int NO_ACTIVITY_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_info);
        ButterKnife.bind(this);

        NavBar navBar = new NavBar(this);
        navBar.setTitle("当 事 人 信 息");

        // When an "apply_uuid" extra is present the add button is hidden, so new parties can be
        // added only without it.
        if(getIntent().hasExtra("apply_uuid")){
            navBar.hideRight();
        }else {
            navBar.setRightTitle("新增");
        }

        // Unchecked cast of the serializable extra. The adapter keeps this list as partyList, and
        // later adds and replacements change it.
        List<PartyInfoBean> partys = (List<PartyInfoBean>) getIntent().getSerializableExtra("list");

        adapter = new PartyInfoAdapter(this, partys);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        adapter.listener = new ActivityCallbacks(this);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(this, PartyInfoAddActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with no data intent change nothing, whatever the request code.
        if (data != null){
            switch (requestCode){
                case 100:
                    // The returned "bean" is appended without a null check, and the whole list is
                    // redrawn.
                    PartyInfoBean partyInfoBean = (PartyInfoBean) data.getSerializableExtra("bean");
                    adapter.partyList.add(partyInfoBean);
                    adapter.notifyDataSetChanged();

                    break;
                case 101:
                    PartyInfoBean infoBean = (PartyInfoBean) data.getSerializableExtra("bean");
                    // Position defaults to 0 and must lie inside partyList, or set throws.
                    int position = data.getIntExtra("position", 0);
                    adapter.partyList.set(position, infoBean);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, NotarizationActivity.class);
        // The list goes back whether or not it changed, so the caller always gets result 102 with
        // the current contents.
        intent.putExtra("list", (Serializable) adapter.partyList);
        setResult(102, intent);

        super.onBackPressed();
    }
}
