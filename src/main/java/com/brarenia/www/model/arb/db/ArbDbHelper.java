/*
 * Implements the ARB20 token operations on a greenDAO session, filtering queries on the DAO's
 * WalletId and CoinId properties. Each Observable method wraps the same DAO call its Raw
 * counterpart makes directly, so the work waits for subscription and errors arrive through onError
 * instead of being thrown.
 */
package com.brarenia.www.model.arb.db;

import com.brarenia.model.db.dao.ARB20TokenDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.arb.db.entity.ARB20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class ArbDbHelper extends DbHelper implements ArbDb {

    private final ARB20TokenDao mARB20TokenDao;

    @Inject
    public ArbDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        // The DAO is fetched once from the injected session and shared by every method.
        mARB20TokenDao = daoSession.getARB20TokenDao();
    }


    @Override
    public ARB20Token getARB20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        // unique() yields null when no row matches and throws if several rows share this wallet
        // and coin pair.
        return mARB20TokenDao.queryBuilder().where(
                        ARB20TokenDao.Properties.WalletId.eq(walletId),
                        ARB20TokenDao.Properties.CoinId.eq(coinId))
                .unique();
    }

    @Override
    public List<ARB20Token> getARB20TokensByCoinIdRaw(Long coinId) {
        return mARB20TokenDao.queryBuilder().where(
                        ARB20TokenDao.Properties.CoinId.eq(coinId))
                .list();
    }

    @Override
    public Observable<Boolean> insertARB20Tokens(List<ARB20Token> newARB20Tokens) {
        // fromCallable runs nothing until subscribed, so the subscriber's scheduler picks the
        // thread; true follows a completed insert.
        return Observable.fromCallable(() -> {
            mARB20TokenDao.insertInTx(newARB20Tokens);
            return true;
        });
    }

    @Override
    public Boolean insertARB20TokensRaw(List<ARB20Token> newARB20Tokens) {
        // insertInTx writes the whole list in one transaction; true reports success, not a row
        // count.
        mARB20TokenDao.insertInTx(newARB20Tokens);
        return true;
    }

    @Override
    public Observable<Boolean> updateARB20Token(ARB20Token newARB20Token) {
        return Observable.fromCallable(() -> {
            // update locates the row by the entity's primary key, so the token must already carry
            // one.
            mARB20TokenDao.update(newARB20Token);
            return true;
        });
    }

    @Override
    public Boolean updateARB20TokenRaw(ARB20Token newARB20Token) {
        mARB20TokenDao.update(newARB20Token);
        return true;
    }
}
