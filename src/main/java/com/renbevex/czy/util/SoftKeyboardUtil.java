/*
 * Hides or shows the on-screen keyboard through InputMethodManager, always acting on the view that
 * has focus in an activity. Two static methods take the activity directly. The instance methods
 * use the Context given at construction and cast it to Activity, so that Context must be an
 * Activity or they throw ClassCastException.
 */
package com.renbevex.czy.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

public class SoftKeyboardUtil {

    private Context mContext;

    public SoftKeyboardUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Nothing is hidden when there is no manager, no active input or no focused view.
     * HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
     */
    public static void closeKeyboard(Activity mActivity){
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(inputMethodManager != null && inputMethodManager.isActive() && mActivity.getCurrentFocus() != null){
            inputMethodManager.hideSoftInputFromWindow(
                    mActivity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Unlike closeKeyboard, this checks for a non-null window token instead of a null manager.
     */
    public static void closeKeybord(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void hideSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && ((Activity) this.mContext).getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(((Activity) this.mContext).getCurrentFocus().getWindowToken(), 0);
        }
    }

    // A value of 0 shows the keyboard after a 500 ms delay, anything else shows it at once
    public void showSoftKeyboard(int time) {
        if (time == 0) {
            // getCurrentFocus() is read only when the task runs, so the keyboard goes to whichever
            // view has focus 500 ms later. The call runs on the Timer's own thread.
            new Timer().schedule(new TimerTask() {
                public void run() {
                    ((InputMethodManager) SoftKeyboardUtil.this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(((Activity) SoftKeyboardUtil.this.mContext).getCurrentFocus(), 0);
                }
            }, 500);
        } else {
            ((InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(((Activity) this.mContext).getCurrentFocus(), 0);
        }
    }
}
