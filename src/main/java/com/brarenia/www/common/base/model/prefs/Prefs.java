/*
 * Minimal contract for preference stores, which PreferencesHelper implements.
 */
package com.brarenia.www.common.base.model.prefs;

public interface Prefs {
    void clear();//清空存储的数据
}
