/*
 * Declares the Zec operations a script-backed helper offers: address derivation from extended or
 * plain public keys, address checking, key lookup, transaction building, signing with a private
 * key and WIF export. Every method returns void and reports through a JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

/**
 * js调用接口
 */
public interface ZecJsWrapper extends JsWrapper {

    void getZecXpubkeysAndAddr(String value, JsWrapperHelper.Callback callback);
    void getZecAddrFromXpubkey(String value, long index, JsWrapperHelper.Callback callback);
    void getZecAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback);
    void getZecContinuousAddrFromXpubkey(String value, long startIndex, long count, JsWrapperHelper.Callback callback);
    void isZecAddress(String addrOrPubkey, JsWrapperHelper.Callback callback);
    void getZecPubkeyAndAddrFromPrivkey(String privKey, JsWrapperHelper.Callback callback);
    void buildZecTransaction(String keyPairs, String txData, JsWrapperHelper.Callback callback);
    void buildZecTxWithPrivateKey(String privateKey, String txData, JsWrapperHelper.Callback callback);
    /**
     * Takes a private key, an address set, a currency code and an extras string. The only way to
     * receive the signature outcome is through the callback.
     */
    void getZecSignatureWithPrivateKey(String privateKey, String addressSet, int currency, String extras, JsWrapperHelper.Callback callback);
    void getWIFFromSeedHex(String seedHex, int currency, boolean compress, JsWrapperHelper.Callback callback);

}
