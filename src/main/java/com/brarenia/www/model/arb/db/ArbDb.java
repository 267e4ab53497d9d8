/*
 * Declares the ARB20 token table operations: a single-row lookup by wallet and coin id, a list
 * lookup by coin id, and inserts and updates offered both as deferred Observables and as blocking
 * Raw calls.
 */
package com.brarenia.www.model.arb.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.arb.db.entity.ARB20Token;

import io.reactivex.Observable;

import java.util.List;

public interface ArbDb extends Db {
    /*
     * ARB20 token table.
     */
    ARB20Token getARB20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId);

    List<ARB20Token> getARB20TokensByCoinIdRaw(Long coinId);

    /**
     * The Observable and Raw pairs do the same write; pick by whether the caller wants to
     * subscribe or block.
     */
    Observable<Boolean> insertARB20Tokens(List<ARB20Token> newARB20Tokens);

    Boolean insertARB20TokensRaw(List<ARB20Token> newARB20Tokens);

    Observable<Boolean> updateARB20Token(ARB20Token newARB20Token);

    Boolean updateARB20TokenRaw(ARB20Token newARB20Token);
}
