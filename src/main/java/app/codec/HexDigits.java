package app.codec;

/**
 * Lower-case hexadecimal digits, indexed by value.
 */
public final class HexDigits {
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();
}
