/*
 * Declares the Xzc operations a script-backed helper provides: address derivation, address
 * checking, key lookup, transaction building and WIF export. Each one delivers its outcome through
 * a JsWrapperHelper.Callback, and XzcJsWrapperHelper implements them all.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

/**
 * js调用接口
 */
public interface XzcJsWrapper extends JsWrapper {

    void getXzcXpubkeysAndAddr(String value, JsWrapperHelper.Callback callback);
    void getXzcAddrFromXpubkey(String value, long index, JsWrapperHelper.Callback callback);
    void getXzcAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback);
    void getXzcContinuousAddrFromXpubkey(String value, long startIndex, long count, JsWrapperHelper.Callback callback);
    /**
     * The parameter is named addrOrPubkey here but address in the implementation, which sends it
     * unchanged to the script's isAddress.
     */
    void isXzcAddress(String addrOrPubkey, JsWrapperHelper.Callback callback);
    void getXzcPubkeyAndAddrFromPrivkey(String privKey, JsWrapperHelper.Callback callback);
    void buildXzcTransaction(String keyPairs, String txData, JsWrapperHelper.Callback callback);
    void buildXzcTxWithPrivateKey(String privateKey, String txData, JsWrapperHelper.Callback callback);
    void getWIFFromSeedHex(String seedHex, int currency, boolean compress, JsWrapperHelper.Callback callback);

}
