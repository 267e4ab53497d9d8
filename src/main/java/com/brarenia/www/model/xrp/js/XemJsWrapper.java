/*
 * Contract for Xem work done in the script: an address check, a public address from a private key,
 * and a payment build with a message, each reporting to a JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface XemJsWrapper extends JsWrapper {
    void isXemAddress(String address, JsWrapperHelper.Callback callback);

    void getXemPubAddrFromPrivKey(String privKey, JsWrapperHelper.Callback callback);

    void buildXemPaymentTxWithPrivKey(String privKey, String toAddr, String toAmount, String message, JsWrapperHelper.Callback callback);
}
