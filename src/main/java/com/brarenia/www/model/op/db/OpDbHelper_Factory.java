/*
 * Dagger factory for OpDbHelper. Each get() builds a new helper from a DaoSession pulled from the
 * provider. create wraps a provider, and newInstance builds a helper straight from a session.
 */
package com.brarenia.www.model.op.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpDbHelper_Factory implements Factory<OpDbHelper> {
    private final Provider<DaoSession> daoSessionProvider;

    public OpDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public OpDbHelper get() {
        return newInstance(daoSessionProvider.get());
    }

    public static OpDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
        return new OpDbHelper_Factory(daoSessionProvider);
    }

    public static OpDbHelper newInstance(DaoSession daoSession) {
        return new OpDbHelper(daoSession);
    }
}
