/*
 * Supplies the CoinType.GO strategy on top of the Ethereum account base class. Native-coin
 * transactions, whether signed from a private key or from a seed and account index, are built by
 * GO-specific EthModel calls. Those calls receive the caller's gas, nonce and data values
 * unchanged, and results come back only through the supplied callback. The two token builders take
 * no action.
 */
package com.brarenia.www.model.strategy.go;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.account.EthAccountStrategyManager;

import javax.inject.Inject;

public class GoStrategyManager extends EthAccountStrategyManager implements
        GoStrategy {
    private static final String TAG = "GoStrategyManager";

    @Inject
    public GoStrategyManager(CoinModel coinModel
            , AppModel appModel
            , EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.GO;
    }


    @Override
    public void buildTxByPrivateKey(String privateKey, String toAddress, String amount
            , Long gasPrice, Long gasLimit, Long nonce, String data, JsWrapperHelper.Callback callback) {
        // gasPrice, gasLimit and nonce are boxed Longs passed on as received; no defaults are
        // filled in here, so how null is handled depends on EthModel.
        getEthModel().buildGoTransaction(privateKey, toAddress, amount, gasPrice, gasLimit, nonce, data, callback);
    }

    @Override
    public void buildTxBySeedHex(String seedHex, long accountIndex, String toAddress, String amount
            , Long gasPrice, Long gasLimit, Long nonce, String data, JsWrapperHelper.Callback callback) {
        // seedHex and accountIndex are handed on together, so the signing key is chosen inside the
        // EthModel call rather than in this class.
        getEthModel().buildGoTxBySeedHex(seedHex, accountIndex, toAddress, amount, gasPrice, gasLimit, nonce, data, callback);
    }

    @Override
    public void buildTokenTxByPrivateKey(String privateKey, String toAddress, String amount
            , Long gasPrice, Long gasLimit, Long nonce, String data, int chainId, String tokenAddress, String tokenSymbol, JsWrapperHelper.Callback callback) {
        // no goToken
    }

    @Override
    public void buildTokenTxBySeedHex(String seedHex, long accountIndex, String toAddress, String amount
            , Long gasPrice, Long gasLimit, Long nonce, String data, int chainId, String tokenAddress, String tokenSymbol, JsWrapperHelper.Callback callback) {
        // no goToken
    }
}
