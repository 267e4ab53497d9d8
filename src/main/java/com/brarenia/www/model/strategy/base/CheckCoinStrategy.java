/*
 * Declares deriving a public key and address from a private key, reported through a callback.
 */
package com.brarenia.www.model.strategy.base;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface CheckCoinStrategy {

    void getPubkeyAndAddrFromPrivkey(final String privkey, final JsWrapperHelper.Callback callback);
}
