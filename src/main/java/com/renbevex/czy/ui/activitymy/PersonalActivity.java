package com.renbevex.czy.ui.activitymy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.baiduai.FaceLoginActivity;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;

/**
 * 个人中心: the user's name, phone and ID card, and the account changes. A new password and a new
 * phone number each need a face check first (FaceLoginActivity); the real-name screen opens
 * directly.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This is the request code for the phone change face check; onActivityResult matches it.
     */
    public static final int REQUEST_UPDATE_PHONE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("个人中心");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_user_info)).setText("姓名：" + PreferenceUtils.getUsername(this)
                + "\n手机号：" + PreferenceUtils.getPhoneNumber(this) + "\n身份证号：" + PreferenceUtils.getIdCardNumber(this));
        findViewById(R.id.layout_update_pwd).setOnClickListener(this);
        findViewById(R.id.layout_update_phone).setOnClickListener(this);
        findViewById(R.id.layout_authentication).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One intent serves both face checks; the real-name branch does not use it.
        Intent intent = new Intent(this, FaceLoginActivity.class);
        switch (view.getId()) {
            case R.id.layout_update_pwd:
                // The face is checked against this name and ID card; success opens UpdatePwdActivity.
                intent.putExtra("userName", PreferenceUtils.getUsername(this));
                intent.putExtra("idCard", PreferenceUtils.getIdCardNumber(this));
                // No result is expected here. The phone change below uses startActivityForResult
                // because this screen opens the intent that comes back.
                intent.putExtra("UpdatePwd", true);
                startActivity(intent);
                break;
            case R.id.layout_update_phone:
                // Unlike the password change, no name or ID card is passed.
                intent.putExtra("updatePhone", true);
                startActivityForResult(intent, REQUEST_UPDATE_PHONE);
                break;
            case R.id.layout_authentication:
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A passed face check hands back an intent naming the phone change screen.
        if (requestCode == REQUEST_UPDATE_PHONE && data != null) {
            startActivity(data);
        }
    }
}
