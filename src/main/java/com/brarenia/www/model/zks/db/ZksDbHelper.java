/*
 * Implements ZksDb on a greenDAO session. The token DAO is taken from the session once, in the
 * constructor, and every query and write goes through it. Each Observable method wraps the same
 * DAO call as its Raw twin in fromCallable, so nothing touches the database until subscription.
 * The Raw methods run at once on the calling thread.
 */
package com.brarenia.www.model.zks.db;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.ZKS20TokenDao;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.zks.db.entity.ZKS20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class ZksDbHelper extends DbHelper implements ZksDb {

    private final ZKS20TokenDao mZKS20TokenDao;

    @Inject
    public ZksDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        mZKS20TokenDao = daoSession.getZKS20TokenDao();
    }

    @Override
    public ZKS20Token getZKS20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        // Both conditions are ANDed. unique() gives null when no row matches and throws if more
        // than one does.
        return mZKS20TokenDao.queryBuilder().where(ZKS20TokenDao.Properties.WalletId.eq(walletId),ZKS20TokenDao.Properties.CoinId.eq(coinId)).unique();
    }

    @Override
    public List<ZKS20Token> getZKS20TokensByCoinIdRaw(Long coinId) {
        return mZKS20TokenDao.queryBuilder().where(ZKS20TokenDao.Properties.CoinId.eq(coinId)).list();
    }

    @Override
    public Observable<Boolean> insertZKS20Tokens( List<ZKS20Token> txs) {
        // Deferred: the insert runs on whichever thread subscribes, and a DAO exception reaches
        // the subscriber as onError instead of true.
        return Observable.fromCallable(() -> {
            mZKS20TokenDao.insertInTx(txs);
            return true;
        });
    }

    @Override
    public Boolean insertZKS20TokensRaw(List<ZKS20Token> txs) {
        mZKS20TokenDao.insertInTx(txs);
        return true;
    }

    @Override
    public Observable<Boolean> updateZKS20Token( ZKS20Token token) {
        return Observable.fromCallable(() -> {
            mZKS20TokenDao.update(token);
            return true;
        });
    }

    @Override
    public Boolean updateZKS20TokenRaw(ZKS20Token token) {
        mZKS20TokenDao.update(token);
        return true;
    }
}
