/*
 * Implements the AVAX20 token operations on a greenDAO session, filtering queries on the DAO's
 * WalletId and CoinId properties. Each Observable method wraps the same DAO call its Raw
 * counterpart makes directly, so the work waits for subscription and errors arrive through onError
 * instead of being thrown.
 */
package com.brarenia.www.model.avax.db;

import com.brarenia.model.db.dao.AVAX20TokenDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.avax.db.entity.AVAX20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class AvaxDbHelper extends DbHelper implements AvaxDb {

    private final AVAX20TokenDao mAVAX20TokenDao;

    @Inject
    public AvaxDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        // The DAO is fetched once from the injected session and shared by every method.
        mAVAX20TokenDao = daoSession.getAVAX20TokenDao();
    }


    @Override
    public AVAX20Token getAVAX20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        // unique() yields null when no row matches and throws if several rows share this wallet
        // and coin pair.
        return mAVAX20TokenDao.queryBuilder().where(
                        AVAX20TokenDao.Properties.WalletId.eq(walletId),
                        AVAX20TokenDao.Properties.CoinId.eq(coinId))
                .unique();
    }

    @Override
    public List<AVAX20Token> getAVAX20TokensByCoinIdRaw(Long coinId) {
        return mAVAX20TokenDao.queryBuilder().where(
                        AVAX20TokenDao.Properties.CoinId.eq(coinId))
                .list();
    }

    @Override
    public Observable<Boolean> insertAVAX20Tokens(List<AVAX20Token> newAVAX20Tokens) {
        // fromCallable runs nothing until subscribed, so the subscriber's scheduler picks the
        // thread; true follows a completed insert.
        return Observable.fromCallable(() -> {
            mAVAX20TokenDao.insertInTx(newAVAX20Tokens);
            return true;
        });
    }

    @Override
    public Boolean insertAVAX20TokensRaw(List<AVAX20Token> newAVAX20Tokens) {
        // insertInTx writes the whole list in one transaction; the returned true reports success,
        // not a row count.
        mAVAX20TokenDao.insertInTx(newAVAX20Tokens);
        return true;
    }

    @Override
    public Observable<Boolean> updateAVAX20Token(AVAX20Token newAVAX20Token) {
        // update locates the row by the entity's primary key, so the token must already carry one.
        return Observable.fromCallable(() -> {
            mAVAX20TokenDao.update(newAVAX20Token);
            return true;
        });
    }

    @Override
    public Boolean updateAVAX20TokenRaw(AVAX20Token newAVAX20Token) {
        mAVAX20TokenDao.update(newAVAX20Token);
        return true;
    }
}
