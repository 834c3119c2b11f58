/*
 * Lets fragments reach their host BaseActivity for loading indicators and build two-button
 * dialogs. onAttach stores the host and a CustomDialog.Builder only when the context is a
 * BaseActivity, so every other method depends on that attach step having run.
 */
package com.renbevex.czy.ui.base;

import android.content.Context;
import android.view.View;

import com.renbevex.czy.util.CustomDialog;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment {
    public BaseActivity activity;
    public CustomDialog.Builder dialogBuilder;
    public CustomDialog dialog;

    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }

    }

    /**
     * Forwards to activity.showLoading.
     */
    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }

    }

    /**
     * Needs dialogBuilder from onAttach; the built dialog is kept in the dialog field, so a later
     * call replaces the reference to the earlier one.
     */
    public void showTwoButtonDialog(String content, String okStr, String cancelStr
            , View.OnClickListener onClickSureListener, View.OnClickListener onClickCancelListener) {
        dialog = dialogBuilder.setMessage(content)
                .setPositiveButton(okStr
                        , onClickSureListener)
                .setNegativeButton(cancelStr
                        , onClickCancelListener)
                .createTwoButtonDialog();

        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            dialogBuilder = new CustomDialog.Builder(context);
        }
    }
}
