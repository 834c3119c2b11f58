/*
 * Static helpers that build strings for log lines, map keys and debug names. Most take a
 * caller-owned StringBuilder and append to it, and some also return its current text. Several
 * helpers finish a key with an ASN1ObjectIdentifier, store it in a provider or map, and then hand
 * back a fresh builder for the next key. The named-constant helpers turn small integer codes into
 * fixed names. Nothing is shared between calls, so the order of calls only matters within a single
 * builder chain.
 */
package app.cache;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.renbevex.czy.util.LogUtil;

import java.io.File;
import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class StringHelper {
    /**
     * The key is the builder's full text after the identifier is appended, so text already in the
     * builder becomes the key's prefix. The builder is left holding that key.
     */
    public static void putKeyed(StringBuilder builder, ASN1ObjectIdentifier key,
                                BouncyCastleProvider provider, String value) {
        builder.append(key);
        provider.put(builder.toString(), value);
    }

    public static void appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * Codes other than 1 to 3 fall through to the literal text "null", not a null reference. For
     * example, 0 returns "null" and 2 returns "SWITCH_TO_SOURCE_SERVICE".
     */
    public static String runReasonName(int value) {
        return value == 1 ? "INITIALIZE"
                : value == 2 ? "SWITCH_TO_SOURCE_SERVICE"
                : value == 3 ? "DECODE_DATA"
                : "null";
    }

    /**
     * This maps 1 to 6 in order, so stageName(4) returns "SOURCE". Any other value, including 0 or
     * a negative number, yields the string "null".
     */
    public static String stageName(int value) {
        return value == 1 ? "INITIALIZE"
                : value == 2 ? "RESOURCE_CACHE"
                : value == 3 ? "DATA_CACHE"
                : value == 4 ? "SOURCE"
                : value == 5 ? "ENCODE"
                : value == 6 ? "FINISHED"
                : "null";
    }

    /**
     * The origin is subtracted before scaling, and the offset is added after. For example, value
     * 5, origin 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value.
     */
    public static int sumOfFour(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * The builder keeps the appended name, and the returned string includes anything it held
     * before.
     */
    public static String appendClassName(Class type, StringBuilder builder) {
        builder.append(type.getName());
        return builder.toString();
    }

    public static String concatWithInt(String text, int number) {
        return text + number;
    }

    public static String concatWithIntAndString(String text, int number, String suffix) {
        return text + number + suffix;
    }

    public static String concatWithLong(String text, long number) {
        return text + number;
    }

    /**
     * The fragment is added through string concatenation, so a null fragment shows up as the text
     * "null" rather than throwing.
     */
    public static String concatWithFragment(String text, Fragment fragment, String suffix) {
        return text + fragment + suffix;
    }

    public static String concatWithFile(String text, File file, String suffix) {
        return text + file + suffix;
    }

    public static String concatWithClass(String text, Class type) {
        return text + type;
    }

    public static String concatWithObject(String text, Object object) {
        return text + object;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The number is appended as decimal text, not as a character.
     */
    public static String appendIntAndBuild(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTwoAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThreeAndBuild(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * The new builder starts with the given text, so callers can keep appending to it.
     */
    public static StringBuilder newBuilderOf(String text) {
        StringBuilder builder = new StringBuilder();
        return builder.append(text);
    }

    public static StringBuilder newBuilderOfIntMix(String text, int number, String suffix) {
        StringBuilder builder = new StringBuilder();
        return builder.append(text).append(number).append(suffix);
    }

    public static StringBuilder newBuilderOfMixed(String text, int number, String middle, int number2, String suffix) {
        StringBuilder builder = new StringBuilder();
        return builder.append(text).append(number).append(middle).append(number2).append(suffix);
    }

    public static StringBuilder newBuilderOfTwo(String first, String second) {
        StringBuilder builder = new StringBuilder();
        return builder.append(first).append(second);
    }

    public static StringBuilder newBuilderOfThree(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        return builder.append(first).append(second).append(third);
    }

    /**
     * The finished key, meaning the builder text plus the identifier, is put into the map. Putting
     * a duplicate key replaces the earlier value. The old builder is dropped, and the returned
     * builder starts with the restart text for the next key.
     */
    public static StringBuilder putKeyAndRestart(StringBuilder builder, ASN1ObjectIdentifier key,
                                                 HashMap<String, String> mappings,
                                                 String value, String restart) {
        builder.append(key);
        mappings.put(builder.toString(), value);
        return new StringBuilder(restart);
    }

    /**
     * The message is logged with the text appended first. The next message then starts from the
     * restart text instead of reusing the old builder.
     */
    public static StringBuilder logAndRestart(StringBuilder builder, String text, String restart) {
        builder.append(text);
        LogUtil.d(builder.toString());
        StringBuilder next = new StringBuilder();
        return next.append(restart);
    }

    /**
     * This works like putKeyAndRestart, but the key ends with plain text and the pair goes to the
     * provider.
     */
    public static StringBuilder putAndRestart(StringBuilder builder, String text,
                                              BouncyCastleProvider provider,
                                              String value, String restart) {
        builder.append(text);
        provider.put(builder.toString(), value);
        return new StringBuilder(restart);
    }

    /**
     * The tag argument is the log tag, and the prefix argument only prefixes the message.
     */
    public static void logFragment(String prefix, Fragment fragment, String tag) {
        Log.v(tag, prefix + fragment);
    }

    /**
     * The boolean becomes "true" or "false" after the prefix.
     */
    public static void logBoolean(String prefix, boolean enabled, String tag) {
        Log.d(tag, prefix + enabled);
    }
}
