/*
 * Handles a failed hash computation on ForensicsDetailActivity by toasting the throwable's message
 * after a fixed prefix, then hiding the loading indicator.
 */
package app.forensics;

import toast.ToastHelper;
import io.reactivex.functions.Consumer;

import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;

public class HashErrorConsumer implements Consumer {
    public final ForensicsDetailActivity activity;

    public HashErrorConsumer(ForensicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object throwable) {
        // The argument must be a Throwable; a null message shows up as the text null.
        String message = "文件hash计算失败：" + ((Throwable) throwable).getMessage();
        ToastHelper.getInstance(activity).show(message, null);
        activity.hideLoading();
    }
}
