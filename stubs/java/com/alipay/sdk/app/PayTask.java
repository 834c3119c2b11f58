package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask. No registry serves the SDK and the Alipay app is not on the
 * device, so no payment is ever made here: every pay request ends the way the SDK reports one the
 * user cancelled (status 6001), and nothing counts as paid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * This always reports 6001, cancelled; the real SDK carries out the payment and reports its
     * outcome.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", String.valueOf(c_2.CANCELED.b()));
        result.put("result", "");
        result.put("memo", c_2.CANCELED.a());
        return result;
    }
}
