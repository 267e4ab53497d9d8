package com.brarenia.www.model.app.prefs;

public interface AppPreferences {
}
