/*
 * Serves two steps of ForensicsDetailActivity's hash work. As a Function it maps a File to the
 * value Sha256Util.shaEncrypt computes; as a Consumer it ignores that value and only hides the
 * loading indicator.
 */
package app.forensics;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;
import com.renbevex.czy.util.Sha256Util;

import java.io.File;

public class DetailHashCallback implements Consumer, Function {
    public final ForensicsDetailActivity activity;

    public DetailHashCallback(ForensicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object s) {
        activity.hideLoading();
    }

    @Override
    public Object apply(Object f) {
        return new Sha256Util().shaEncrypt((File) f);
    }
}
