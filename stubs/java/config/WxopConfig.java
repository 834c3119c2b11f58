package config;

import app.util.WxopKeyMapper;

/**
 * Stand-in for the Tencent stats SDK's config holder: only the key mapper field ApiUrls reads.
 */
public class WxopConfig {
    public static WxopKeyMapper keyMapper;
}
