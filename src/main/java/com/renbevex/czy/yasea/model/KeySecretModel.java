/*
 * Pair of an app key and an API secret with plain getters and setters. Both stay null until set,
 * and nothing here validates them.
 */
package com.renbevex.czy.yasea.model;

public class KeySecretModel {
    private String api_secret;
    private String app_key;

    public void setApi_secret(String api_secret) {
        this.api_secret = api_secret;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getApi_secret() {
        return api_secret;
    }

    public String getApp_key() {
        return app_key;
    }
}
