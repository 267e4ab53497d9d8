/*
 * Declares the BNB operations a JavaScript-backed wrapper provides: address checking, deriving an
 * address or private key from a mnemonic, and building a payment transaction. Every result is
 * returned through a callback rather than a return value.
 */
package com.brarenia.www.model.bnb.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface BnbJsWrapper extends JsWrapper {

    void isBnbAddress(String address, JsWrapperHelper.Callback callback);

    void getBnbPubAddrFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback);

    void getBnbPrivkeyFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback);

    /**
     * Implementations pass these values by position, so the order of parameters here matters more
     * than their names.
     */
    void buildBnbPaymentTxWithMnemonic(String mnemonic, String from, String to, long amount, long fee, String asset, String chainId, String accountNumber, String memo, JsWrapperHelper.Callback callback);


}
