/*
 * Declares the XRP operations a script-backed helper must offer: address checks, public address or
 * private key derivation, and payment building from a private key or seed hex. Every method is
 * void and reports through JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface XrpJsWrapper extends JsWrapper {

    void isXrpAddress(String xrpAddress, JsWrapperHelper.Callback jsCallback);

    void getXrpPubAddrFromSeedHex(String seedHex, boolean isTestNet, JsWrapperHelper.Callback jsCallback);

    void getXrpPubAddrFromPrivkey(String privkey, JsWrapperHelper.Callback jsCallback);

    void buildXrpPaymentTxWithPrivKey(String amount, String privKey, JsWrapperHelper.Callback jsCallback);

    void buildXrpPaymentTxWithSeedHex(String amount, String seedHex, JsWrapperHelper.Callback jsCallback);

    void getPrivkeyFromSeedHex(String seedHex, boolean isTestNet, JsWrapperHelper.Callback jsCallback);
}
