package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import app.io.DefaultOptions;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import storage.PreferenceStore;
import app.util.ApiUrls;
import app.util.SdkUtils;

/**
 * 安全的存储
 */
public class SecureStore {

    /**
     * Reads one encrypted value from the SharedPreferences file `name`. Returns null for a null
     * context, a blank name or key, a missing or blank stored value, or any exception.
     */
    public static String readPrefs(Context context, String name, String key) {
        if (context != null) {
            if (!SdkUtils.isBlank(name) && !SdkUtils.isBlank(key)) {
                String readStr = null;
                try {
                    // With MODE_PRIVATE, only this app can read the file.
                    SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                    // A missing key reads as blank, so null is returned.
                    String tempStr = prefs.getString(key, "");
                    if (SdkUtils.isBlank(tempStr)) {
                        return null;
                    }

                    // A failed decryption is swallowed, so readStr stays null and null is
                    // returned.
                    readStr = DefaultOptions.decrypt(DefaultOptions.getKey(), tempStr);
                } catch (Throwable ep) {
                }
                return readStr;
            }
        }
        return null;
    }

    /**
     * Encrypts content and stores it under key in the preferences file `name`. A blank name or
     * key, a null context, or any exception makes this do nothing.
     */
    public static void writePrefs(Context context, String name, String key, String content) {
        if (!SdkUtils.isBlank(name) && !SdkUtils.isBlank(key)) {
            try {
                if (context == null) {
                    return;
                }

                // Uses the same DefaultOptions key that readPrefs decrypts with, so each can read
                // what the other wrote.
                String encStr = DefaultOptions.encrypt(DefaultOptions.getKey(), content);
                // The key and encrypted value go into a one-entry map for PreferenceStore.write.
                final Map<String, String> infos = new HashMap<String, String>();
                infos.put(key, encStr);
                PreferenceStore.write(context, name, infos);
            } catch (Throwable ep) {
            }
        }
    }

    /**
     * Reads an encrypted value from the JSON text returned by ApiUrls.loadContent(name). It locks
     * on the class so it cannot interleave with the writer below.
     */
    public static String readStore(String name, String key) {
        synchronized (SecureStore.class) {
            if (SdkUtils.isBlank(name) || SdkUtils.isBlank(key)) {
                return null;
            }

            String readStr = null;

            try {
                // Blank content gives null. Text that is not JSON throws in the next step and ends
                // as null.
                String ofs = ApiUrls.loadContent(name);
                if (SdkUtils.isBlank(ofs)) {
                    return null;
                }

                JSONObject jo = new JSONObject(ofs);
                // getString throws when the key is absent; the catch below turns that into null.
                String tidStr = jo.getString(key);
                if (SdkUtils.isBlank(tidStr)) {
                    return null;
                }


                readStr = DefaultOptions.decrypt(DefaultOptions.getKey(), tidStr);
            } catch (Throwable ep) {
            }
            return readStr;
        }
    }

    /**
     * Holds the same class lock as the reader. Existing content that is not valid JSON is replaced
     * by an empty object, so the new key is still set.
     */
    public static void writeStore(String name, String key, String tid) {
        synchronized (SecureStore.class) {
            if (SdkUtils.isBlank(name) || SdkUtils.isBlank(key)) {
                return;
            }

            try {
                // The same JSON text goes to a system property and to an external file. A failure
                // at either target is ignored without stopping the other.
                String ofs = ApiUrls.loadContent(name);
                // Starts empty so that blank existing content still yields a one-key object.
                JSONObject jo = new JSONObject();
                if (SdkUtils.isNotBlank(ofs)) {
                    try {
                        jo = new JSONObject(ofs);
                    } catch (Exception exx) {
                        jo = new JSONObject();
                    }
                }

                String encStr = DefaultOptions.encrypt(DefaultOptions.getKey(), tid);
                // Replaces any earlier value under this key and keeps the other keys.
                jo.put(key, encStr);
                ofs = jo.toString();

                try {
                    // Sets the system property that has the same name as the store.
                    System.setProperty(name, ofs);
                } catch (Throwable thx) {
                }

                if (SdkUtils.isExternalStorageReady()) {
                    // The path is relative to the external storage root: .SystemConfig/name.
                    String rfp = ".SystemConfig" + File.separator + name;
                    try {
                        // Storage state is checked again because it can change between the two
                        // checks.
                        if (SdkUtils.isExternalStorageReady()) {

                            File fp = new File(Environment.getExternalStorageDirectory(), rfp);
                            // Creates .SystemConfig when it is missing. FileWriter then replaces
                            // the whole file with the full JSON.
                            fp.getParentFile().mkdirs();
                            FileWriter writer = new FileWriter(fp);
                            writer.write(ofs);
                            writer.close();
                        }
                    } catch (Exception ex) {

                    }
                }
            } catch (Throwable ep) {
            }
        }
    }
}
