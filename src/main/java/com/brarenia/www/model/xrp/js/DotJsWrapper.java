/*
 * Declares the asynchronous Dot operations (address check, address from a network name and public
 * key, and payment-transaction building), each reporting through a JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface DotJsWrapper extends JsWrapper {

    void isDotAddress(String address, JsWrapperHelper.Callback callback);

    void getDotPubAddr(String network, String publicKey, JsWrapperHelper.Callback callback);

    void buildDotPaymentTx(String network, String publicKey, String toAddress, String amount, JsWrapperHelper.Callback callback);
}
