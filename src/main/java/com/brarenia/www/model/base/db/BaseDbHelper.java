/*
 * Implements the BASE20 token operations on a greenDAO session, filtering queries on the DAO's
 * WalletId and CoinId properties. Each Observable method wraps the same DAO call its Raw
 * counterpart makes directly, so the work waits for subscription and errors arrive through onError
 * instead of being thrown.
 */
package com.brarenia.www.model.base.db;

import com.brarenia.model.db.dao.BASE20TokenDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.base.db.entity.BASE20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class BaseDbHelper extends DbHelper implements BaseDb {

    private final BASE20TokenDao mBASE20TokenDao;

    @Inject
    public BaseDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        // The DAO is fetched once from the injected session and shared by every method.
        mBASE20TokenDao = daoSession.getBASE20TokenDao();
    }


    @Override
    public BASE20Token getBASE20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        // unique() yields null when no row matches and throws if several rows share this wallet
        // and coin pair.
        return mBASE20TokenDao.queryBuilder().where(
                        BASE20TokenDao.Properties.WalletId.eq(walletId),
                        BASE20TokenDao.Properties.CoinId.eq(coinId))
                .unique();
    }

    @Override
    public List<BASE20Token> getBASE20TokensByCoinIdRaw(Long coinId) {
        return mBASE20TokenDao.queryBuilder().where(
                        BASE20TokenDao.Properties.CoinId.eq(coinId))
                .list();
    }

    @Override
    public Observable<Boolean> insertBASE20Tokens(List<BASE20Token> newBASE20Tokens) {
        // fromCallable runs nothing until subscribed, so the subscriber's scheduler picks the
        // thread; true follows a completed insert.
        return Observable.fromCallable(() -> {
            mBASE20TokenDao.insertInTx(newBASE20Tokens);
            return true;
        });
    }

    @Override
    public Boolean insertBASE20TokensRaw(List<BASE20Token> newBASE20Tokens) {
        // insertInTx writes the whole list in one transaction; the returned true reports success,
        // not a row count.
        mBASE20TokenDao.insertInTx(newBASE20Tokens);
        return true;
    }

    @Override
    public Observable<Boolean> updateBASE20Token(BASE20Token newBASE20Token) {
        // update locates the row by the entity's primary key, so the token must already carry one.
        return Observable.fromCallable(() -> {
            mBASE20TokenDao.update(newBASE20Token);
            return true;
        });
    }

    @Override
    public Boolean updateBASE20TokenRaw(BASE20Token newBASE20Token) {
        mBASE20TokenDao.update(newBASE20Token);
        return true;
    }
}
