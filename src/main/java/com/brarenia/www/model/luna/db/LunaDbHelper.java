/*
 * Implements LunaDb over a greenDAO DaoSession. The constructor takes the CW20Token DAO from the
 * session once. Reads build query builders filtered on the wallet and coin id properties. Writes
 * call the DAO either inside Observable.fromCallable or straight on the caller's thread.
 */
package com.brarenia.www.model.luna.db;

import com.brarenia.model.db.dao.CW20TokenDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.luna.db.entity.CW20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class LunaDbHelper extends DbHelper implements LunaDb {

    private final CW20TokenDao mCW20TokenDao;

    @Inject
    public LunaDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        // Every method below uses this DAO, and it comes from the same session that is passed to
        // the base class.
        mCW20TokenDao = daoSession.getCW20TokenDao();
    }

    @Override
    public CW20Token getCW20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        // unique() returns null when no row matches and throws if more than one row shares this
        // wallet and coin pair.
        return mCW20TokenDao.queryBuilder()
                .where(CW20TokenDao.Properties.WalletId.eq(walletId), CW20TokenDao.Properties.CoinId.eq(coinId))
                .unique();
    }

    @Override
    public List<CW20Token> getCW20TokensByCoinIdRaw(Long coinId) {
        return mCW20TokenDao.queryBuilder()
                .where(CW20TokenDao.Properties.CoinId.eq(coinId))
                .list();
    }

    @Override
    public Observable<Boolean> insertCW20Tokens(List<CW20Token> cw20Token) {
        // Nothing is written until the Observable is subscribed. The insert then runs on the
        // subscribing thread, and a DAO exception reaches the subscriber as onError instead of
        // true.
        return Observable.fromCallable(() -> {
            // insertInTx writes the whole list inside one database transaction.
            mCW20TokenDao.insertInTx(cw20Token);
            return true;
        });
    }

    @Override
    public Boolean insertCW20TokensRaw(List<CW20Token> cw20Token) {
        // Runs at once on the caller's thread. The true result only means insertInTx returned
        // without throwing.
        mCW20TokenDao.insertInTx(cw20Token);
        return true;
    }

    @Override
    public Observable<Boolean> updateCW20Token(CW20Token cw20Token) {
        return Observable.fromCallable(() -> {
            mCW20TokenDao.update(cw20Token);
            return true;
        });
    }

    @Override
    public Boolean updateCW20TokenRaw(CW20Token cw20Token) {
        // greenDAO matches the row to update by the entity's key, so the key must already be set
        // on cw20Token.
        mCW20TokenDao.update(cw20Token);
        return true;
    }
}
