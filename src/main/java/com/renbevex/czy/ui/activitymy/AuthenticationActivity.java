/*
 * Real-name verification screen that switches between an entry form and a verified panel based on
 * a stored flag. initData binds the views, shows one panel or the other, and fills both with the
 * stored user name and ID number. Submitting starts FaceLoginActivity for a result with request
 * code 0. A RESULT_OK reply for that code saves the verified flag and switches to the verified
 * panel, so later visits open already verified.
 */
package com.renbevex.czy.ui.activitymy;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easyforensics.dfa.R;
import com.renbevex.czy.baiduai.FaceLoginActivity;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;

/**
 * @Description 实名认证页面
 */
public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.layout_no_authentication)
    public LinearLayout layoutNoAuthentication;
    @BindView(R.id.layout_autnentication_success)
    public RelativeLayout layoutAuthentication;
    @BindView(R.id.edit_realname_authentication)
    public EditText mEtRealName;
    @BindView(R.id.edit_certificate_authentication)
    public EditText mEtCertificate;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_id_card)
    public TextView tvIdCard;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    /**
     * Only the submit button is routed here, and the Authentication extra set to true is passed to
     * the face login screen.
     */
    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                startActivityForResult(new Intent(this, FaceLoginActivity.class).putExtra("Authentication", true), 0);
                break;
        }
    }

    @Override
    public void initData() {
        // Binding has to run first: the annotated view fields stay null until it does, and every
        // line below uses them.
        ButterKnife.bind(this);

        NavBar navBar = new NavBar(this);
        navBar.setTitle("实 名 认 证");
        navBar.hideRight();
        // The same three visibility changes are repeated in onActivityResult after a successful
        // face check.
        if (PreferenceUtils.getAuthentication(this)) {  //已认证
            layoutAuthentication.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.GONE);
            layoutNoAuthentication.setVisibility(View.GONE);
        } else {
            layoutAuthentication.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.VISIBLE);
            layoutNoAuthentication.setVisibility(View.VISIBLE);

        }
        // Both panels are filled in either state, so the form already shows the stored values when
        // the user is not yet verified.
        tvUserName.setText(PreferenceUtils.getUsername(this));
        tvIdCard.setText(PreferenceUtils.getIdCardNumber(this));
        mEtRealName.setText(PreferenceUtils.getUsername(this));
        mEtCertificate.setText(PreferenceUtils.getIdCardNumber(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A cancelled or failed face check leaves the stored flag and the layout
                // untouched.
                if (resultCode != RESULT_OK) {
                    break;
                }
                PreferenceUtils.getFaceToken(this);
                PreferenceUtils.saveAuthentication(this, true);
                layoutAuthentication.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
                layoutNoAuthentication.setVisibility(View.GONE);
                break;
        }
    }


}
