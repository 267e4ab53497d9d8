/*
 * Declares the Neo script operations driven by a private key: address and WIF derivation, payment
 * building and a claim-gas transaction. Each answers only through the JsWrapperHelper.Callback
 * passed in.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface NeoJsWrapper extends JsWrapper {
    void getNeoPubAddrFromPrivKey(String privKey, JsWrapperHelper.Callback callback);

    void getNeoWifFromPrivKey(String privKey, JsWrapperHelper.Callback callback);

    void buildNeoPaymentTxWithPrivKey(String privKey, String toAddress, String fromAddress, String distribution, JsWrapperHelper.Callback callback);

    void buildNeoClaimGasTxWithPrivKey(String privKey, JsWrapperHelper.Callback callback);
}
