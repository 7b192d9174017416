package com.renteto.parents.x.utils.pinyin;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in pinyin letters without tones or spaces, e.g. "张三" as "zhangsan"; other
 * characters are kept.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String toPinyin(String text) {
        return transliterator.transliterate(text).replace(" ", "");
    }
}
