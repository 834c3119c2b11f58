// Stand-in for a piece of Tencent MTA (the wxop stat SDK, not served): the event types and their codes.
package com.tencent.wxop.stat.a;

public enum f_2 {
    PAGE_VIEW(1), SESSION_ENV(2), ERROR(3), CUSTOM(1000), NETWORK_MONITOR(1004), NETWORK_DETECTOR(1005);

    private final int code;

    f_2(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
