/*
 * Declares the XTZ operations a script-backed helper must offer: an address check, public address
 * and private key derivation from a mnemonic or private key, and payment and delegation building
 * from a mnemonic, with results coming only through JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface XtzJsWrapper extends JsWrapper {

    void isXtzAddress(String xrpAddress, JsWrapperHelper.Callback jsCallback);

    void getXtzPubAddrFromMnemonic(String mnemonic, JsWrapperHelper.Callback jsCallback);

    void getXtzPubAddrFromPrivateKey(String privateKey, JsWrapperHelper.Callback jsCallback);

    void getXtzPrivkeyFromMnemonic(String mnemonic, JsWrapperHelper.Callback jsCallback);

    /**
     * amount is a long here, and the helper sends it to the script as its decimal text.
     */
    void buildXtzPaymentTxWithMnemonic(String mnemonic, String toAddress, String fromAddress, long amount, JsWrapperHelper.Callback jsCallback);

    void buildXtzDelegationTxWithMnemonic(String mnemonic, String delegateAddress, String fromAddress, JsWrapperHelper.Callback jsCallback);

}
