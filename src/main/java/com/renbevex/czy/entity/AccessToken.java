package com.renbevex.czy.entity;

/**
 * An OAuth access token of the face service, with the JSON it was read from.
 */
public class AccessToken {
    private String json;
    private String accessToken;
    /**
     * expiresIn is kept as set. No issue time is stored, so this class cannot tell whether the
     * token has expired.
     */
    private int expiresIn;

    public void setJson(String json) {
        this.json = json;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }
}
