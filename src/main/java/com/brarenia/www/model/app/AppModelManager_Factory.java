/*
 * Builds an AppModelManager in two steps: the constructor receives only the Context, then the API,
 * preferences and message store are assigned as fields through the injector's static setters. Each
 * get() call creates a new instance and asks every provider once. create() wires the factory from
 * providers, and newInstance() builds the bare object without field injection.
 */
package com.brarenia.www.model.app;

import android.content.Context;

import com.brarenia.www.model.app.db.MsgDb;
import com.brarenia.www.model.app.network.AppApi;
import com.brarenia.www.model.app.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModelManager_Factory implements Factory<AppModelManager> {
    private final Provider<Context> contextProvider;
    private final Provider<AppApi> mAppApiProvider;
    private final Provider<AppPreferences> mAppPrefsProvider;
    private final Provider<MsgDb> mMsgDbProvider;

    public AppModelManager_Factory(Provider<Context> contextProvider, Provider<AppApi> mAppApiProvider, Provider<AppPreferences> mAppPrefsProvider, Provider<MsgDb> mMsgDbProvider) {
        this.contextProvider = contextProvider;
        this.mAppApiProvider = mAppApiProvider;
        this.mAppPrefsProvider = mAppPrefsProvider;
        this.mMsgDbProvider = mMsgDbProvider;
    }

    @Override
    public AppModelManager get() {
        // Order matters here: the three fields are still unset while the constructor runs, so the
        // constructor cannot rely on mAppApi, mAppPrefs or mMsgDb.
        AppModelManager instance = newInstance(contextProvider.get());
        AppModelManager_MembersInjector.injectMAppApi(instance, mAppApiProvider.get());
        AppModelManager_MembersInjector.injectMAppPrefs(instance, mAppPrefsProvider.get());
        AppModelManager_MembersInjector.injectMMsgDb(instance, mMsgDbProvider.get());
        return instance;
    }

    public static AppModelManager_Factory create(Provider<Context> contextProvider, Provider<AppApi> mAppApiProvider, Provider<AppPreferences> mAppPrefsProvider, Provider<MsgDb> mMsgDbProvider) {
        return new AppModelManager_Factory(contextProvider, mAppApiProvider, mAppPrefsProvider, mMsgDbProvider);
    }

    public static AppModelManager newInstance(Context context) {
        return new AppModelManager(context);
    }
}
