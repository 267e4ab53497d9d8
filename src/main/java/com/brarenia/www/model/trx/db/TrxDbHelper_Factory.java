/*
 * Dagger factory for TrxDbHelper. Each get() fetches a DaoSession from the provider and builds a
 * new helper from it. The static newInstance builds one straight from a given session.
 */
package com.brarenia.www.model.trx.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrxDbHelper_Factory implements Factory<TrxDbHelper> {
    private final Provider<DaoSession> daoSessionProvider;

    public TrxDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public TrxDbHelper get() {
        return newInstance(daoSessionProvider.get());
    }

    public static TrxDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
        return new TrxDbHelper_Factory(daoSessionProvider);
    }

    public static TrxDbHelper newInstance(DaoSession daoSession) {
        return new TrxDbHelper(daoSession);
    }
}
