// Small stand-in replacement written for this project: fills each item's pinyin and index tag
// from its target text and sorts the list by them. Chinese characters are turned into pinyin with
// Android's ICU transliterator (Han-Latin); letters A-Z give the tag, anything else "#", which
// sorts last.
package com.mcxtzhang.indexlib.IndexBar.utils;

import android.icu.text.Transliterator;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexHelper {

    public static final String INDEX_OTHER = "#";

    private static Transliterator sTransliterator;

    /** Fills the pinyin and tag of every item, then sorts the list in place. */
    public IndexHelper(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        fillIndexTag(datas);
        sortSourceDatas(datas);
    }

    private static void fillIndexTag(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                String first = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase(Locale.US);
                bean.setBaseIndexTag(first.matches("[A-Z]") ? first : INDEX_OTHER);
            } else if (bean.getBaseIndexPinyin() == null) {
                bean.setBaseIndexPinyin(bean.getTarget() == null ? "" : bean.getTarget());
            }
        }
    }

    private static void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        Collections.sort(datas, (a, b) -> {
            boolean aOther = INDEX_OTHER.equals(a.getBaseIndexTag());
            boolean bOther = INDEX_OTHER.equals(b.getBaseIndexTag());
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            return a.getBaseIndexPinyin().compareToIgnoreCase(b.getBaseIndexPinyin());
        });
    }

    /** The pinyin of the text, Latin letters without tone marks; other characters kept. */
    static synchronized String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        try {
            if (sTransliterator == null) {
                sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return sTransliterator.transliterate(text).trim();
        } catch (RuntimeException e) {
            return text.trim();
        }
    }
}
