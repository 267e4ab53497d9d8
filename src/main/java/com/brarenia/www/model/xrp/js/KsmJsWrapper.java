/*
 * Declares the Ksm script operations: an address check, public address derivation and payment
 * building. Each answers only through the JsWrapperHelper.Callback it is given.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface KsmJsWrapper extends JsWrapper {
    void isKsmAddress(String addressHex, JsWrapperHelper.Callback callback);

    void getKsmPubAddr(String word, String passphrase, JsWrapperHelper.Callback callback);

    void buildKsmPaymentTx(String word, String passphrase, String toAddressHex, String amount, JsWrapperHelper.Callback callback);
}
