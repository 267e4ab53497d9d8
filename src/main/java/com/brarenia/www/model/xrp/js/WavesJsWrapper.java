/*
 * Contract for Waves work done in the script: an address check, a public address and a private key
 * from a mnemonic, and payment, lease and cancel-lease builds. Amounts are long integers, and each
 * outcome goes to a JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.xrp.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface WavesJsWrapper extends JsWrapper {
    void isWavesAddress(String address, JsWrapperHelper.Callback callback);

    void getWavesPubAddrFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback);

    void getWavesPrivkeyFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback);

    void buildWavesPaymentTxWithMnemonic(String mnemonic, String toAddr, long amountInSatoshi, JsWrapperHelper.Callback callback);

    void buildWavesLeaseTxWithMnemonic(String mnemonic, String toAddr, long amountInSatoshi, JsWrapperHelper.Callback callback);


    void buildWavesCancelLeaseTxWithMnemonic(String mnemonic, String leaseTx, JsWrapperHelper.Callback callback);
}
