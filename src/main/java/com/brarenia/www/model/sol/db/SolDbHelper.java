/*
 * Stores and reads SPL20Token rows through the DAO taken from the injected DaoSession, filtering
 * by coin id or by wallet and coin id together. Each write has two forms. The Observable form
 * wraps the DAO call in fromCallable, so nothing runs until subscription and errors reach onError.
 * The Raw form runs at once on the calling thread and throws on failure.
 */
package com.brarenia.www.model.sol.db;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.SPL20TokenDao;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.sol.db.entity.SPL20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class SolDbHelper extends DbHelper implements SolDb {

    /**
     * Fetched once in the constructor; every query and write goes through it.
     */
    private final SPL20TokenDao mSPL20TokenDao;

    @Inject
    public SolDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        mSPL20TokenDao = daoSession.getSPL20TokenDao();
    }


    @Override
    public SPL20Token getSPL20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        // unique() returns null when no row matches and throws when several do, so each wallet and
        // coin pair must map to at most one row.
        return mSPL20TokenDao.queryBuilder()
                .where(SPL20TokenDao.Properties.WalletId.eq(walletId),SPL20TokenDao.Properties.CoinId.eq(coinId))
                .unique();
    }

    @Override
    public List<SPL20Token> getSPL20TokensByCoinIdRaw(Long coinId) {
        return mSPL20TokenDao.queryBuilder()
                .where(SPL20TokenDao.Properties.CoinId.eq(coinId))
                .list();
    }

    @Override
    public Observable<Boolean> insertSPL20Tokens(List<SPL20Token> spl20Tokens) {
        return Observable.fromCallable(()->{
            // insertInTx writes the whole list in one transaction; true is emitted only after it
            // completes.
            mSPL20TokenDao.insertInTx(spl20Tokens);
            return true;
        });
    }

    @Override
    public Boolean insertSPL20TokensRaw(List<SPL20Token> spl20Tokens) {
        mSPL20TokenDao.insertInTx(spl20Tokens);
        return true;
    }

    @Override
    public Observable<Boolean> updateSPL20Token(SPL20Token token) {
        return Observable.fromCallable(()->{
            mSPL20TokenDao.update(token);
            return true;
        });
    }

    @Override
    public Boolean updateSPL20TokenRaw(SPL20Token token) {
        mSPL20TokenDao.update(token);
        return true;
    }


}
