package face.login;

import android.text.TextUtils;

import com.renbevex.czy.entity.AccessToken;
import com.renbevex.czy.util.AccessTokenParser;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceKey;
import com.renbevex.czy.util.ThreadPoolUtils;
import com.renbevex.czy.util.baidu.HttpUtil;
import com.renbevex.czy.util.sharepres.SharePreferHelper;

import app.util.ApiUrls;

/**
 * Keeps a face web API access token in the settings ("BaiduToken", valid until "BaiduTokenTime").
 */
public class BaiduTokenHelper {

    /** Unless the stored token is still valid, fetches one with the app's key off the main thread. */
    public static void ensureToken() {
        String until = SharePreferHelper.getString(PreferenceKey.BaiduTokenTime);
        // Skips the fetch only when a token is stored and its expiry time, in milliseconds, is
        // still ahead.
        if (!TextUtils.isEmpty(SharePreferHelper.getString(PreferenceKey.BaiduToken))
                && !TextUtils.isEmpty(until) && Long.parseLong(until) > System.currentTimeMillis()) {
            return;
        }
        // Runs in the background and returns at once, so a caller right after may still find no
        // token.
        ThreadPoolUtils.execute(() -> {
            try {
                String params = "grant_type=client_credentials&client_id=" + SharePreferHelper.getString(PreferenceKey.appKey)
                        + "&client_secret=" + SharePreferHelper.getString(PreferenceKey.appSect);
                AccessToken token = new AccessTokenParser().parse(HttpUtil.post(ApiUrls.origin + "/oauth/2.0/token",
                        "application/x-www-form-urlencoded", params));
                // An empty token leaves the stored token and time as they were.
                if (!TextUtils.isEmpty(token.getAccessToken())) {
                    SharePreferHelper.putString(PreferenceKey.BaiduToken, token.getAccessToken());
                    // expires_in is in seconds; e.g. 2592000 s gives now + 2,592,000,000 ms, past
                    // the int range, hence the 1000L.
                    SharePreferHelper.putString(PreferenceKey.BaiduTokenTime,
                            String.valueOf(System.currentTimeMillis() + token.getExpiresIn() * 1000L));
                }
            } catch (Exception e) {
                LogUtil.put("BaiduApiFace", "token failed:" + e.getMessage());
            }
        });
    }
}
