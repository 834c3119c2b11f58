/*
 * Wraps one SharedPreferences as a string key-value store. The Context constructor picks the
 * private file "config", separate from PreferenceUtils' "userInfo". get returns null for a missing
 * key, and put saves asynchronously through apply().
 */
package com.renbevex.czy.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceDao {
    private SharedPreferences sp;

    public SharedPreferenceDao(SharedPreferences sp) {
        this.sp = sp;
    }

    public SharedPreferenceDao(Context context) {
        this(context.getSharedPreferences("config", Context.MODE_PRIVATE));
    }

    public String get(String key) {
        return this.sp.getString(key, null);
    }

    public void put(String key, String v) {
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString(key, v);
        editor.apply();
    }
}
