/*
 * Declares the Bitcoin Cash calls that BCHJsWrapperHelper forwards to its script; every method
 * returns void and ends with a JsWrapperHelper.Callback, so outcomes can only come back through
 * that callback.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface BCHJsWrapper extends JsWrapper {
    /**
     * isCompressed is an int, not a boolean, and the helper passes it on boxed as an Integer.
     */
    void getBchSignatureWithSeedHex(String seedHexStr, String derivationPathStr,
                                    int isCompressed, String afterSignMsg, JsWrapperHelper.Callback callback);

    void buildBchTransaction(String addrXPubkeyStr, String outputAddrArr, String outputAmountArr,
                             JsWrapperHelper.Callback callback);

    void isBchAddress(String address, JsWrapperHelper.Callback callback);

    void toCashaddr(String address, JsWrapperHelper.Callback callback);

    void toLegacyAddr(String address, JsWrapperHelper.Callback callback);

    void buildBchTxWithPrivateKey(String privateKey, String txInfoRaw, JsWrapperHelper.Callback callback);
}
