package storage;

import android.content.Context;

import session.BizContext;

/**
 * Stand-in for the Alipay SDK's token store: keeps the value in a preferences file.
 */
public class TokenStore {
    public static void putString(BizContext bizContext, Context context, String key, String value) {
        context.getSharedPreferences("alipay_sdk", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
