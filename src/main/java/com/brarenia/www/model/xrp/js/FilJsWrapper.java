/*
 * Declares the Fil script operations: an address check, key and address derivation from a seed or
 * private key, and payment building. Every method returns void, so each result reaches the caller
 * only through the JsWrapperHelper.Callback passed in.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface FilJsWrapper extends JsWrapper {
    void isFilAddress(String address, JsWrapperHelper.Callback callback);

    void getFilPubAddrFromSeed(String seed, JsWrapperHelper.Callback callback);

    void getFilPubAddrFromPrivKey(String privateKey, JsWrapperHelper.Callback callback);

    void getFilPrivKeyFromSeed(String seed, JsWrapperHelper.Callback callback);

    void buildFilPaymentTxBySeed(String seed, String fromAddr, String toAddr, long amount, JsWrapperHelper.Callback callback);

    void buildFilPaymentTxByPrivKey(String privateKey, String fromAddr, String toAddr, long amount, JsWrapperHelper.Callback callback);

}
