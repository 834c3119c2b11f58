/*
 * A screen with six tabs, each backed by a ProofListFragment built with its own numeric file type
 * and paged through a ViewPager. The right-hand nav button toggles select mode and pushes that
 * mode into the fragment on the current page, and fragments report the checked count back through
 * showSelectedCount. A receiver registered in initData waits for a payment result broadcast and,
 * on code 0, asks for the order status using the key of the fragment at selectedTab. The index
 * into fragments is assumed to match the pager position and the tab order.
 */
package com.renbevex.czy.ui.activityproof;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.viewpager.widget.ViewPager;

import com.easyforensics.dfa.R;
import com.google.android.material.tabs.TabLayout;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.NavBar;

import app.proof.ProofPagerAdapter;
import app.proof.ProofPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:我的证据
 */
public class ProofListActivity extends BaseActivity
        implements NavBar.ClickRightListener {
    public NavBar navBar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public List<String> tabTitles;//title集合
    public ArrayList<ProofListFragment> fragments;
    /**
     * Flipped on each right-button click; both the nav bar text and the fragment's edit mode
     * follow it.
     */
    public boolean selectMode = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_proof_list;
    }
    /**
     * Index into fragments that the payment receiver uses to pick the fragment whose key and
     * position it passes on.
     */
    public int selectedTab = 0;
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        navBar = new NavBar(this);
        navBar.setTitle("我 的 证 据");
        navBar.setRightTitle("编辑 ");
        tabLayout =  findViewById(R.id.tblayout_evidence_original);
        viewPager =  findViewById(R.id.viewpager_evidence_original);
        tabTitles = new ArrayList<>();
        tabTitles.add("文件");
        tabTitles.add("网页");
        tabTitles.add("照片");
        tabTitles.add("视频");
        tabTitles.add("音频");
        tabTitles.add("录屏");


        // The list kept after this loop holds six fragments in tab order: 文件 uses 6, 网页 5, 照片 1,
        // 视频 4, 音频 2, 录屏 3.
        for (int i = 0; i < tabTitles.size(); i++) {
            fragments = new ArrayList<ProofListFragment>();
            fragments.add(new ProofListFragment(6));
            fragments.add(new ProofListFragment(5));
            fragments.add(new ProofListFragment(1));
            fragments.add(new ProofListFragment(4));
            fragments.add(new ProofListFragment(2));
            fragments.add(new ProofListFragment(3));
        }

        LogUtil.d("title: " +tabTitles.size());
        LogUtil.d("size: " + fragments.size());
        for (int i = 0; i < tabTitles.size(); i++) {
            //为TabLayout添加tab"名称"
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        //创建ViewPager适配器
        ProofPagerAdapter pagerAdapter = new ProofPagerAdapter(this,getSupportFragmentManager());
        //viewPager加载适配器
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ProofPageChangeListener(this));
        //TabLayout加载viewpager
        tabLayout.setupWithViewPager(viewPager);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aoya.fulipal.wenxin.SENDBROADCAST");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
    @Override
    public void onClick() {
        // Entering select mode blanks the title and starts the count at 0; leaving it restores the
        // left item, the title and the "编辑" text.
        selectMode = !selectMode;
        if(selectMode){
            navBar.setTitle(" ");
            navBar.setLeftTitle("已选择0项");
            navBar.setRightTitle("取消 ");
        }else{
            navBar.showLeft();
            navBar.setTitle("我 的 证 据");
            navBar.setRightTitle("编辑 ");
        }
        // Only the fragment on the visible page is switched; it gets its select-all state reset,
        // and setEditMode is passed false so every item is unchecked in both directions.
        int current = viewPager.getCurrentItem();
        ProofListFragment fragment = fragments.get(current);
        fragment.negativeButton.setText("全选");
        fragment.allSelected = false;
        fragment.setEditMode(selectMode,false);
    }
    public void showSelectedCount(int count){
        navBar.setLeftTitle("已选择"+count+"项");
    }
    public BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, so only an explicit 0 goes on to the order query.
            int errcode = intent.getIntExtra("wx_pay_code", -1);
            // The dialog and the loading view are closed before the code is checked, so they also
            // close on a non-zero result.
            dialog.dismiss();
            hideLoading();
            if (errcode == 0) {
                // 查询订单支付状态
                requestOrderStatus(new com.renbevex.czy.yasea.ui.BaseActivity.PayCallback() {
                    @Override
                    public void onSuccess(String orderKey, String orderNo) {

                    }

                    @Override
                    public void onFailure(String orderKey, String orderNo) {
                        // The receiver unregisters itself and is nulled here, which lets the null
                        // check in onDestroy skip a second unregister.
                        unregisterReceiver(payReceiver);
                        payReceiver = null;
                        ProofListFragment fragment = fragments.get(selectedTab);
                        // The fragment's adapter marks the row at that fragment's position with
                        // the returned order key.
                        fragment.adapter.updateStatus(fragment.position,orderKey);
                    }
                },fragments.get(selectedTab).key,true);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so a
        // receiver already removed in onFailure is skipped here.
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
        }
    }
}
