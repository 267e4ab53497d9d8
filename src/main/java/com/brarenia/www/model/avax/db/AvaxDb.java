/*
 * Declares the AVAX20 token table operations: a single-row lookup by wallet and coin id, a list
 * lookup by coin id, and inserts and updates offered both as deferred Observables and as blocking
 * Raw calls.
 */
package com.brarenia.www.model.avax.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.avax.db.entity.AVAX20Token;

import io.reactivex.Observable;

import java.util.List;

public interface AvaxDb extends Db {
    /*
     * AVAX20 token table.
     */
    AVAX20Token getAVAX20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId);

    List<AVAX20Token> getAVAX20TokensByCoinIdRaw(Long coinId);

    /**
     * Each Observable method and its Raw twin do the same write; the Observable form only runs
     * once subscribed.
     */
    Observable<Boolean> insertAVAX20Tokens(List<AVAX20Token> newAVAX20Tokens);

    Boolean insertAVAX20TokensRaw(List<AVAX20Token> newAVAX20Tokens);

    Observable<Boolean> updateAVAX20Token(AVAX20Token newAVAX20Token);

    Boolean updateAVAX20TokenRaw(AVAX20Token newAVAX20Token);
}
