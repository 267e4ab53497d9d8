/*
 * Declares storage operations for SPL20Token rows: batch insert and single update, each in an
 * Observable form and a Raw form returning Boolean directly, plus lookups by wallet and coin id.
 */
package com.brarenia.www.model.sol.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.sol.db.entity.SPL20Token;

import io.reactivex.Observable;

import java.util.List;

public interface SolDb extends Db {
    Observable<Boolean> insertSPL20Tokens(List<SPL20Token> spl20Tokens);
    Boolean insertSPL20TokensRaw(List<SPL20Token> spl20Tokens);
    Observable<Boolean> updateSPL20Token(SPL20Token token);
    Boolean updateSPL20TokenRaw(SPL20Token token);
    SPL20Token getSPL20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId);
    List<SPL20Token> getSPL20TokensByCoinIdRaw(Long coinId);
}
