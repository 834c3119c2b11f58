/*
 * Shows the about page: initData titles the nav bar, hides its right item and installs new
 * StrictMode policies, while the layout comes from getLayoutId and the other overrides add
 * nothing.
 */
package com.renbevex.czy.ui.activitymy;

import android.os.StrictMode;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;

/**
 * @Description:关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("关于我们");

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // The thread policy permits everything, so disk and network calls on the main thread are
        // not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {

    }
}
