/*
 * Declares the asynchronous Atom operations (address check, address from a seed hex, and
 * payment-transaction building), each answering through a JsWrapperHelper.Callback instead of
 * returning a value.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface AtomJsWrapper extends JsWrapper {

    void isAtomAddress(String address, JsWrapperHelper.Callback callback);

    void getAtomAddrFromSeedHex(String seedHex, JsWrapperHelper.Callback callback);

    void buildAtomPaymentTxWithSeedHex(String seedHex, String toAddress, long accountNumber, long sequence, String memo, long amount, long fee, long gas, String chainId, int txType, JsWrapperHelper.Callback callback);
}
