package app.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs Alipay's pay task for an order off the main thread and hands its result map (resultStatus,
 * result, memo) to the handler as message 1.
 */
public final class PayLauncher {

    public static void launch(final Activity activity, final Handler handler, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the pay flow ends, which is why it runs on this new thread.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                // The result is handled on the handler's own looper, not on this thread, under
                // message code 1.
                handler.sendMessage(message);
            }
        }).start();
    }
}
