/*
 * Declares storage for ZKS20Token rows: lookups by wallet and coin id, batch insert and single
 * update, with each write offered both as an Observable and as a direct blocking call.
 */
package com.brarenia.www.model.zks.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.zks.db.entity.ZKS20Token;

import io.reactivex.Observable;

import java.util.List;

public interface ZksDb extends Db {
    ZKS20Token getZKS20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId);

    List<ZKS20Token> getZKS20TokensByCoinIdRaw(Long coinId);

    Observable<Boolean> insertZKS20Tokens(List<ZKS20Token> tokens);

    Boolean insertZKS20TokensRaw(List<ZKS20Token> tokens);

    Observable<Boolean> updateZKS20Token(ZKS20Token token);

    Boolean updateZKS20TokenRaw(ZKS20Token token);
}
