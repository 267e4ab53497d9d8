/*
 * Declares BSC20 token storage: lookups by wallet and coin id, plus inserts and updates. These
 * writes come both as Observables and as direct Raw calls that return Boolean.
 */
package com.brarenia.www.model.bsc.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.bsc.db.entity.BSC20Token;

import io.reactivex.Observable;

import java.util.List;

public interface BscDb extends Db {
    BSC20Token getBSC20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId);

    List<BSC20Token> getBSC20TokensByCoinIdRaw(Long coinId);

    Observable<Boolean> insertBSC20Tokens(List<BSC20Token> bsc20Tokens);

    Boolean insertBSC20TokensRaw(List<BSC20Token> bsc20Tokens);

    Observable<Boolean> updateBSC20Token(BSC20Token bsc20Token);

    Boolean updateBSC20TokenRaw(BSC20Token bsc20Token);
}
