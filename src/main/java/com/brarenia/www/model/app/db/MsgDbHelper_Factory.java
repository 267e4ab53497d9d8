/*
 * Supplies MsgDbHelper instances: get() pulls a DaoSession from the provider and passes it to the
 * constructor, producing a new helper on every call. newInstance() builds one from a session
 * directly, and create() wraps a provider.
 */
package com.brarenia.www.model.app.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsgDbHelper_Factory implements Factory<MsgDbHelper> {
    private final Provider<DaoSession> daoSessionProvider;

    public MsgDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public MsgDbHelper get() {
        return newInstance(daoSessionProvider.get());
    }

    public static MsgDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
        return new MsgDbHelper_Factory(daoSessionProvider);
    }

    public static MsgDbHelper newInstance(DaoSession daoSession) {
        return new MsgDbHelper(daoSession);
    }
}
