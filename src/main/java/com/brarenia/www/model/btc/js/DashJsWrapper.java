/*
 * Declares the Dash calls that DashJsWrapperHelper forwards to its script: keys and addresses from
 * a seed, extended public key or private key, address checking, transaction building, WIF export
 * and signing. Every method returns void and ends with a callback.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface DashJsWrapper extends JsWrapper {
    void getDshXpubkeysAndAddr(String seedHexStr, JsWrapperHelper.Callback callback);

    void getDshAddrFromXpubkey(String xPubkeyStr, long index, JsWrapperHelper.Callback callback);

    void getDshAddrFromPubKey(String publicKey, JsWrapperHelper.Callback callback);

    void getDshContinuousAddrFromXpubkey(String xPublicKeyStr, long start, long end, JsWrapperHelper.Callback callback);

    void isDshAddress(String address, JsWrapperHelper.Callback callback);

    void getDshPubkeyAndAddrFromPrivkey(String privKeyStr, JsWrapperHelper.Callback callback);

    void buildDshTransaction(String xPublicKeyStr, String toAddressStr, JsWrapperHelper.Callback callback);

    void buildDshTxWithPrivateKey(String privkey, String txInfoJson, JsWrapperHelper.Callback callback);

    /**
     * index is an int here, while the address getters take long indexes; compressed is a boolean.
     */
    void getWIFFromSeedHex(String seedHexStr, int index, boolean compressed, JsWrapperHelper.Callback callback);

    void getDshSignatureWithPrivateKey(String privateKeyStr, String addressStr, int index, String signStr, JsWrapperHelper.Callback callback);
}
