package com.brarenia.www.model.op.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.op.db.entity.OP20Token;

import io.reactivex.Observable;

import java.util.List;

/**
 * Local persistence contract for OP20 tokens. Both an async ({@link Observable})
 * and a raw (synchronous) variant are exposed for the write operations.
 */
public interface OpDb extends Db {

    /**
     * Load the OP20 token stored for the given wallet and coin, or null if none.
     */
    OP20Token getOP20TokenRawByWalletIdAndCoinId(Long walletId,Long coinId);

    /**
     * Returns tokens for the coin across every wallet.
     */
    List<OP20Token> getOP20TokensByCoinIdRaw(Long coinId);

    /**
     * The Observable variants write nothing until subscribed. The Raw variants write immediately
     * on the calling thread.
     */
    Observable<Boolean> insertOP20Tokens(List<OP20Token> tokens);

    Boolean insertOP20TokensRaw(List<OP20Token> tokens);

    Observable<Boolean> updateOP20Token(OP20Token op20Token);

    Boolean updateOP20TokenRaw(OP20Token op20Token);

}
