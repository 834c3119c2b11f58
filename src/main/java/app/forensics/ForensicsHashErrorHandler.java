/*
 * Acts as the RxJava error consumer for the hash step on ForensicsActivity. It casts the received
 * value to Throwable, shows its message in a toast and clears the loading indicator.
 */
package app.forensics;

import com.renbevex.czy.ui.activityforensics.ForensicsActivity;

import io.reactivex.functions.Consumer;
import toast.ToastHelper;

/**
 * 存证的异常回调
 */
public class ForensicsHashErrorHandler implements Consumer {

    public final ForensicsActivity activity;

    public ForensicsHashErrorHandler(ForensicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object throwable) {
        Throwable e = (Throwable) throwable;
        ToastHelper.getInstance(activity).show("文件hash计算失败：" + e.getMessage(), null);
        activity.hideLoading();
    }
}
