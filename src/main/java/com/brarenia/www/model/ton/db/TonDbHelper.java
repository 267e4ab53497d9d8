/*
 * Implements TonDb on the token DAO, which the constructor takes once from the injected session;
 * every method goes through that one field. The Observable variants wrap the same DAO call in
 * Observable.fromCallable. The write therefore runs only when subscribed, on whatever scheduler
 * the caller chooses, and a thrown error reaches onError. The Raw variants run at once on the
 * calling thread and return true only if the DAO call did not throw.
 */
package com.brarenia.www.model.ton.db;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.TON20TokenDao;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.ton.db.entity.TON20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class TonDbHelper extends DbHelper implements TonDb {

    private final TON20TokenDao mTON20TokenDao;

    @Inject
    public TonDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        mTON20TokenDao = daoSession.getTON20TokenDao();
    }

    @Override
    public TON20Token getTON20TokenRawByWalletIdAndCoinId(Long wallet_id, Long coin_id) {
        // Both conditions must hold, so the pair of wallet id and coin id picks the row; unique()
        // expects at most one match.
        return mTON20TokenDao.queryBuilder().where(TON20TokenDao.Properties.WalletId.eq(wallet_id),
                TON20TokenDao.Properties.CoinId.eq(coin_id)).unique();
    }

    @Override
    public List<TON20Token> getTON20TokensByCoinIdRaw(Long coin_id) {
        // Filters on coin id alone, so tokens of every wallet for that coin come back together.
        return mTON20TokenDao.queryBuilder().where(TON20TokenDao.Properties.CoinId.eq(coin_id)).list();
    }

    @Override
    public Observable<Boolean> insertTON20Tokens(List<TON20Token> tokens) {
        return Observable.fromCallable(() -> {
            // The whole list goes to the DAO in a single transactional insert call.
            mTON20TokenDao.insertInTx(tokens);
            return true;
        });
    }

    @Override
    public Boolean insertTON20TokensRaw(List<TON20Token> tokens) {
        mTON20TokenDao.insertInTx(tokens);
        return true;
    }

    @Override
    public Observable<Boolean> updateTON20Token(TON20Token token) {
        return Observable.fromCallable(() -> {
            mTON20TokenDao.update(token);
            return true;
        });
    }

    @Override
    public Boolean updateTON20TokenRaw(TON20Token token) {
        mTON20TokenDao.update(token);
        return true;
    }
}
