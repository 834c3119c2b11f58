package com.alipay.sdk.app;

/**
 * Stand-in for the Alipay SDK's result status (obfuscated name): the cancelled status with its
 * documented code and memo, found by code.
 */
public enum c_2 {
    CANCELED(6001, "用户取消");

    public final int code;
    public final String memo;

    c_2(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    public static c_2 b(int code) {
        for (c_2 status : values()) {
            if (status.code == code) return status;
        }
        return CANCELED;
    }

    public int b() {
        return code;
    }

    public String a() {
        return memo;
    }
}
