/*
 * Declares TRC20Token storage: lookups by coin id or by wallet and coin id, plus inserts and
 * updates, each offered as a deferred Observable or as a direct "Raw" call that returns true.
 */
package com.brarenia.www.model.trx.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.trx.db.entity.TRC20Token;

import io.reactivex.Observable;

import java.util.List;

public interface TrxDb extends Db {
    List<TRC20Token> getTRC20TokensByCoinIdRaw(Long coin_id);

    TRC20Token getTRC20TokenRawByWalletIdAndCoinId(Long wallet_id, Long coin_id);

    Observable<Boolean> updateTRC20Token(TRC20Token token);

    Boolean updateTRC20TokenRaw(TRC20Token token);

    Observable<Boolean> insertTRC20Tokens(List<TRC20Token> tokens);

    Boolean insertTRC20TokensRaw(List<TRC20Token> tokens);
}
