/*
 * Dagger factory for TonDbHelper. Each get() fetches a DaoSession from the provider and builds a
 * new helper from it. The static newInstance builds one straight from a given session.
 */
package com.brarenia.www.model.ton.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TonDbHelper_Factory implements Factory<TonDbHelper> {
    private final Provider<DaoSession> daoSessionProvider;

    public TonDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public TonDbHelper get() {
        return newInstance(daoSessionProvider.get());
    }

    public static TonDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
        return new TonDbHelper_Factory(daoSessionProvider);
    }

    public static TonDbHelper newInstance(DaoSession daoSession) {
        return new TonDbHelper(daoSession);
    }
}
