/*
 * Implements BnbDb on the greenDAO BEP20TokenDao taken once from the injected DaoSession. Each
 * Observable method wraps the same DAO call as its Raw twin in fromCallable, so nothing is written
 * until a subscriber arrives, and it emits true when the call returns. The Raw methods run on the
 * caller's thread.
 */
package com.brarenia.www.model.bnb.db;

import com.brarenia.model.db.dao.BEP20TokenDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.bnb.db.entity.BEP20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class BnbDbHelper extends DbHelper implements BnbDb {
    private final BEP20TokenDao mBEP20TokenDao;

    @Inject
    public BnbDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        this.mBEP20TokenDao = daoSession.getBEP20TokenDao();
    }

    @Override
    public Observable<Boolean> insertBEP20Tokens(final List<BEP20Token> tokens) {
        // insertInTx writes the whole list in one transaction; a thrown exception reaches the
        // subscriber as onError instead of a false value.
        return Observable.fromCallable(() -> {
            mBEP20TokenDao.insertInTx(tokens);
            return true;
        });
    }

    @Override
    public Boolean insertBEP20TokensRaw(final List<BEP20Token> tokens) {
        mBEP20TokenDao.insertInTx(tokens);
        return true;
    }

    @Override
    public Observable<Boolean> updateBEP20Token(BEP20Token token) {
        return Observable.fromCallable(() -> {
            mBEP20TokenDao.update(token);
            return true;
        });
    }

    @Override
    public Boolean updateBEP20TokenRaw(BEP20Token token) {
        mBEP20TokenDao.update(token);
        return true;
    }

    @Override
    public BEP20Token getBEP20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        // unique() returns null when no row matches and throws if more than one row has this
        // wallet and coin pair.
        return mBEP20TokenDao.queryBuilder()
                .where(BEP20TokenDao.Properties.WalletId.eq(walletId), BEP20TokenDao.Properties.CoinId.eq(coinId))
                .unique();
    }

    @Override
    public List<BEP20Token> getBEP20TokensByCoinIdRaw(Long coinId) {
        // Returns an empty list when no token has this coin id.
        return mBEP20TokenDao.queryBuilder().where(BEP20TokenDao.Properties.CoinId.eq(coinId)).list();
    }
}
