/*
 * Account tab that shows the stored nickname and the app's version name, and sends each menu tap
 * to an account, certification or record screen. onAttach keeps the host as MainActivity.
 * onCreateView looks up the views, fills in the nickname and version text and registers this
 * fragment as the one click listener for every entry. onClick maps the view id to an activity or,
 * for log out, to a confirmation dialog. getVersionName reads the version of the running app from
 * the package manager.
 */
package com.renbevex.czy.ui.homefragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.jaeger.library.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renbevex.czy.baiduai.FaceDetectExpActivity;
import com.renbevex.czy.baiduai.FaceLivenessExpActivity;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.activitymy.AboutUsActivity;
import com.renbevex.czy.ui.activitymy.CalibrateRecodeActivity;
import com.renbevex.czy.ui.activitymy.FeedBackActivity;
import com.renbevex.czy.ui.activitymy.PayRecordsActivity;
import com.renbevex.czy.ui.activitymy.PersonalActivity;
import com.renbevex.czy.ui.activityproof.ProofVideoActivity;
import com.renbevex.czy.ui.base.BaseFragment;
import com.renbevex.czy.util.PreferenceUtils;

import callback.DialogClickListener;

/**
 * Content: 我的
 */

public class MeFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    public MainActivity mainActivity;
    public LinearLayout topLayout;
    public RoundedImageView avatarImage;
    public TextView nicknameText;
    // 个人中心
    public LinearLayout personalCenterLayout;
    // 实名认证
    public LinearLayout certificationLayout;
    // 实名认证
    public LinearLayout certification1Layout;
    // 认证校准
    public LinearLayout authenticationCalibrateLayout;
    //    关于我们
    public LinearLayout aboutUsLayout;
    //    意见反馈
    public LinearLayout feedbackLayout;
    //    版本更新
    public LinearLayout versionUpdateLayout;
    // 退出登录
    public LinearLayout logOutLayout;
    // 证据视频
    public LinearLayout evidenceLongVideoLayout;
    // 支付记录
    public LinearLayout payRecordsLayout;
    // 版本号
    public TextView versionText;

    public static final int DEFAULT_FLAG = 0;

    public MeFragment() {
        // The handler is created but never kept or used
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity or the cast throws; this field then serves as the Context
        // for the preference read, the status bar call and the version lookup in onCreateView.
        mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        topLayout = rootView.findViewById(R.id.layout_top);
        avatarImage = rootView.findViewById(R.id.iv_rounded);
        nicknameText = rootView.findViewById(R.id.tv_nicknames);
        personalCenterLayout = rootView.findViewById(R.id.layout_personal_center);
        certificationLayout = rootView.findViewById(R.id.layout_certification);
        certification1Layout = rootView.findViewById(R.id.layout_certification1);
        authenticationCalibrateLayout = rootView.findViewById(R.id.layout_authentication_calibrate);
        aboutUsLayout = rootView.findViewById(R.id.layout_about_us);
        feedbackLayout = rootView.findViewById(R.id.layout_feedback);
        versionUpdateLayout = rootView.findViewById(R.id.layout_version_update);
        logOutLayout = rootView.findViewById(R.id.layout_log_out);
        evidenceLongVideoLayout = rootView.findViewById(R.id.layout_evidence_long_video);
        payRecordsLayout = rootView.findViewById(R.id.layout_pay_records);
        versionText = rootView.findViewById(R.id.tv_version);
        // Same status bar setup as the other tabs: alpha 0, and topLayout is offset below the
        // status bar.
        StatusBarUtil.setTranslucentForImageView(mainActivity, 0, topLayout);

        // The nickname is read from stored preferences each time the view is created, so a change
        // saved elsewhere shows once this view is rebuilt.
        nicknameText.setText(PreferenceUtils.getNickname(mainActivity));

        // Prefixes the version name with v: a versionName of 1.4.2, for example, is shown as
        // v1.4.2. The trailing empty string changes nothing.
        versionText.setText("v" + getVersionName(mainActivity) + "");

        avatarImage.setOnClickListener(this);
        personalCenterLayout.setOnClickListener(this);
        certificationLayout.setOnClickListener(this);
        certification1Layout.setOnClickListener(this);
        authenticationCalibrateLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        versionUpdateLayout.setOnClickListener(this);
        logOutLayout.setOnClickListener(this);
        evidenceLongVideoLayout.setOnClickListener(this);
        payRecordsLayout.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {

        // The avatar and version update are registered but have no case, so tapping them does
        // nothing.
        switch (view.getId()) {
            // The two certification entries open different face screens: the first opens
            // FaceLivenessExpActivity and the second opens FaceDetectExpActivity.
            case R.id.layout_certification:
                startActivity(new Intent(getContext(), FaceLivenessExpActivity.class));
                break;
            case R.id.layout_certification1:
                startActivity(new Intent(getContext(), FaceDetectExpActivity.class));
                break;
            case R.id.layout_personal_center:
                startActivity(new Intent(getContext(), PersonalActivity.class));
                break;
            case R.id.layout_authentication_calibrate:
                startActivity(new Intent(getContext(), CalibrateRecodeActivity.class));
                break;
            case R.id.layout_about_us:
                startActivity(new Intent(getContext(), AboutUsActivity.class));
                break;
            case R.id.layout_feedback:
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.layout_log_out:
                // Log out does not act at once: it shows a two-button dialog asking the user to
                // confirm. Each button gets its own DialogClickListener bound to this fragment,
                // with 0 for the first button and 1 for the second; that integer is the only
                // difference between the two listeners.
                showTwoButtonDialog("确定要退出账号登录吗？", "确定", "取消", new DialogClickListener(this, 0), new DialogClickListener(this, 1));
                break;
            case R.id.layout_evidence_long_video:
                startActivity(new Intent(getContext(), ProofVideoActivity.class));
                break;
            case R.id.layout_pay_records:
                startActivity(new Intent(getContext(), PayRecordsActivity.class));
                break;
        }
    }

    /**
     * Asks the package manager for this app's own package with flags 0, which returns the basic
     * package info including versionName. A NameNotFoundException is only printed as a stack
     * trace.
     */
    private static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

}
