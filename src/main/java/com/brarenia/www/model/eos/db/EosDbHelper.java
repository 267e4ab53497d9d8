/*
 * Gives EOS20Token storage on top of the token DAO taken from the injected DaoSession. Each "Raw"
 * method touches the database at once on the calling thread. Each Observable method wraps the same
 * DAO call in fromCallable, so nothing runs until someone subscribes.
 */
package com.brarenia.www.model.eos.db;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.EOS20TokenDao;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.eos.db.entity.EOS20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class EosDbHelper extends DbHelper implements EosDb {

    private final EOS20TokenDao mEOS20TokenDao;

    @Inject
    public EosDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        mEOS20TokenDao = daoSession.getEOS20TokenDao();
    }


    @Override
    public EOS20Token getEOS20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        // Both conditions must match, so the result is null when no token has this wallet and coin
        // pair. greenDAO's unique() throws if more than one row matches.
        return mEOS20TokenDao.queryBuilder()
                .where(EOS20TokenDao.Properties.WalletId.eq(walletId),
                        EOS20TokenDao.Properties.CoinId.eq(coinId))
                .unique();
    }

    @Override
    public List<EOS20Token> getEOS20TokensByCoinIdRaw(Long coinId) {
        return mEOS20TokenDao.queryBuilder()
                .where(EOS20TokenDao.Properties.CoinId.eq(coinId))
                .list();
    }

    @Override
    public Observable<Boolean> insertEOS20Tokens(List<EOS20Token> tokens) {
        // The result is always true; a failed insert reaches the subscriber as an error, not as
        // false.
        return Observable.fromCallable(() -> {
            mEOS20TokenDao.insertInTx(tokens);
            return true;
        });
    }

    @Override
    public Boolean insertEOS20TokensRaw(List<EOS20Token> tokens) {
        // insertInTx writes the whole list in one transaction.
        mEOS20TokenDao.insertInTx(tokens);
        return true;
    }

    @Override
    public Observable<Boolean> updateEOS20Token(EOS20Token token) {
        return Observable.fromCallable(() -> {
            mEOS20TokenDao.update(token);
            return true;
        });
    }

    @Override
    public Boolean updateEOS20TokenRaw(EOS20Token token) {
        mEOS20TokenDao.update(token);
        return true;
    }
}
