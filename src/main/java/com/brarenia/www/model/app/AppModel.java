/*
 * Combines the network, preferences and message-store contracts into one model interface, and adds
 * locale handling: wrapping a base context, reading the current locale, and applying it to a
 * context or configuration.
 */
package com.brarenia.www.model.app;

import android.content.Context;
import android.content.res.Configuration;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.model.app.db.MsgDb;
import com.brarenia.www.model.app.network.AppApi;
import com.brarenia.www.model.app.prefs.AppPreferences;

import java.util.Locale;

public interface AppModel extends Model, AppApi, AppPreferences, MsgDb {

    Context attachBaseContext(Context baseContext);

    Locale getCurrentLocale();

    void updateLocale(Context context);

    void updateLocale(Context context, Configuration newConfig);

}
