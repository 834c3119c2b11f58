package com.renbevex.czy.yasea.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.util.NavBar;

/**
 * Shows the user service agreement, or with the extra "type" 1 the privacy policy.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // Any value other than 1, and a missing extra, shows the service agreement.
        boolean privacy = getIntent().getIntExtra("type", 0) == 1;
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        // Title and text come from the same flag, so they always match.
        navBar.setTitle(privacy ? "隐私政策" : "用户服务协议");
        ((TextView) findViewById(R.id.tv_agreement)).setText(privacy ? R.string.privacy_policy : R.string.service_agreement);
    }
}
