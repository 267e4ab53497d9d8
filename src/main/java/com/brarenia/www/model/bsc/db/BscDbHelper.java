/*
 * Implements BSC20 token storage on a greenDAO DAO taken from the injected session. Queries run at
 * once on the caller's thread. Each write exists twice: an Observable form that defers the DAO
 * call until subscription, and a Raw form that runs immediately. Both forms return true after the
 * DAO call finishes, and exceptions propagate instead of producing false.
 */
package com.brarenia.www.model.bsc.db;

import com.brarenia.model.db.dao.BSC20TokenDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.bsc.db.entity.BSC20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class BscDbHelper extends DbHelper implements BscDb {

    private final BSC20TokenDao mBSC20TokenDao;

    @Inject
    public BscDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        this.mBSC20TokenDao = daoSession.getBSC20TokenDao();
    }

    @Override
    public BSC20Token getBSC20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        // greenDAO unique() returns null when no row matches and throws when more than one row
        // matches this wallet and coin pair.
        return mBSC20TokenDao.queryBuilder().where(
                BSC20TokenDao.Properties.WalletId.eq(walletId),
                BSC20TokenDao.Properties.CoinId.eq(coinId)
        ).unique();
    }

    @Override
    public List<BSC20Token> getBSC20TokensByCoinIdRaw(Long coinId) {
        // When no token matches, the result is an empty list rather than null.
        return mBSC20TokenDao.queryBuilder().where(
                BSC20TokenDao.Properties.CoinId.eq(coinId)
        ).list();
    }

    @Override
    public Observable<Boolean> insertBSC20Tokens(List<BSC20Token> bsc20Tokens) {
        // Nothing is written until subscription, and each new subscription repeats the insert.
        return Observable.fromCallable(() -> {
            // The whole list is inserted in one transaction, so a failure leaves none of it
            // stored.
            mBSC20TokenDao.insertInTx(bsc20Tokens);
            return true;
        });
    }

    @Override
    public Boolean insertBSC20TokensRaw(List<BSC20Token> bsc20Tokens) {
        mBSC20TokenDao.insertInTx(bsc20Tokens);
        return true;
    }

    @Override
    public Observable<Boolean> updateBSC20Token(BSC20Token bsc20Token) {
        return Observable.fromCallable(() -> {
            // greenDAO matches the row by the entity's primary key.
            mBSC20TokenDao.update(bsc20Token);
            return true;
        });
    }

    @Override
    public Boolean updateBSC20TokenRaw(BSC20Token bsc20Token) {
        mBSC20TokenDao.update(bsc20Token);
        return true;
    }

}
