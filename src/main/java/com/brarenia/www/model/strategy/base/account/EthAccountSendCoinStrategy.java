/*
 * Declares ETH transaction building from either a private key or a seed hex with an address index.
 * It covers native transfers and token transfers, and results arrive through callbacks.
 */
package com.brarenia.www.model.strategy.base.account;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface EthAccountSendCoinStrategy {
    Long getGasLimit(boolean isToken);

    void buildTxByPrivateKey(String seed, String fromAddress, String toAddress, Long amount, Long gasLimit, Long gasPrice, String data, JsWrapperHelper.Callback callback);

    void buildTxBySeedHex(String seedHex, long addrIndex, String fromAddress, String toAddress, Long amount, Long gasLimit, Long gasPrice, String data, JsWrapperHelper.Callback callback);

    /**
     * Token variants also take the token name, its precise value and the ERC-20 contract address,
     * and carry the transfer amount as value.
     */
    void buildTokenTxByPrivateKey(String seed, String fromAddress, String toAddress, Long value, Long gasLimit, Long gasPrice, String tokenName, int precise, String erc20Address, String data, JsWrapperHelper.Callback callback);

    void buildTokenTxBySeedHex(String seedHex, long addrIndex, String fromAddress, String toAddress, Long value, Long gasLimit, Long gasPrice, String tokenName, int precise, String erc20Address, String data, JsWrapperHelper.Callback callback);
}
