package app.forensics;

import app.stream.ItemConsumer;

import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;

/**
 * Shows the loading message when the hash work is subscribed, before any result arrives.
 */
public class HashProgressConsumer implements ItemConsumer {
    public final ForensicsDetailActivity activity;

    public HashProgressConsumer(ForensicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object subscription) {
        activity.showLoadingWithMessage("正在计算hash，请稍后");
    }
}
