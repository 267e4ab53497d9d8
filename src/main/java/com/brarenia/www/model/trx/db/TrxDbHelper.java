/*
 * Implements TrxDb on the token DAO, which the constructor takes once from the injected session;
 * every method goes through that one field. The Observable variants wrap the same DAO call in
 * Observable.fromCallable. The write therefore runs only when subscribed, on whatever scheduler
 * the caller chooses, and a thrown error reaches onError. The Raw variants run at once on the
 * calling thread and return true only if the DAO call did not throw.
 */
package com.brarenia.www.model.trx.db;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.TRC20TokenDao;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.trx.db.entity.TRC20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class TrxDbHelper extends DbHelper implements TrxDb {

    private final TRC20TokenDao mTRC20TokenDao;

    @Inject
    public TrxDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        mTRC20TokenDao = daoSession.getTRC20TokenDao();
    }

    @Override
    public TRC20Token getTRC20TokenRawByWalletIdAndCoinId(Long wallet_id, Long coin_id) {
        // Both conditions must hold, so the pair of wallet id and coin id picks the row; unique()
        // expects at most one match.
        return mTRC20TokenDao.queryBuilder().where(TRC20TokenDao.Properties.WalletId.eq(wallet_id),
                TRC20TokenDao.Properties.CoinId.eq(coin_id)).unique();
    }

    @Override
    public List<TRC20Token> getTRC20TokensByCoinIdRaw(Long coin_id) {
        // Filters on coin id alone, so tokens of every wallet for that coin come back together.
        return mTRC20TokenDao.queryBuilder().where(TRC20TokenDao.Properties.CoinId.eq(coin_id)).list();
    }

    @Override
    public Observable<Boolean> insertTRC20Tokens(List<TRC20Token> tokens) {
        return Observable.fromCallable(() -> {
            // The whole list goes to the DAO in a single transactional insert call.
            mTRC20TokenDao.insertInTx(tokens);
            return true;
        });
    }

    @Override
    public Boolean insertTRC20TokensRaw(List<TRC20Token> tokens) {
        mTRC20TokenDao.insertInTx(tokens);
        return true;
    }

    @Override
    public Observable<Boolean> updateTRC20Token(TRC20Token token) {
        return Observable.fromCallable(() -> {
            mTRC20TokenDao.update(token);
            return true;
        });
    }

    @Override
    public Boolean updateTRC20TokenRaw(TRC20Token token) {
        mTRC20TokenDao.update(token);
        return true;
    }
}
