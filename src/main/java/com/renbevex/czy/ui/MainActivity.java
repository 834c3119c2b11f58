package com.renbevex.czy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.ui.homefragment.MainFragment;
import com.renbevex.czy.ui.homefragment.MeFragment;
import com.renbevex.czy.ui.homefragment.ProofFragment;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.ui.LoginActivity;

import app.login.LoginCallback;
import app.util.ApiUrls;

/**
 * The home screen after login: the tabs 首页, 证据 and 我的 over their fragments. On start it checks
 * the session; LoginCallback logs in again with the saved account or sends the user back to login.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The fragments are created along with the activity. showTab adds each one under the tag "tab"
     * + index the first time its tab is shown.
     */
    public Fragment[] fragments = {new MainFragment(), new ProofFragment(), new MeFragment()};
    public TextView[] tabs;

    /**
     * finish() removes the home screen, so Back from the login screen does not return to it.
     */
    public static void gotoLogin(MainActivity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        RequestOption option = new RequestOption();
        option.jsonBody = true;
        option.url = ApiUrls.checkAuthUrl;
        option.method = RequestOption.ReqType.GET;
        option.targetClass = LoginBackModel.class;
        // The session check runs on every initData. LoginCallback chooses between logging in again
        // and gotoLogin.
        new HttpRequester(this).request(option, new LoginCallback(this));
    }

    @Override
    public void initView() {
        // The order must match fragments: tabs[i] shows fragments[i].
        tabs = new TextView[]{findViewById(R.id.tv_tab_main), findViewById(R.id.tv_tab_proof), findViewById(R.id.tv_tab_me)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (view == tabs[i]) {
                showTab(i);
            }
        }
    }

    /**
     * Shows one tab's fragment, adding it the first time, and hides the others.
     */
    public void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Looks the fragment up by tag, so one the manager already holds is shown instead of
            // fragments[i] being added again.
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == index && fragment == null) {
                transaction.add(R.id.fl_container, fragments[i], "tab" + i);
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.app_blue : R.color.text_grey));
        }
        // One commit per switch. Committing after onSaveInstanceState throws
        // IllegalStateException.
        transaction.commit();
    }
}
