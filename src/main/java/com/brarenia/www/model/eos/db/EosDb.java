package com.brarenia.www.model.eos.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.eos.db.entity.EOS20Token;

import io.reactivex.Observable;

import java.util.List;

/**
 * Raw methods run synchronously on the calling thread. The other methods return an Observable that
 * does the database work only when subscribed. Results are always true; failures surface as
 * exceptions or as onError.
 */
public interface EosDb extends Db {

    /**
     * 按钱包的ID和coinID查询token
     *
     * @param walletId 钱包ID
     * @param coinId   币ID
     * @return token
     */
    EOS20Token getEOS20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId);

    /**
     * 按coinId在db里面获取eosToken
     *
     * @param coinId coinId
     * @return eosToken list
     */
    List<EOS20Token> getEOS20TokensByCoinIdRaw(Long coinId);

    /**
     * 向db里面插入一批eosToken
     *
     * @param tokens token list
     * @return 插入token结果 boolean
     */
    Observable<Boolean> insertEOS20Tokens(List<EOS20Token> tokens);

    /**
     * 向db里面同步插入一批eosToken
     *
     * @param tokens token list
     * @return 插入token结果 boolean
     */
    Boolean insertEOS20TokensRaw(List<EOS20Token> tokens);

    /**
     * 向db里面更新一个EOS20Token
     *
     * @param token token
     * @return 更新token结果 boolean
     */
    Observable<Boolean> updateEOS20Token(EOS20Token token);

    /**
     * 向db里面同步更新一个EOS20Token
     *
     * @param token token
     * @return 更新token结果 boolean
     */
    Boolean updateEOS20TokenRaw(EOS20Token token);

}
