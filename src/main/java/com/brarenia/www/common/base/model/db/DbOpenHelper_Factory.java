package com.brarenia.www.common.base.model.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. get() reads the context and the database name from their providers on each
 * call and builds a new DbOpenHelper; the component caches it to keep one per application.
 */
public final class DbOpenHelper_Factory implements Factory<DbOpenHelper> {
    private final Provider<Context> contextProvider;

    private final Provider<String> dbNameProvider;

    public DbOpenHelper_Factory(Provider<Context> contextProvider, Provider<String> dbNameProvider) {
        this.contextProvider = contextProvider;
        this.dbNameProvider = dbNameProvider;
    }

    @Override
    public DbOpenHelper get() {
        return newInstance(contextProvider.get(), dbNameProvider.get());
    }

    public static DbOpenHelper_Factory create(Provider<Context> contextProvider,
                                              Provider<String> dbNameProvider) {
        return new DbOpenHelper_Factory(contextProvider, dbNameProvider);
    }

    public static DbOpenHelper newInstance(Context context, String dbName) {
        return new DbOpenHelper(context, dbName);
    }
}
