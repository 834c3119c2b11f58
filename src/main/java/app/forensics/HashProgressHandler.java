/*
 * An RxJava consumer that ignores the value it receives and shows a loading message on
 * ForensicsActivity saying the hash is being computed.
 */
package app.forensics;

import com.renbevex.czy.ui.activityforensics.ForensicsActivity;

import io.reactivex.functions.Consumer;

/**
 * 计算hash时的加载提示
 */
public class HashProgressHandler implements Consumer {

    public final ForensicsActivity activity;

    public HashProgressHandler(ForensicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        activity.showLoadingWithMessage("正在计算hash，请稍后");
    }
}
