package app.util;

/**
 * Stand-in for the Tencent stats SDK's preference key mapper; ApiUrls only reads the field's type.
 */
public class WxopKeyMapper {
}
