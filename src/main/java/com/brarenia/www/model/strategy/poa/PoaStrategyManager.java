/*
 * Provides the POA coin strategy by reusing the Ethereum account-based manager and swapping in
 * POA-specific transaction building. The coin identity comes from CoinType.POA. Both native build
 * paths pass their arguments unchanged to EthModel's POA routines, which report back through the
 * supplied callback. Everything else is inherited from EthAccountStrategyManager.
 */
package com.brarenia.www.model.strategy.poa;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.account.EthAccountStrategyManager;

import javax.inject.Inject;

/**
 * Implementing PoaStrategy lets this manager be injected wherever the POA send-coin contract is
 * expected.
 */
public class PoaStrategyManager extends EthAccountStrategyManager implements PoaStrategy {
    private static final String TAG = "PoaStrategyManager";

    @Inject
    public PoaStrategyManager(CoinModel coinModel
            , AppModel appModel
            , EthModel ethModel) {
        // The three models are handed to the base class, and the build methods later reach the
        // EthModel through getEthModel().
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.POA;
    }

    @Override
    public String getCoinSymbol() {
        // The symbol is read from the same enum constant as getCoinType, so the two cannot drift
        // apart.
        return CoinType.POA.getSymbol();
    }

    @Override
    public void buildTxByPrivateKey(String privateKey, String toAddress, String value, Long gasPrice, Long gasLimit, Long nonce, String data, JsWrapperHelper.Callback callback) {
        // The gas and nonce values are boxed Longs passed without unboxing, so a null reaches
        // EthModel as it is.
        getEthModel().buildPoaTransaction(privateKey, toAddress, value, gasPrice, gasLimit, nonce, data, callback);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, long account, String toAddress, String value, Long gasPrice, Long gasLimit, Long nonce, String data, JsWrapperHelper.Callback callback) {
        // The seed variant takes the seed hex plus a primitive long account, then forwards the
        // rest exactly as the private-key path does.
        getEthModel().buildPoaTxBySeedHex(seedHex, account, toAddress, value, gasPrice, gasLimit, nonce, data, callback);
    }

    // Token transactions are not supported for POA.
    @Override
    public void buildTokenTxByPrivateKey(String privateKey, String toAddress, String value, Long gasPrice, Long gasLimit, Long nonce, String data, int decimals, String contractAddress, String symbol, JsWrapperHelper.Callback callback) {
    }

    @Override
    public void buildTokenTxBySeedHex(String seedHex, long account, String toAddress, String value, Long gasPrice, Long gasLimit, Long nonce, String data, int decimals, String contractAddress, String symbol, JsWrapperHelper.Callback callback) {
    }

}
