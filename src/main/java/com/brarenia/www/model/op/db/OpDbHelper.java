/*
 * OpDb implemented over greenDAO, with every query and write going through the single OP20TokenDao
 * taken from the injected DaoSession. The Raw methods run on the caller's thread. Their Observable
 * counterparts wrap the same DAO call in fromCallable, so the work runs only on subscription and
 * on the subscriber's scheduler.
 */
package com.brarenia.www.model.op.db;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.OP20TokenDao;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.op.db.entity.OP20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class OpDbHelper extends DbHelper implements OpDb {

    private final OP20TokenDao mOP20TokenDao;

    @Inject
    public OpDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        mOP20TokenDao = daoSession.getOP20TokenDao();
    }

    @Override
    public OP20Token getOP20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        // greenDAO's unique() returns null when no row matches this wallet and coin pair, and
        // throws if more than one row does.
        return mOP20TokenDao.queryBuilder()
                .where(OP20TokenDao.Properties.WalletId.eq(walletId),
                        OP20TokenDao.Properties.CoinId.eq(coinId))
                .unique();
    }

    @Override
    public List<OP20Token> getOP20TokensByCoinIdRaw(Long coinId) {
        return mOP20TokenDao.queryBuilder()
                .where(OP20TokenDao.Properties.CoinId.eq(coinId))
                .list();
    }

    @Override
    public Observable<Boolean> insertOP20Tokens(List<OP20Token> tokens) {
        // Nothing is written until subscription. A DAO exception reaches the subscriber as
        // onError, so true is emitted only after the insert succeeds.
        return Observable.fromCallable(() -> {
            // insertInTx writes the whole list in one transaction, so either every token is stored
            // or none is.
            mOP20TokenDao.insertInTx(tokens);
            return true;
        });
    }

    @Override
    public Boolean insertOP20TokensRaw(List<OP20Token> tokens) {
        mOP20TokenDao.insertInTx(tokens);
        return true;
    }

    @Override
    public Observable<Boolean> updateOP20Token(OP20Token op20Token) {
        return Observable.fromCallable(() -> {
            // update locates the row by the entity's key.
            mOP20TokenDao.update(op20Token);
            return true;
        });
    }

    @Override
    public Boolean updateOP20TokenRaw(OP20Token op20Token) {
        mOP20TokenDao.update(op20Token);
        return true;
    }
}
