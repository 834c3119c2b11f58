package com.renbevex.czy.yasea.model;

/**
 * The fields every backend reply has: code ("OK" or an error code) and msg.
 */
public class BaseModel {
    /**
     * Without setters, only reflection-based parsing can fill these fields.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
