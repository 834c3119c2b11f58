/*
 * Static screen that shows activity_expertise_flow under a nav bar with a fixed title and no right
 * button; JudicialExpertiseActivity opens it from its procedure row.
 */
package com.renbevex.czy.ui.activityproof;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;

public class ExpertiseFlowActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_expertise_flow;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("\u9274\u5b9a\u7a0b\u5e8f");
    }
}
