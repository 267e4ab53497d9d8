/*
 * Declares the Luna script operations: an address check, an address from a mnemonic, and payment
 * building. Each answers only through the callback passed in.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface LunaJsWrapper extends JsWrapper {

  void isLunaAddress(String address, JsWrapperHelper.Callback callback);

  void getLunaPubAddr(String mnemonic, JsWrapperHelper.Callback callback);

  void buildLunaPaymentTx(String mnemonic, String transferInfo, JsWrapperHelper.Callback callback);
}
