/*
 * Declares storage for BEP20 token records. Inserts and updates come both as RxJava Observables
 * and as blocking "Raw" forms; lookups by coin id, or by wallet and coin id, return results
 * directly.
 */
package com.brarenia.www.model.bnb.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.bnb.db.entity.BEP20Token;

import io.reactivex.Observable;

import java.util.List;

public interface BnbDb extends Db {
    Observable<Boolean> insertBEP20Tokens(final List<BEP20Token> tokens);

    Boolean insertBEP20TokensRaw(final List<BEP20Token> tokens);

    Observable<Boolean> updateBEP20Token(final BEP20Token token);

    Boolean updateBEP20TokenRaw(final BEP20Token token);

    BEP20Token getBEP20TokenRawByWalletIdAndCoinId(final Long walletId, final Long coinId);

    List<BEP20Token> getBEP20TokensByCoinIdRaw(final Long coinId);
}
