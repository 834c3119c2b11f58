/*
 * Turns a JSON response string into an AccessToken, keeping the raw text plus the access_token and
 * expires_in fields, and turns malformed JSON into a FaceException.
 */
package com.renbevex.czy.util;

import com.renbevex.czy.entity.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenParser implements Parser<AccessToken> {

    @Override
    public AccessToken parse(String result) throws FaceException {
        try {
            AccessToken accessToken = new AccessToken();
            accessToken.setJson(result);
            JSONObject jsonObject = new JSONObject(result);
            // Missing or mistyped keys do not fail here; they take the defaults of optString and
            // optInt.
            accessToken.setAccessToken(jsonObject.optString("access_token"));
            accessToken.setExpiresIn(jsonObject.optInt("expires_in"));
            return accessToken;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new FaceException(11000, "Json parse error", e);
        }
    }
}
