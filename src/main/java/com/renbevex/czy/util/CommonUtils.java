package com.renbevex.czy.util;

public class CommonUtils {

    /**
     * At least 6 characters of letters and digits, with a digit, a lower-case and an upper-case
     * letter.
     */
    public static boolean isPassWord(String password) {
        // Each lookahead needs its class somewhere in the text. For example, "Abc123" passes and
        // "abc123" fails.
        return password.matches("(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[0-9a-zA-Z]{6,}");
    }
}
