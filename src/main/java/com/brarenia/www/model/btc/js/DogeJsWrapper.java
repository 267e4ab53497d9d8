/*
 * Declares the asynchronous Doge wallet operations run through a script module. Every method
 * returns nothing and delivers its outcome to the JsWrapperHelper.Callback it is given.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface DogeJsWrapper extends JsWrapper {

    // 导入钱包
    void getDogeXpubkeysAndAddr(String seed, JsWrapperHelper.Callback callback);

    void getDogeAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback);

    void getDogeAddrFromPubKey(String pubKey,JsWrapperHelper.Callback callback);

    void getDogeContinuousAddrFromXpubkey(String xpubKey, long startIdx, long endIdx, JsWrapperHelper.Callback callback);

    void isDogeAddress(String address,JsWrapperHelper.Callback callback);

    void getDogePubkeyAndAddrFromPrivkey(String privKey,JsWrapperHelper.Callback callback);

    void buildDogeTransaction(String unspent, String output, JsWrapperHelper.Callback callback);

    void buildDogeTxWithPrivateKey(String wif, String output, JsWrapperHelper.Callback callback);

    void getWIFFromSeedHex(String prefixForPrivateKey, int path, boolean isLegacy, JsWrapperHelper.Callback callback);

    /**
     * Only a private-key signing variant is declared. The implementation names the second and
     * third parameters txData and index, and the values keep their positions.
     */
    void getDogeSignatureWithPrivateKey(String wif, String hash, int signIndex, String anyoneCanPay, JsWrapperHelper.Callback callback);
}
