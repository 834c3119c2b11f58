package com.renbevex.czy.ui.activitymy;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.PayRecordsModel;
import com.renbevex.czy.ui.adapter.PayRecordsAdapter;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.PayRecordsCallback;
import app.forensics.ActivityCallbacks;
import app.util.ApiUrls;
import callback.ApiCallback;

/**
 * 支付记录: the user's orders, a page at a time as the list is scrolled to its end. An unpaid one
 * opens the pay dialog (ActivityCallbacks); once the payment comes back, the row takes the order's
 * status from the server.
 */
public class PayRecordsActivity extends BaseActivity {
    /**
     * This is the order the status request is for. It must be set before message 1 or 3 arrives.
     */
    public String orderId;
    public int position;
    /**
     * The last page loaded successfully; a new page request asks for page + 1.
     */
    public int page = 1;
    public PayRecordsAdapter adapter;

    /**
     * 1: the Alipay result, 3: the order was paid already; either way the order status is asked
     * for. 4 (the dialog cancelled) needs nothing.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 || msg.what == 3) {
                requestOrderStatus(new PayRecordsCallback(PayRecordsActivity.this), orderId, false);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_party_info;
    }

    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("支 付 记 录");
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new PayRecordsAdapter(this, new ArrayList<PayRecordsModel.PayBean>(), false);
        adapter.listener = new ActivityCallbacks(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // More rows load only when scrolling has stopped at the bottom, more rows exist
                // and no load is pending. loadingMore is set before the request, so repeated idle
                // events send only one request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.hasMore && !adapter.loadingMore && !view.canScrollVertically(1)) {
                    adapter.loadingMore = true;
                    adapter.notifyDataSetChanged();
                    loadRecords(page + 1);
                }
            }
        });
        loadRecords(1);
    }

    public void loadRecords(final int pageToLoad) {
        RequestOption option = new RequestOption();
        option.jsonBody = true;
        // The page size comes from the adapter, so the count check below uses the same size.
        option.url = ApiUrls.payRecordsUrl + "?page=" + pageToLoad + "&page_size=" + adapter.pageSize;
        option.method = RequestOption.ReqType.GET;
        option.targetClass = PayRecordsModel.class;
        new HttpRequester(this).request(option, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                PayRecordsModel.InfoData data = ((PayRecordsModel) result).getData();
                List<PayRecordsModel.PayBean> records = data.getData();
                // page advances only on success. A failed page is asked for again on the next
                // scroll to the end.
                page = pageToLoad;
                adapter.loadingMore = false;
                // This is checked before appending. A count of 25 with 20 rows held and 5 new
                // means no more pages.
                adapter.appendRecords(records, data.getCount() > adapter.records.size() + records.size());
            }

            @Override
            public void onResult(Object result) {
                // loadingMore is cleared on every outcome. Otherwise scrolling would never load
                // again.
                adapter.loadingMore = false;
                BaseModel model = (BaseModel) result;
                ToastUtils.showCommonErrorToast(PayRecordsActivity.this, "登录失败,请稍后重试", model.getCode(), model.getMsg());
            }

            @Override
            public void onError(ResultModule result) {
                adapter.loadingMore = false;
                ToastUtils.showCommonErrorToast(PayRecordsActivity.this, "登录失败,请稍后重试", result.code + "", result.msg);
            }
        });
    }
}
