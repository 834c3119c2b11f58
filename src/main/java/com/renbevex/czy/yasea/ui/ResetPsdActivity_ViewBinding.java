/*
 * Connects ResetPsdActivity to its layout. The constructor finds each view by id in source, stores
 * the view fields on the activity, and attaches click listeners that forward to onHide,
 * onNextClick or onBack. It also keeps its own references to the clickable views, so that unbind
 * can detach their listeners. unbind then nulls the activity's fields and may be called only once.
 */
package com.renbevex.czy.yasea.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easyforensics.dfa.R;

public class ResetPsdActivity_ViewBinding implements Unbinder {
    public ResetPsdActivity target;

    public View ivRegPwdView;
    public View ivRegPwdAgainView;
    public View nextDoneView;
    public View backView;

    @UiThread
    public ResetPsdActivity_ViewBinding(ResetPsdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // type. The quoted text names the field in that error.
        target.etNewPsd = Utils.findRequiredViewAsType(source, R.id.edit_new_psd, "field 'etNewPsd'", EditText.class);
        target.etNewPsdConfirm = Utils.findRequiredViewAsType(source, R.id.edit_new_psd_confirm, "field 'etNewPsdConfirm'", EditText.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
        View view;
        // The icon is both a field and a click target, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.iv_reg_pwd, "field 'ivRegPwd' and method 'onHide'");
        target.ivRegPwd = Utils.castView(view, R.id.iv_reg_pwd, "field 'ivRegPwd'", ImageView.class);
        ivRegPwdView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has
        // finished, so a double tap toggles only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both eye icons go to the same onHide, which tells them apart by view id.
                target.onHide(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reg_pwd_again, "field 'ivRegPwdAgain' and method 'onHide'");
        target.ivRegPwdAgain = Utils.castView(view, R.id.iv_reg_pwd_again, "field 'ivRegPwdAgain'", ImageView.class);
        ivRegPwdAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHide(v);
            }
        });
        // The next and back buttons have no field on the activity; only their listeners are kept.
        view = Utils.findRequiredView(source, R.id.btn_next_done, "method 'onNextClick'");
        nextDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and nulled first, so a second unbind call hits the null check and
        // throws.
        ResetPsdActivity _target = target;
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        _target.etNewPsd = null;
        _target.etNewPsdConfirm = null;
        _target.mLayoutTop = null;
        _target.ivRegPwd = null;
        _target.ivRegPwdAgain = null;
        // Removing the listeners drops the views' references to the activity through the anonymous
        // classes.
        ivRegPwdView.setOnClickListener(null);
        ivRegPwdView = null;
        ivRegPwdAgainView.setOnClickListener(null);
        ivRegPwdAgainView = null;
        nextDoneView.setOnClickListener(null);
        nextDoneView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
