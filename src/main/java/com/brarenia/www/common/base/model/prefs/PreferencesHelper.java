/*
 * Wraps a private-mode SharedPreferences file named by the caller, and subclasses work through
 * mPrefs.
 */
package com.brarenia.www.common.base.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper implements Prefs {

    protected final SharedPreferences mPrefs;

    public PreferencesHelper(Context context, String prefFileName) {
        mPrefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    @Override
    public void clear() {
        // commit() writes synchronously, so the calling thread blocks until the removal is stored.
        mPrefs.edit().clear().commit();
    }
}
