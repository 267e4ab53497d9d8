/*
 * Declares the ZIL operations a script-backed helper must offer: an address check, a public
 * address from a private key, and payment building, each reporting through
 * JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface ZilJsWrapper extends JsWrapper {

    void isZilAddress(String zilAddress, JsWrapperHelper.Callback jsCallback);

    void getZilPubAddr(String privKey, JsWrapperHelper.Callback jsCallback);

    void buildZilPaymentTx(String privKey, String destinationAddress, String amount, JsWrapperHelper.Callback jsCallback);
}
