/*
 * Fills the three dependency fields of an existing AppModelManager from providers. injectMembers
 * pulls one value from each provider per call and hands it to a static setter.
 * AppModelManager_Factory reuses the same setters after construction, so field injection follows
 * one code path.
 */
package com.brarenia.www.model.app;

import com.brarenia.www.model.app.db.MsgDb;
import com.brarenia.www.model.app.network.AppApi;
import com.brarenia.www.model.app.prefs.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppModelManager_MembersInjector implements MembersInjector<AppModelManager> {
    private final Provider<AppApi> mAppApiProvider;
    private final Provider<AppPreferences> mAppPrefsProvider;
    private final Provider<MsgDb> mMsgDbProvider;

    public AppModelManager_MembersInjector(Provider<AppApi> mAppApiProvider, Provider<AppPreferences> mAppPrefsProvider, Provider<MsgDb> mMsgDbProvider) {
        this.mAppApiProvider = mAppApiProvider;
        this.mAppPrefsProvider = mAppPrefsProvider;
        this.mMsgDbProvider = mMsgDbProvider;
    }

    public static MembersInjector<AppModelManager> create(Provider<AppApi> mAppApiProvider, Provider<AppPreferences> mAppPrefsProvider, Provider<MsgDb> mMsgDbProvider) {
        return new AppModelManager_MembersInjector(mAppApiProvider, mAppPrefsProvider, mMsgDbProvider);
    }

    /**
     * Calling this again overwrites the fields with whatever the providers return next.
     */
    @Override
    public void injectMembers(AppModelManager instance) {
        injectMAppApi(instance, mAppApiProvider.get());
        injectMAppPrefs(instance, mAppPrefsProvider.get());
        injectMMsgDb(instance, mMsgDbProvider.get());
    }

    /**
     * Writes the field directly, so mAppApi, mAppPrefs and mMsgDb must stay accessible from this
     * package, or none of these setters can compile.
     */
    public static void injectMAppApi(AppModelManager instance, AppApi mAppApi) {
        instance.mAppApi = mAppApi;
    }

    public static void injectMAppPrefs(AppModelManager instance, AppPreferences mAppPrefs) {
        instance.mAppPrefs = mAppPrefs;
    }

    public static void injectMMsgDb(AppModelManager instance, MsgDb mMsgDb) {
        instance.mMsgDb = mMsgDb;
    }
}
