/*
 * Declares TON20Token storage: lookups by coin id or by wallet and coin id, plus inserts and
 * updates, each offered as a deferred Observable or as a direct "Raw" call that returns true.
 */
package com.brarenia.www.model.ton.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.ton.db.entity.TON20Token;

import io.reactivex.Observable;

import java.util.List;

public interface TonDb extends Db {
    List<TON20Token> getTON20TokensByCoinIdRaw(Long coin_id);

    TON20Token getTON20TokenRawByWalletIdAndCoinId(Long wallet_id, Long coin_id);

    Observable<Boolean> updateTON20Token(TON20Token token);

    Boolean updateTON20TokenRaw(TON20Token token);

    Observable<Boolean> insertTON20Tokens(List<TON20Token> tokens);

    Boolean insertTON20TokensRaw(List<TON20Token> tokens);
}
