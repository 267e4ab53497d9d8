/*
 * Declares the Rvn operations a script-backed helper offers: address derivation, address checking,
 * key lookup, transaction building and WIF export. Each one reports its outcome through a
 * JsWrapperHelper.Callback instead of a return value, and RvnJsWrapperHelper implements them all.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

/**
 * js调用接口
 */
public interface RvnJsWrapper extends JsWrapper {

    /**
     * The implementation names this parameter xpubkey and passes it on unchanged as the only list
     * entry.
     */
    void getRvnXpubkeysAndAddr(String value, JsWrapperHelper.Callback callback);
    void getRvnAddrFromXpubkey(String value, long index, JsWrapperHelper.Callback callback);
    void getRvnAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback);
    void getRvnContinuousAddrFromXpubkey(String value, long startIndex, long count, JsWrapperHelper.Callback callback);
    void isRvnAddress(String addrOrPubkey, JsWrapperHelper.Callback callback);
    void getRvnPubkeyAndAddrFromPrivkey(String privKey, JsWrapperHelper.Callback callback);
    void buildRvnTransaction(String keyPairs, String txData, JsWrapperHelper.Callback callback);
    void buildRvnTxWithPrivateKey(String privateKey, String txData, JsWrapperHelper.Callback callback);
    void getWIFFromSeedHex(String seedHex, int currency, boolean compress, JsWrapperHelper.Callback callback);

}
