/*
 * Declares the callback-based operations for deriving addresses, validating them, and building
 * transactions through a JavaScript bridge. None of the methods return a value; every result is
 * delivered through JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface ZenJsWrapper extends JsWrapper {
    void getZenXpubkeysAndAddr(String seed, JsWrapperHelper.Callback callback);

    void getZenAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback);

    void getZenAddrFromPubKey(String xpubkey, JsWrapperHelper.Callback callback);

    /**
     * Asks for len consecutive addresses starting at startIndex, derived from the same extended
     * public key.
     */
    void getZenContinuousAddrFromXpubkey(String xpubkey, long startIndex, long len, JsWrapperHelper.Callback callback);

    void isZenAddress(String address, JsWrapperHelper.Callback callback);

    void getZenPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback);

    void buildZenTransaction(String txjson, String prevtx, JsWrapperHelper.Callback callback);

    void buildZenTxWithPrivateKey(String txjson, String privJson, JsWrapperHelper.Callback callback);

    /**
     * Declared without a Zen prefix, which is the same name ZecJsWrapper's implementation uses;
     * coin and testnet select the key encoding.
     */
    void getWIFFromSeedHex(String seedHex, int coin, boolean testnet, JsWrapperHelper.Callback callback);
}
