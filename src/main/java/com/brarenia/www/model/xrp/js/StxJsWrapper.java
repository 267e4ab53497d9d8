/*
 * Contract for Stx script operations: checking an address, deriving an address from a private key,
 * and building a payment with a memo, with each result delivered through the given callback.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface StxJsWrapper extends JsWrapper {
    void isStxAddress(String address, JsWrapperHelper.Callback callback);

    void getStxPubAddrFromPrivateKey(String privateKey, JsWrapperHelper.Callback callback);

    void buildStxPaymentTxWithPrivateKey(String privateKey, String from, String to, String memo, long amount, JsWrapperHelper.Callback callback);
}
