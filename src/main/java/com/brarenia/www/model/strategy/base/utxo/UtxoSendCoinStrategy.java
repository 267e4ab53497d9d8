/*
 * Send operations for UTXO coins: building a transaction from a seed hex or from a private key,
 * signing one input from a seed hex, and the size and dust figures used for fees. The build and
 * sign results come back through the JS callback.
 */
package com.brarenia.www.model.strategy.base.utxo;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.strategy.base.SendCoinStrategy;

public interface UtxoSendCoinStrategy extends SendCoinStrategy {
    void buildTxBySeedHex(final String seedHex, final String currency, final String toAddress,
                          String amount, final JsWrapperHelper.Callback jsCallback);

    void buildTxByPrivateKey(String privateKey, String toAddress, String amount, JsWrapperHelper.Callback jsCallback);

    void getSignatureWithSeedHex(String seedHex, String xpubkey, final int addressIndex, final String address, final int inputIndex,
                                 String sigHash, final JsWrapperHelper.Callback jsCallback);

    int getInputSize();

    int getOutputSize();

    long getCoinDustBalance();
}
