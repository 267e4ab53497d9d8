/*
 * Contract for TON work done in the script: an address check, a public address from a mnemonic,
 * and coin and token payment builds. Each method returns nothing and takes a
 * JsWrapperHelper.Callback for its outcome.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface TonJsWrapper extends JsWrapper {
    void isTonAddress(String address, JsWrapperHelper.Callback callback);

    void getTonPubAddrFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback);

    void buildTonPaymentTxWithMnemonic(String mnemonic, String toAddr, String toAmount, long seqno, String comment, JsWrapperHelper.Callback callback);

    void buildTonTokenPaymentTxWithMnemonic(String mnemonic, String toAddr, String mintAddr, String toAmount, int decimals, String comment, long seqno, String jettonAddr, JsWrapperHelper.Callback callback);
}
