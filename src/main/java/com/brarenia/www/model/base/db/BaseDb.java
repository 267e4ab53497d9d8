/*
 * Declares the BASE20 token table operations: a single-row lookup by wallet and coin id, a list
 * lookup by coin id, and inserts and updates offered both as deferred Observables and as blocking
 * Raw calls.
 */
package com.brarenia.www.model.base.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.base.db.entity.BASE20Token;

import io.reactivex.Observable;

import java.util.List;

public interface BaseDb extends Db {
    /*
     * BASE20 token table.
     */
    BASE20Token getBASE20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId);

    List<BASE20Token> getBASE20TokensByCoinIdRaw(Long coinId);

    /**
     * Each Observable method and its Raw twin do the same write; the Observable form only runs
     * once subscribed.
     */
    Observable<Boolean> insertBASE20Tokens(List<BASE20Token> newBASE20Tokens);

    Boolean insertBASE20TokensRaw(List<BASE20Token> newBASE20Tokens);

    Observable<Boolean> updateBASE20Token(BASE20Token newBASE20Token);

    Boolean updateBASE20TokenRaw(BASE20Token newBASE20Token);
}
