/*
 * Declares asynchronous operations on a script-backed Dcr wallet module. Every method returns
 * void, so each result comes back through the JsWrapperHelper.Callback the caller passes in, not
 * through a return value.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface DcrJsWrapper extends JsWrapper {

    void getDcrXpubkeysAndAddr(String seed, JsWrapperHelper.Callback callback);

    void getDcrAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback);

    void getDcrAddrFromPubKey(String pubKey,JsWrapperHelper.Callback callback);

    /**
     * startIdx and endIdx are longs, so callers can pass indexes beyond the int range.
     */
    void getDcrContinuousAddrFromXpubkey(String xpubKey, long startIdx, long endIdx, JsWrapperHelper.Callback callback);

    void isDcrAddress(String address,JsWrapperHelper.Callback callback);

    void getDcrPubkeyAndAddrFromPrivkey(String privKey,JsWrapperHelper.Callback callback);

    void buildDcrTransaction(String unspent, String output, JsWrapperHelper.Callback callback);

    void buildDcrTxWithPrivateKey(String wif, String output, JsWrapperHelper.Callback callback);

    void getWIFFromSeedHex(String prefixForPrivateKey, int path, boolean isLegacy, JsWrapperHelper.Callback callback);
}
