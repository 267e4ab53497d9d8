/*
 * Address operations for UTXO coins: each derives an address from a single public key, from one
 * index of an extended key, or from count indexes starting at start, and returns it through a JS
 * callback.
 */
package com.brarenia.www.model.strategy.base.utxo;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.strategy.base.AddressCoinStrategy;

public interface UtxoAddressCoinStrategy extends AddressCoinStrategy {
    void getAddrFromPubKey(String pubKey, JsWrapperHelper.Callback jsCallback);
    void getAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback jsCallback);

    void getContinuousAddrFromXpubkey(String xpubkey, long start, long count, JsWrapperHelper.Callback callback);
}
