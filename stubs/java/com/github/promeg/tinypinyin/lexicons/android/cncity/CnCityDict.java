package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

/**
 * Stand-in for TinyPinyin's city-name lexicon, the dictionary handed to Pinyin.newConfig().with();
 * its phrase list is not available, so it adds no phrases.
 */
public final class CnCityDict {
    private static CnCityDict instance;

    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }
}
