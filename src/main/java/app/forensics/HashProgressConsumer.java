/*
 * Ignores its argument and shows ForensicsDetailActivity's loading indicator with a message saying
 * the hash is being computed.
 */
package app.forensics;

import io.reactivex.functions.Consumer;

import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;

public class HashProgressConsumer implements Consumer {
    public final ForensicsDetailActivity activity;

    public HashProgressConsumer(ForensicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object subscription) {
        activity.showLoadingWithMessage("正在计算hash，请稍后");
    }
}
