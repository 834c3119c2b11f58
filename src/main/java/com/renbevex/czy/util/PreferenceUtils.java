/*
 * Reads and writes user and account fields in the private preference file "userInfo", with one
 * static getter and one saver per field, each keyed by a private constant. Every call fetches the
 * preferences from the passed Context, so the class keeps no state of its own. Getters return "",
 * 0 or false for a key that was never saved or after clearShare. Savers write with commit(), which
 * finishes the write before returning, while clearShare uses apply() and returns first.
 */
package com.renbevex.czy.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Every method here uses this one file, so clearShare resets all fields below together,
     * including INSTALL_COUNT and SHOW_TAB.
     */
    private static final String PREFERENCES_NAME = "userInfo";

    private static final String FILE_PATH = "FILE_PATH";
    private static final String ICON_PATH = "ICON_PATH";

    //authentication
    private static final String AUTHENTICATION = "AUTHENTICATION";
    private static final String IDCARD_NUMBER = "IDCARD_NUMBER";
    private static final String REALNAME = "REALNAME";
    private static final String FACE_VERIFY_TOKEN = "FACE_VERIFY_TOKEN";

    //basic information
    private static final String USER_ID = "USER_ID";
    private static final String USERNAME = "USERNAME";
    private static final String IDNO = "IDNO";
    private static final String KEY = "KEY";
    private static final String SECRET = "SECRET";
    private static final String TOKEN = "TOKEN";
    private static final String NICKNAME = "NICKNAME";
    private static final String PASSWORD = "PASSWORD";
    private static final String PHONE_NUMBER = "PHONE_NUMBER";

    private static final String INSTALL_COUNT = "INSTALL_COUNT";

    private static final String SHOW_TAB = "SHOW_TAB";

    //clear all preference
    public static void clearShare(Context context) {
        // apply() empties the in-memory values at once and writes the file later, so getters
        // called right after already return their defaults.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static boolean getAuthentication(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(AUTHENTICATION, false);
    }

    public static String getFaceToken(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(FACE_VERIFY_TOKEN, "");
    }

    /**
     * Paths are kept as plain strings; nothing here checks that they exist.
     */
    public static String getFilePath(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(FILE_PATH, "");
    }

    public static String getIconPath(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(ICON_PATH, "");
    }

    public static String getIdCardNumber(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(IDCARD_NUMBER, "");
    }

    /**
     * IDNO and IDCARD_NUMBER are separate keys, so saveIdCardNumber doesn't change what getIdNo
     * returns.
     */
    public static String getIdNo(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(IDNO, "");
    }

    public static int getInstallCount(Context context) {
        // saveInstallCount overwrites rather than adds, so counting one more install means reading
        // this value, adding one and saving it.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(INSTALL_COUNT, 0);
    }

    public static String getKey(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY, "");
    }

    /**
     * Every string getter defaults to "", so an unsaved field and one saved as "" read the same,
     * and callers test for empty text rather than null.
     */
    public static String getNickname(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(NICKNAME, "");
    }

    public static String getPassword(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(PASSWORD, "");
    }

    public static String getPhoneNumber(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(PHONE_NUMBER, "");
    }

    public static String getRealName(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(REALNAME, "");
    }

    public static String getSecret(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(SECRET, "");
    }

    public static boolean getTab(Context context) {
        // Reports false until saveTab(context, true) has run.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(SHOW_TAB, false);
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(TOKEN, "");
    }

    public static int getUserId(Context context) {
        // 0 is also the unset default, so a saved id of 0 can't be told apart from no saved id.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(USER_ID, 0);
    }

    public static String getUsername(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(USERNAME, "");
    }

    //save authentication status
    public static void saveAuthentication(Context context, boolean authentication) {
        // Each saver opens its own Editor and commits a single key. Saving several fields
        // therefore means several separate disk writes, and an interruption between them can leave
        // some saved and others not.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(AUTHENTICATION, authentication);
        // commit() runs on the calling thread, so calling this from the UI thread waits for the
        // file write.
        ed.commit();
    }

    public static void saveFaceToken(Context context, String faceVerifyToken) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // Under the Editor contract, putting a null string removes the key, so getFaceToken then
        // returns "".
        ed.putString(FACE_VERIFY_TOKEN, faceVerifyToken);
        ed.commit();
    }

    public static void saveFilePath(Context context, String path) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(FILE_PATH, path);
        ed.commit();
    }

    public static void saveIconPath(Context context, String path) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(ICON_PATH, path);
        ed.commit();
    }

    public static void saveIdCardNumber(Context context, String idCardNumber) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(IDCARD_NUMBER, idCardNumber);
        ed.commit();
    }

    public static void saveIdNo(Context context, String idNo) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(IDNO, idNo);
        ed.commit();
    }

    public static void saveInstallCount(Context context, int count) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(INSTALL_COUNT, count);
        ed.commit();
    }

    public static void saveKey(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(KEY, key);
        ed.commit();
    }

    public static void saveNickname(Context context, String nickname) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(NICKNAME, nickname);
        ed.commit();
    }

    public static void savePassword(Context context, String password) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(PASSWORD, password);
        ed.commit();
    }

    public static void savePhoneNumber(Context context, String phone) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(PHONE_NUMBER, phone);
        ed.commit();
    }

    public static void saveRealName(Context context, String realName) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(REALNAME, realName);
        ed.commit();
    }

    public static void saveSecret(Context context, String secret) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(SECRET, secret);
        ed.commit();
    }

    public static void saveTab(Context context, boolean showTab) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(SHOW_TAB, showTab);
        ed.commit();
    }

    /**
     * There is a single TOKEN slot, so each save replaces the previous token.
     */
    public static void saveToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(TOKEN, token);
        ed.commit();
    }

    public static void saveUserId(Context context, int id) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // The value is stored with putInt, so it must be read back as an int; reading this key
        // with getString would throw ClassCastException.
        ed.putInt(USER_ID, id);
        ed.commit();
    }

    public static void saveUsername(Context context, String username) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // Keys are case-sensitive, so "USERNAME" here is a different entry from the lowercase
        // "username" string in PreferenceKey, even in the same file.
        ed.putString(USERNAME, username);
        ed.commit();
    }
}
