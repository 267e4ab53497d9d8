/*
 * Contract for Qtum script operations: checking an address, deriving an address from a WIF key,
 * building a payment and producing a signature. No method returns a value; each delivers its
 * result through the JsWrapperHelper.Callback it is given.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface QtumJsWrapper extends JsWrapper {
    void isQtumAddress(String address, JsWrapperHelper.Callback callback);

    void getQtumPubAddrFromWIF(String wif, JsWrapperHelper.Callback callback);

    void buildQtumPaymentTxWithWIF(String wif, String from, String to, long amount, JsWrapperHelper.Callback callback);

    void getQtumSignatureWithSeedHexOld(String wif, int accountNumber, String address, String type, JsWrapperHelper.Callback callback);
}
