/*
 * Declares one operation: building a Vet payment from a private key, with five string inputs and a
 * JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface VetJsWrapper extends JsWrapper {
    //pay to address
    void buildVetPaymentTxWithPrivKey(String privkey, String toAddr, String amount, String timestamp, String gasPrice, JsWrapperHelper.Callback callback);
}
