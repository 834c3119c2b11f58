/*
 * Handles the two options of the subject-choice SwitchDialog on ForensicsActivity. The top option
 * writes 企业 (enterprise) into mTvForensicsBody and the bottom option writes 个人 (individual).
 * Either choice then closes the dialog passed to the constructor.
 */
package app.forensics;

import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import app.dialog.SwitchDialog;

/**
 * 存证主体选择弹窗的回调
 */
public class ForensicsBodyChoiceListener implements SwitchDialog.SwitchListener {

    public final ForensicsActivity activity;
    public final SwitchDialog mBodySelectDialog;

    public ForensicsBodyChoiceListener(ForensicsActivity activity, SwitchDialog bodySelectDialog) {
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
