/*
 * Extends the coin check strategy with deriving a public key and address from a seed hex plus an
 * address index.
 */
package com.brarenia.www.model.strategy.base.account;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.strategy.base.CheckCoinStrategy;

public interface AccountCheckCoinStrategy extends CheckCoinStrategy {
    void getPubkeyAndAddrFromSeedHex(String seedHex, long addrIndex, JsWrapperHelper.Callback callback);
}
