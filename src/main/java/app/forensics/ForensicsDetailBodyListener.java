/*
 * Gives ForensicsDetailActivity the same two-option subject handling. The top option sets
 * mTvForensicsBody to 企业 and the bottom option sets it to 个人. Each choice then dismisses the
 * SwitchDialog given to the constructor.
 */
package app.forensics;

import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;
import app.dialog.SwitchDialog;

/**
 * 证据详情主体选择弹窗回调
 */
public class ForensicsDetailBodyListener implements SwitchDialog.SwitchListener {

    public final ForensicsDetailActivity activity;
    public final SwitchDialog mBodySelectDialog;

    public ForensicsDetailBodyListener(ForensicsDetailActivity activity, SwitchDialog bodySelectDialog) {
        this.activity = activity;
        mBodySelectDialog = bodySelectDialog;
    }

    @Override
    public void onTopClick() {
        // 选择企业弹窗选项
        activity.mTvForensicsBody.setText("企业");
        mBodySelectDialog.dismiss();
    }

    @Override
    public void onBottomClick() {
        // 选择个人弹窗选项
        activity.mTvForensicsBody.setText("个人");
        mBodySelectDialog.dismiss();
    }
}
