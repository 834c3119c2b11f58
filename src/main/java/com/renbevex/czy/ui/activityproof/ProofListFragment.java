/*
 * One tab's list of proofs for a single file type, loaded from the server ten at a time and shown
 * through a ProofAdapter. onCreateView builds the views and adapter, wires the scroll, adapter and
 * button listeners to this fragment, and then makes the first request with loadProofs. Each
 * successful response is appended to the adapter together with a flag telling whether more pages
 * remain. The public fields page, total, key, position and selectedPositions are shared state that
 * the listeners and the host activity read and change. resultHandler takes two message kinds: what
 * 2 checks a result map and shows a toast, and what 1 asks the activity for the order status and
 * updates the row at position.
 */
package com.renbevex.czy.ui.activityproof;

import app.cache.StringHelper;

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
import com.renbevex.czy.ui.adapter.ProofAdapter;
import com.renbevex.czy.ui.base.BaseFragment;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.ui.BaseActivity;

import callback.ApiCallback;

import app.proof.ProofListClickListener;
import app.proof.ProofAdapterListener;
import app.proof.ProofListScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.ApiUrls;

import network.NetworkUtil;

import pay.PayResult;

import toast.ToastHelper;

public class ProofListFragment extends BaseFragment {

    public View
    rootView
            ;
    public RecyclerView recyclerView;
    public Button negativeButton;
    public TextView positiveButton;
    public LinearLayout buttonLayout;
    public ProofListActivity proofListActivity;
    public String title = "";
    public ProofAdapter adapter;
    /**
     * Adapter row passed to updateStatus once an order status comes back.
     */
    public int position;
    public List<ProofListData.DataBean.ProofBean> proofs;
    public List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Order key passed to requestOrderStatus, both from resultHandler and from the activity's
     * payment receiver.
     */
    public String key;
    /**
     * Page number sent as the page query parameter; it starts at 1 and loadProofs itself never
     * changes it.
     */
    public int page = 1;
    /**
     * Item count reported by the server; loadProofs compares it with page to decide whether more
     * pages remain.
     */
    public int total = 0;
    public int fileType;
    /**
     * Click action for the select-all button; the other button is created with action 1.
     */
    public static final int ACTION_SELECT_ALL = 0;
    public List<ProofListData.DataBean.ProofBean> pageData;
    public boolean allSelected = false;
    /**
     * fileType goes into the file_type query parameter of every list request, and into the
     * arguments, so a fragment the system recreates reads it back in onCreateView.
     */
    public ProofListFragment(int fileType) {
        this.fileType = fileType;
        Bundle args = new Bundle();
        args.putInt("fileType", fileType);
        setArguments(args);
    }

    /**
     * With this constructor fileType is 0 until onCreateView reads the arguments.
     */
    public ProofListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_proof_list, container, false);
        // The arguments take priority over the field; arguments without the key give 0.
        fileType = getArguments() != null ? getArguments().getInt("fileType") : fileType;
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        proofListActivity = (ProofListActivity) getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerView);
        negativeButton = rootView.findViewById(R.id.negativeButton);
        positiveButton = rootView.findViewById(R.id.positiveButton);
        buttonLayout = rootView.findViewById(R.id.ll_button);
        // A new empty list is made on each view creation, so a recreated view starts from an empty
        // adapter.
        proofs = new ArrayList<>();
        adapter = new ProofAdapter((ProofListActivity) getActivity(), proofs,false,false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ProofListScrollListener(this));
        adapter.listener = new ProofAdapterListener(this);
        negativeButton.setOnClickListener(new ProofListClickListener(this,ACTION_SELECT_ALL));
        positiveButton.setOnClickListener(new ProofListClickListener(this,1));
        // The first request runs with the current value of page.
        loadProofs();
        return rootView;
    }
    /**
     * Set only in the success callback; loadProofs returns whatever value it holds at the moment
     * the method returns.
     */
    public boolean loaded = false;
    /**
     * The no-argument Handler is tied to the looper of the thread that builds the fragment.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(resultMap,true);

                    String resultStatus = payResult.resultStatus;
                    String resultCode = payResult.resultCode;

                    // Both values have to match; TextUtils.equals treats two nulls as equal and a
                    // single null as unequal.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                        ToastUtils.showToast(proofListActivity, getString(R.string.auth_success) + payResult);
                    } else {
                        ToastUtils.showToast(proofListActivity, getString(R.string.auth_failed) + payResult);
                    }
                    break;
                }
                case 1: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> authResult = (Map<String, String>) msg.obj;

                    if (authResult!=null) {
                        Set<String> keySet = authResult.keySet();
                        for (String key : keySet) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                String resultStatus = authResult.get(key);
                            } else if (TextUtils.equals(key, "result")) {
                                String result = authResult.get(key);
                            } else if (TextUtils.equals(key, "memo")) {
                                String memo = authResult.get(key);
                            }
                        }
                    }

                    // 查询订单支付状态
                    proofListActivity.requestOrderStatus(new BaseActivity.PayCallback() {
                        @Override
                        public void onSuccess(String orderKey, String orderNo) {
                            adapter.updateStatus(position,orderKey);
                            dialog.dismiss();
                            hideLoading();
                        }

                        @Override
                        public void onFailure(String orderKey, String orderNo) {

                        }
                    },key,false);
                    break;
                }
                default:
                    break;
            }
        }
    };
    public final Boolean loadProofs(){
            try {
                //弹出等待提示框
                showLoading();

                RequestOption option = new RequestOption();
                option.jsonBody = true;
                option.useCache = false;
                // With fileType 6 and page 1 this becomes forensicsListPath +
                // "?file_type=6&page=1&page_size=10".
                option.url = ApiUrls.forensicsListPath+"?file_type="+fileType+"&page="+page+"&page_size=10";
                option.method = RequestOption.ReqType.GET;
                //解析所需Class类信息
                option.targetClass = ProofListData.class;

                HttpRequester httpRequester = new HttpRequester(getActivity());

                httpRequester.request(option, new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        //隐藏加载提示框
                        hideLoading();
                        loaded = true;
                        ProofListData response = (ProofListData) o;
                        // Only a non-null response whose code is "OK" changes the adapter; every
                        // other outcome only shows a toast.
                        if(response!=null && response.getCode().equals("OK")){
                            //成功
                            pageData = response.getData().getData();
                            total = response.getData().getTotal();
                            if(pageData!=null && pageData.size()>0){
                                // Integer division decides hasMore: with total 25, 25/10+1 = 3, so
                                // pages 1 and 2 append with true and page 3 appends with false.
                                if(total/10+1>page)
                                    adapter.appendProofs(pageData,true);
                                else
                                    adapter.appendProofs(pageData,false);
                            }
                            else{
                                // An empty page passes null with false, so the adapter receives no
                                // rows and hasMore is false.
                                adapter.appendProofs(null,false);
                            }
                            // loadingMore is cleared only on this OK path, not after a failure or
                            // an error.
                            adapter.loadingMore = false;
                        }else if(response==null){
                            ToastUtils.showToast(getActivity(),"登录失败,请稍后重试,未知错误");
                        }else {
                            //失败
                            ToastUtils.showCommonErrorToast(getActivity(),"登录失败,请稍后重试", response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onResult(Object o) {
                        //隐藏加载提示框
                        hideLoading();

                        //呈现失败信息
                        BaseModel data = (BaseModel) o;
                        // A server message is shown only when the network is up and the message is
                        // not empty; with no network a timeout toast is shown instead.
                        if(NetworkUtil.isNetworkAvailable(getActivity())){
                            //判断错误码，提示相关错误信息
                            if(!StringUtils.isEmptyOrNullStr(data.getMsg())){
                                ToastUtils.showCommonErrorToast(getActivity(),"登录失败,请稍后重试", data.getCode(),data.getMsg());
                            }
                        }else{
                            ToastHelper.getInstance(getActivity()).show("网络超时！", null);
                        }
                    }

                    @Override
                    public void onError(ResultModule resultModule) {
                        //隐藏加载提示框
                        hideLoading();
                        if(NetworkUtil.isNetworkAvailable(getActivity())){
                            // The numeric error code is turned into a string so it fits the same
                            // toast helper that onSuccess uses.
                            ToastUtils.showCommonErrorToast(getActivity(),"登录失败,请稍后重试", StringHelper.appendIntAndBuild(new StringBuilder(), resultModule.code, ""),resultModule.msg);
                        }else{
                            ToastHelper.getInstance(getActivity()).show("网络超时！", null);
                        }
                    }
                });
            }catch (Exception e){
                // Catches only exceptions thrown while the request is being built or started, and
                // appends the exception message to the toast.
                ToastHelper.getInstance(getActivity()).show(StringHelper.newBuilderOf("登录失败,请稍后重试,未知错误").append(e.getMessage()).toString(), null);
                hideLoading();
            }
       return loaded;
    }
    public void setEditMode(boolean show,boolean select){
        // Returns before the view exists, so an onClick from the activity on a fragment that was
        // never shown changes nothing.
        if(buttonLayout==null)
            return;
        if(show)
            buttonLayout.setVisibility(View.VISIBLE);
        else
            buttonLayout.setVisibility(View.GONE);
        // With select true every row is checked and with false every row is unchecked; no row
        // keeps its previous state.
        adapter.selectMode = show;
        if (adapter.proofs != null) {
            for (int i = 0; i < adapter.proofs.size(); i++) {
                if (!select)
                    adapter.proofs.get(i).setChecked(false);
                else
                    adapter.proofs.get(i).setChecked(true);
            }
            // The count goes back to the activity's nav bar only while select mode is on.
            if (adapter.selectMode) {
                adapter.activity.showSelectedCount(adapter.countChecked());
            }
        }
        // Redraws even when proofs is null, so the button row and the adapter's mode stay in step.
        adapter.notifyDataSetChanged();
    }
}
