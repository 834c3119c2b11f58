package cn.finalteam.toolsfinal;

/**
 * Stand-in for toolsfinal's StringUtils: only the blank check the app calls.
 */
public class StringUtils {
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
