/*
 * Lists proofs of one file type for selection and deletion. onCreateView inflates the list, builds
 * a DeleteAdapter over an empty list, and wires up the selection listener and both buttons. It
 * then sends a GET for page 1 of up to ten records of that type, and DeleteListCallback handles
 * the reply. The host DeleteListActivity reads buttonLayout and adapter to switch edit mode on the
 * page in view. An instance initializer also builds a Handler that reacts to message codes 1 and 2
 * carrying pay or auth results.
 */
package com.renbevex.czy.ui.activityproof;

import app.cache.StringHelper;

import toast.ToastHelper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.adapter.DeleteAdapter;
import com.renbevex.czy.ui.base.BaseFragment;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;

import app.proof.DeleteAdapterListener;
import app.proof.DeleteClickListener;
import app.proof.DeleteListCallback;
import app.proof.EmptyClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.ApiUrls;

import pay.PayResult;

/**
 * 证据管理
 * 删除列表页面
 */

public class DeleteListFragment extends BaseFragment {
    public static final int TYPE_ALL = 0;
    public View rootView;
    public RecyclerView recyclerView;
    public LinearLayout buttonLayout;
    public Button negativeButton;
    public TextView confirmButton;


    public DeleteListActivity deleteListActivity;
    public int selectedIndex = -1;

    public String filterKeyword = "";

    public boolean loaded = false;

    public DeleteAdapter adapter;
    /**
     * Handed to the adapter when the view is created, so it starts empty each time onCreateView
     * runs.
     */
    public List<ProofListData.DataBean.ProofBean> proofList;
    /**
     * Set by the one-argument constructor or read back from the arguments in onCreateView; it
     * becomes the file_type query value.
     */
    public int fileType;

    // Handler for pay/auth result messages, created with every instance
    {
        new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj, true);
                        // This counts as success only when resultStatus is "9000" and resultCode
                        // is "200"; any other pair, a null status included, shows the failure
                        // string. Both toasts append the PayResult's string form.
                        String resultStatus = payResult.resultStatus;
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(payResult.resultCode, "200")) {
                            ToastUtils.showToast(deleteListActivity, getString(R.string.auth_success) + payResult);
                        } else {
                            ToastUtils.showToast(deleteListActivity, getString(R.string.auth_failed) + payResult);
                        }
                        break;
                    }
                    case 1: {
                        // 获取授权信息
                        @SuppressWarnings("unchecked")
                        Map<String, String> result = (Map<String, String>) msg.obj;
                        if (result != null) {
                            for (String key : result.keySet()) {
                                if (TextUtils.equals(key, "resultStatus")) {
                                    String status = result.get(key);
                                } else if (TextUtils.equals(key, "result")) {
                                    String value = result.get(key);
                                } else if (TextUtils.equals(key, "memo")) {
                                    String memo = result.get(key);
                                }
                            }
                        }
                        // deleteListActivity is assigned in onCreateView, so a message handled before then
                        // would cause a null dereference here.
                        deleteListActivity.requestOrderStatus(new com.renbevex.czy.yasea.ui.BaseActivity.PayCallback() {

                            @Override
                            public void onSuccess(String appName, String message) {
                                // Writes appName into the status of the first list item only, so
                                // adapter.proofs must be non-empty or get(0) throws.
                                adapter.proofs.get(0).setStatus(appName);
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                                hideLoading();
                            }

                            // A failure leaves the list, the dialog and the loading indicator as
                            // they are.
                            @Override
                            public void onFailure(String key, String message) {
                            }
                        }, null, false);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * fileType also goes into the arguments, so a fragment the system recreates through the
     * no-argument constructor reads it back in onCreateView.
     */
    public DeleteListFragment(int fileType) {
        this.fileType = fileType;
        Bundle args = new Bundle();
        args.putInt("fileType", fileType);
        setArguments(args);
    }

    /**
     * On this path fileType stays 0 until onCreateView reads it back from the saved arguments.
     */
    public DeleteListFragment(){
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_proof_list, container, false);
        // Arguments take priority over the field. With no arguments, the constructor's value or
        // the default 0 is kept; arguments without the key also give 0.
        fileType = getArguments() != null ? getArguments().getInt("fileType") : fileType;
        // The cast assumes the host is DeleteListActivity; any other host throws
        // ClassCastException here.
        deleteListActivity = (DeleteListActivity) getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerView);
        negativeButton = rootView.findViewById(R.id.negativeButton);
        confirmButton = rootView.findViewById(R.id.positiveButton);
        buttonLayout = rootView.findViewById(R.id.ll_button);

        proofList = new ArrayList<>();
        //是否显示点击编辑都先设置为false
        adapter = new DeleteAdapter((DeleteListActivity) getActivity(), proofList, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.selectionListener = new DeleteAdapterListener(this);
        negativeButton.setOnClickListener(EmptyClickListener.INSTANCE);
        // Cancel gets the shared EmptyClickListener instance, while confirm gets a listener bound
        // to this fragment.
        confirmButton.setOnClickListener(new DeleteClickListener(this,0));
        //证据列表查询
        try {
            // 显示提示框
            showLoading();

            RequestOption option = new RequestOption();
            option.jsonBody = true;
            option.useCache = false;
            // Example: fileType 5 gives forensicsListPath + "?file_type=5&page=1&page_size=10", so
            // only the first page of ten is asked for.
            option.url = ApiUrls.forensicsListPath+"?file_type="+fileType+"&page=1&page_size=10";
            option.method = RequestOption.ReqType.GET;
            option.targetClass = ProofListData.class;
            HttpRequester requester = new HttpRequester(getActivity());
            requester.request(option, new DeleteListCallback(this));
        } catch (
                Exception e) {
            // A request that throws during setup toasts a fixed text with the exception message
            // appended and hides loading; the list stays empty.
            ToastHelper.getInstance(getActivity()).show(StringHelper.newBuilderOf("\u767b\u5f55\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5,\u672a\u77e5\u9519\u8bef").append(e.getMessage()).toString(), null);
            hideLoading();
        }
        return rootView;
    }
}
