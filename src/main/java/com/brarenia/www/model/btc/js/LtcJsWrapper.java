/*
 * Declares the asynchronous Ltc wallet operations on a script module: seed import, address
 * derivation and checks, private-key import, transaction building and signing. Each method takes
 * its inputs plus a JsWrapperHelper.Callback and returns nothing, so every result comes back
 * through the callback.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface LtcJsWrapper extends JsWrapper {

    // 导入钱包
    void getLtcXpubkeysAndAddr(String seed, JsWrapperHelper.Callback callback);

    /**
     * Takes the same single seed argument as getLtcXpubkeysAndAddr but is a separate operation
     * with its own callback.
     */
    void getLtcXpubkeysForAll(String seed, JsWrapperHelper.Callback callback);

    // 地址相关
    void getLtcAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback);

    void getLtcAddrFromPubKey(String pubKey,JsWrapperHelper.Callback callback);

    void getLtcContinuousAddrFromXpubkey(String xpubKey, long startIdx, long endIdx, JsWrapperHelper.Callback callback);

    void isLtcAddress(String address,JsWrapperHelper.Callback callback);

    // 导入私钥
    void getLtcPubkeyAndAddrFromPrivkey(String privKey,JsWrapperHelper.Callback callback);

    // 交易相关
    void buildLtcTransaction(String unspent, String output, JsWrapperHelper.Callback callback);

    void buildLtcTxWithPrivateKey(String wif, String output, JsWrapperHelper.Callback callback);

    // 交易签名相关
    void getLtcSignatureWithSeedHex(String pathWithSeedHex, String hash, int signIndex, String anyoneCanPay, JsWrapperHelper.Callback callback);

    /**
     * Mirrors getLtcSignatureWithSeedHex, with a WIF key in place of the path-and-seed string. The
     * second and third parameters are named txData and index here, but hash and signIndex there.
     */
    void getLtcSignatureWithPrivateKey(String wif, String txData, int index, String anyoneCanPay, JsWrapperHelper.Callback callback);

    void getWIFFromSeedHex(String prefixForPrivateKey, int path, boolean isLegacy, JsWrapperHelper.Callback callback);

}
