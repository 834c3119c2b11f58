/*
 * Builds and shows the agreement summary dialog for LoginActivity whenever the watched checkbox
 * changes state. It works on the dialog and views held by the activity's activityHelper. Two
 * AgreementDialogClickListener instances, with states 0 and 1, go on the positive and negative
 * buttons, and they later dismiss the dialog through activity.agreementDialog, which this listener
 * sets just before show(). The two bracketed titles in the reading tip get AgreementLinkSpan and
 * AgreementTypeSpan, and both spans receive the same helper.
 */
package app.ui.callbacks;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.yasea.ui.LoginActivity;

import app.dialog.AgreementDialog;
import app.dialog.AgreementLinkSpan;
import app.dialog.AgreementTypeSpan;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * isChecked is never read, so every check or uncheck rebuilds the texts and listeners on the
     * same helper.contentView and shows the dialog again.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // 确定按钮的监听器
        AgreementDialogClickListener correctClickListener = new AgreementDialogClickListener(activity, 0);
        // 取消按钮的监听器
        AgreementDialogClickListener cancelClickListener = new AgreementDialogClickListener(activity, 1);
        AgreementDialog.ActivityHelper helper = activity.activityHelper;
        helper.title = "用户服务协议和隐私政策概要";
        helper.content = "欢迎您使用星河数据一键取证系统，请您务必充分阅读并理解《用户服务协议》和《隐私政策》各条款，包括但不限于：\n" +
                "为了您能顺利使用手机拍照、视频拍摄、声音录制、录屏截屏、上载文件等功能及安全风控需求，我们需要收集您的设备标识、操作日志、地理位置、麦克风、摄像头、相册等信息、我们将加密存储信息保障安全。我们将严格按照相关法律法规要求，只收集法律法规要求的基本信息。";
        helper.confirmText = "您可以阅读完整版的《用户服务协议》和《隐私政策》了解详细信息。";
        // cancelText is the text put on the positive button, which has the state-0 listener, and
        // agreeText goes on the negative button (state 1), so "同意" agrees and "不同意" declines.
        helper.cancelText = "同意";
        //点击确定的事件处理
        helper.confirmListener = correctClickListener;
        helper.agreeText = "不同意";
        //点击取消的事件处理
        helper.cancelListener = cancelClickListener;
        // 显示布局
        helper.contentView.findViewById(R.id.layout_view).setVisibility(View.VISIBLE);
        helper.contentView.findViewById(R.id.title).setVisibility(View.VISIBLE);
        // 两个按钮的布局
        helper.contentView.findViewById(R.id.twoButtonLayout).setVisibility(View.VISIBLE);
        // The buttons take their listeners from the helper fields, so confirmListener and
        // cancelListener must be assigned before these lines run.
        helper.contentView.findViewById(R.id.positiveButton).setOnClickListener(helper.confirmListener);
        helper.contentView.findViewById(R.id.negativeButton).setOnClickListener(helper.cancelListener);

        // 确定按钮的处理
        if (helper.cancelText != null) {
            ((TextView) helper.contentView.findViewById(R.id.positiveButton)).setText(helper.cancelText);
        } else {
            ((TextView) helper.contentView.findViewById(R.id.positiveButton)).setText("是");
        }

        // 取消按钮的处理
        if (helper.agreeText != null) {
            ((TextView) helper.contentView.findViewById(R.id.negativeButton)).setText(helper.agreeText);
        } else {
            ((TextView) helper.contentView.findViewById(R.id.negativeButton)).setText("否");
        }

        // 判断是否有标题存在
        if (helper.title != null || helper.content != null) {
            ((TextView) helper.contentView.findViewById(R.id.title)).setText(helper.title);
            ((TextView) helper.contentView.findViewById(R.id.message)).setText(helper.content);
        } else {
            if (TextUtils.isEmpty(helper.title)) {
                Log.d("dialog", "title null ........... ");
                helper.contentView.findViewById(R.id.title).setVisibility(View.GONE);
            }
        }

        //建议阅读的地方
        if (!StringUtils.isEmpty(helper.confirmText)) {
            TextView ttv_reading_tips = helper.contentView.findViewById(R.id.message_one);
            //创建一个 SpannableStringBuilder 对象
            SpannableStringBuilder spanStr = new SpannableStringBuilder(helper.confirmText);
            //设置部分文字的点击事件
            AgreementLinkSpan clickableSpan = new AgreementLinkSpan(helper);
            AgreementTypeSpan clickableSpan2 = new AgreementTypeSpan(helper);
            //设置文字的前景色
            spanStr.setSpan(
                    new ForegroundColorSpan(
                            Color.parseColor("#439FFF")),
                    9, 16,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The click span covers the same range as the color span above, and the offsets are
            // hard-coded for confirmText: 9 to 16 covers 《用户服务协议, with the end exclusive so the
            // closing 》 is left out. Any edit to that text shifts what is linked.
            spanStr.setSpan(clickableSpan, 9, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //        设置部分文字颜色
            spanStr.setSpan(
                    new ForegroundColorSpan(
                            Color.parseColor("#439FFF")),
                    18, 23,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The second range, 18 to 23, covers 《隐私政策 in the same end-exclusive way.
            spanStr.setSpan(clickableSpan2, 18, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod sends taps on the text to any ClickableSpan in it. Without it the
            // two ranges would only be colored.
            ttv_reading_tips.setMovementMethod(LinkMovementMethod.getInstance());
            ttv_reading_tips.setText(spanStr);
            ttv_reading_tips.setVisibility(View.VISIBLE);
        } else {
            // 默认隐藏
            helper.contentView.findViewById(R.id.message_one).setVisibility(View.GONE);
        }


        // 设置对话框内容
        helper.dialog.setContentView(helper.contentView);
        // 可通过返回键取消
        helper.dialog.setCancelable(true);
        // 点击其他地方不会消失
        helper.dialog.setCanceledOnTouchOutside(false);
        // 展示对话框
        activity.agreementDialog = helper.dialog;
        // The dialog is stored in the activity before show() because both button listeners dismiss
        // it through this field.
        activity.agreementDialog.show();
        WindowManager.LayoutParams params = this.activity.agreementDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Converts 300dp to pixels and rounds by adding 0.5 before the int cast. For example,
        // density 3.0 gives 900.5, which becomes 900 px.
        params.width = (int) (300 * this.activity.getResources().getDisplayMetrics().density + 0.5f);   //宽度设置为300dp
        this.activity.agreementDialog.getWindow().setAttributes(params);


    }

    public AgreementCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Supplies the activityHelper, the resources for the width and the agreementDialog slot, and
     * is also handed to both button listeners.
     */
    public final LoginActivity activity;
}
