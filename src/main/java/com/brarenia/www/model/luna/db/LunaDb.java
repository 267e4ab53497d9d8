/*
 * Declares the CW20Token storage operations: a single lookup by wallet and coin id, a list by coin
 * id, and insert and update, each of the last two offered as an Observable and as a direct Raw
 * call.
 */
package com.brarenia.www.model.luna.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.luna.db.entity.CW20Token;

import io.reactivex.Observable;

import java.util.List;

/**
 * 数据库操作接口
 */
public interface LunaDb extends Db {
    CW20Token getCW20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId);
    List<CW20Token> getCW20TokensByCoinIdRaw(Long coinId);
    Observable<Boolean> insertCW20Tokens(List<CW20Token> cw20Token);
    Boolean insertCW20TokensRaw(List<CW20Token> cw20Token);
    Observable<Boolean> updateCW20Token(CW20Token cw20Token);
    Boolean updateCW20TokenRaw(CW20Token cw20Token);
}
