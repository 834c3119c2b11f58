/*
 * A pull-to-refresh list screen that fills with eleven locally generated strings and shows them
 * through MyEvidenceAdapter a page of ten at a time. The adapter shares two pieces of state with
 * this activity: its items list and its hasMore flag, which appendPage rewrites after each slice.
 * A refresh clears the adapter's items, reloads the first page and hides the spinner a second
 * later. The scroll listener gets the activity itself, so it can reach appendPage and the public
 * fields.
 */
package com.renbevex.czy.ui.activityproof;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.adapter.MyEvidenceAdapter;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.yasea.ui.BaseActivity;

import app.proof.EvidenceScrollListener;

import java.util.ArrayList;
import java.util.List;

public class MyEvidenceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public MyEvidenceAdapter adapter;

    public LinearLayoutManager layoutManager;
    @BindView(R.id.sr_layout)
    public SwipeRefreshLayout sr_layout;

    public List<String> items;

    /**
     * Bound to the main looper, so the delayed runnable in onRefresh touches the
     * SwipeRefreshLayout on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_recycler);
        ButterKnife.bind(this);

        NavBar navBar = new NavBar(this);
        navBar.setTitle("我 的 出 证");
        navBar.setRightTitle("编辑");


        //模拟数据
        items = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            items.add("条目" + i);
        }

        // sliceItems(0, 10) yields "条目1" to "条目10", and the flag is true because 11 > 10, so the
        // adapter starts out knowing one more item remains.
        adapter = new MyEvidenceAdapter(sliceItems(0, 10),this, items.size() > 10);

        layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        //设置Adapter
        mRecyclerView.setAdapter(adapter);
        //设置下拉刷新监听
        sr_layout.setOnRefreshListener(this);
        //设置下拉刷新的圆圈的颜色
        sr_layout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);

        mRecyclerView.addOnScrollListener(new EvidenceScrollListener(this));
    }

    @Override
    public void onRefresh() {
        sr_layout.setRefreshing(true);
        // The list is replaced before appendPage runs so that a refresh shows only the first page
        // instead of adding it after what was already loaded.
        adapter.items = new ArrayList<>();
        appendPage(0, 10);
        // The spinner stops after a fixed 1000 ms, whatever appendPage found.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sr_layout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 取出 [from, to) 范围内存在的条目
    public final List<String> sliceItems(int from, int to) {
        ArrayList<String> slice = new ArrayList<>();
        // Indices at or past items.size() are skipped, so with 11 items sliceItems(10, 20) returns
        // just "条目11", and from >= to returns an empty list.
        while (from < to) {
            if (from < items.size()) {
                slice.add(items.get(from));
            }
            from++;
        }
        return slice;
    }

    public final void appendPage(int from, int to) {
        // hasMore follows only whether this slice was empty: appendPage(10, 20) adds one item and
        // leaves hasMore true, and the next call, appendPage(20, 30), finds nothing and sets it to
        // false.
        List<String> slice = sliceItems(from, to);
        if (slice.size() > 0) {
            adapter.items.addAll(slice);
            adapter.hasMore = true;
            adapter.notifyDataSetChanged();
            return;
        }
        adapter.hasMore = false;
        adapter.notifyDataSetChanged();
    }
}
