/*
 * Declares the asynchronous Dgb operations: key and address derivation, address checks,
 * transaction building, input signing and message signing. Each takes a JsWrapperHelper.Callback
 * for its result instead of returning one.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface DgbJsWrapper extends JsWrapper {

    // 导入钱包
    void getDgbXpubkeysAndAddr(String seed, JsWrapperHelper.Callback callback);

    void getDgbAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback);

    void getDgbAddrFromPubKey(String pubKey,JsWrapperHelper.Callback callback);

    void getDgbContinuousAddrFromXpubkey(String xpubKey, long startIdx, long endIdx, JsWrapperHelper.Callback callback);

    void isDgbAddress(String address,JsWrapperHelper.Callback callback);

    void getDgbPubkeyAndAddrFromPrivkey(String privKey,JsWrapperHelper.Callback callback);

    void buildDgbTransaction(String unspent, String output, JsWrapperHelper.Callback callback);

    void buildDgbTxWithPrivateKey(String wif, String output, JsWrapperHelper.Callback callback);

    /**
     * The implementation names the second parameter txData rather than hash. Only the argument's
     * position reaches the script call, so the name difference has no effect.
     */
    void getDgbSignatureWithSeedHex(String pathWithSeedHex, String hash, int signIndex, String anyoneCanPay, JsWrapperHelper.Callback callback);

    void getDgbSignatureWithPrivateKey(String wif, String txData, int index, String anyoneCanPay, JsWrapperHelper.Callback callback);

    /**
     * Both arguments are strings, and they are passed in the order wifHex, then msgHex.
     */
    void signMessageForDigiId(String wifHex, String msgHex, JsWrapperHelper.Callback callback);

    void getWIFFromSeedHex(String prefixForPrivateKey, int path, boolean isLegacy, JsWrapperHelper.Callback callback);
}
