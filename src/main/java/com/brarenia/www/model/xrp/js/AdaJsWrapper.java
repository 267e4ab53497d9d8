/*
 * Declares the asynchronous Ada operations (address check, address from entropy, and
 * payment-transaction building), each reporting through a JsWrapperHelper.Callback rather than a
 * return value.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface AdaJsWrapper extends JsWrapper {

    void isAdaAddress(String address, JsWrapperHelper.Callback callback);

    void getAdaAddressFromEntropy(String entropy, JsWrapperHelper.Callback callback);

    void buildAdaPaymentTxWithEntropy(String entropy, String toAddress, String fromAddress,
                                      long amount, String unit, JsWrapperHelper.Callback callback);
}
