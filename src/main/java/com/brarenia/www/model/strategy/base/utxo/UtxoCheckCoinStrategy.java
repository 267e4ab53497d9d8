/*
 * Wallet-check step for UTXO coins: derives extended keys and an address from a seed hex for a
 * currency, reported through a callback.
 */
package com.brarenia.www.model.strategy.base.utxo;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.strategy.base.CheckCoinStrategy;

public interface UtxoCheckCoinStrategy extends CheckCoinStrategy {
    void getXpubkeysAndAdrrFromSeedHex(String seedHex, String currency, JsWrapperHelper.Callback callback);
}
