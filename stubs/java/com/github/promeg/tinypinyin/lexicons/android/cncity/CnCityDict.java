package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

/**
 * Stand-in for TinyPinyin's Chinese city-name dictionary (not served); the stand-in Pinyin reads
 * every character on its own, so it holds no entries.
 */
public class CnCityDict {
    private static final CnCityDict INSTANCE = new CnCityDict();

    public static CnCityDict getInstance(Context context) {
        return INSTANCE;
    }
}
