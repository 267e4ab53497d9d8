package com.brarenia.www.common.base.model.db;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.app.BrareniaApp;

/**
 * Base of the database helpers; holds the greenDAO session their DAOs come from.
 */
public class DbHelper implements Db {

    protected final DaoSession mDaoSession;

    public DbHelper(DaoSession daoSession) {
        this.mDaoSession = daoSession;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public BrareniaApp getApp() {
        return BrareniaApp.get();
    }
}
