package com.renbevex.czy.util.sharepres;

import com.renbevex.czy.util.SharedPreferenceDao;
import com.renbevex.czy.yasea.system.CzyApp;

/**
 * The app's string settings ("config" preferences) without a Context: it uses the Application's.
 */
public class SharePreferHelper {

    public static String getString(String key) {
        // A missing key gives "" rather than null. CzyApp.instance must be set before use.
        String value = new SharedPreferenceDao(CzyApp.instance).get(key);
        return value == null ? "" : value;
    }

    public static void putString(String key, String value) {
        new SharedPreferenceDao(CzyApp.instance).put(key, value);
    }
}
