/*
 * Declares the older set of TRX script calls: checking and converting addresses, building
 * transaction JSON, signing payment and multi-signature transactions with a private key, and
 * extending a signed transaction. Every call reports back through a JsWrapperHelper.Callback
 * rather than a return value.
 */
package com.brarenia.www.model.trx.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface TrxJsOldWrapper extends JsWrapper {
    void isTrxAddressOld(String address, JsWrapperHelper.Callback cb);

    void getTrxPubAddrFromPrivKeyOld(String privKey, JsWrapperHelper.Callback cb);

    void getTrxBase58AddrFromHexOld(String address, JsWrapperHelper.Callback cb);

    void getTrxTxJsonOld(String owerAddress, String toAddress,
                      String amount, String asset_name,
                      int precision, JsWrapperHelper.Callback cb);

    void buildTrxPaymentTxWithPrivKeyOld(String privKey, String unsignedTx, JsWrapperHelper.Callback cb);

    void buildTrxMultiSigTxWithPrivKeyOld(String privKey, String unsignedTx, JsWrapperHelper.Callback cb);

    void extendTrxTxOld(String signedTx, JsWrapperHelper.Callback cb);
}
