/*
 * Declares the current TRX script calls, covering the same address, signing and extending
 * operations as the older wrapper. The transaction-JSON call also takes a data string and a
 * decrease flag. An extra signing call takes a call value alongside the key and the unsigned
 * transaction. Results come back only through the callback.
 */
package com.brarenia.www.model.trx.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface TrxJsWrapper extends JsWrapper {
    void isTrxAddress(String address, JsWrapperHelper.Callback cb);

    void getTrxPubAddrFromPrivKey(String privKey, JsWrapperHelper.Callback cb);

    void getTrxBase58AddrFromHex(String address, JsWrapperHelper.Callback cb);

    void getTrxTxJson(String owerAddress, String toAddress,
                      String amount, String asset_name,
                      int precision, String data,
                      boolean decrease, JsWrapperHelper.Callback cb);

    void buildTrxPaymentTxWithPrivKey(String privKey, String unsignedTx, JsWrapperHelper.Callback cb);

    void buildTrxCaPaymentTxWithPrivKey(String privKey, String unsignedTx, String callValue, JsWrapperHelper.Callback cb);

    void buildTrxMultiSigTxWithPrivKey(String privKey, String unsignedTx, JsWrapperHelper.Callback cb);

    void extendTrxTx(String signedTx, JsWrapperHelper.Callback cb);
}
