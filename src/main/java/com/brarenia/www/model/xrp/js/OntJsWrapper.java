/*
 * Declares the Ont script operations: an address check, plus a payment builder and a withdraw
 * builder keyed by a private key. Each answers only through the callback passed in.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface OntJsWrapper extends JsWrapper {
    void isOntAddress(String address, JsWrapperHelper.Callback callback);

    void buildOntPaymentTxWithPrivKey(String privKey, String toAddress, long amount, String extraData, JsWrapperHelper.Callback callback);

    void buildWithdrawOngTxWithPrivKey(String privKey, long amount, JsWrapperHelper.Callback callback);
}
