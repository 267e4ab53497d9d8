/*
 * Gives the ETC coin its type, symbol and a fixed gas limit, and sends plain transfer building to
 * EthModel's ETC-specific methods. Everything else comes from EthAccountStrategyManager. Dagger
 * creates it through the @Inject constructor, which passes all three models straight to the
 * superclass.
 */
package com.brarenia.www.model.strategy.etc;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.account.EthAccountStrategyManager;

import javax.inject.Inject;

public class EtcStrategyManager extends EthAccountStrategyManager implements EtcStrategy {

    private static final String TAG = "EtcStrategyManager";

    @Inject
    public EtcStrategyManager(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        super(coinModel, appModel, ethModel);
    }

    @Override
    public CoinType getCoinType() {
        return CoinType.ETC;
    }

    @Override
    public String getCoinSymbol() {
        return CoinType.ETC.getSymbol();
    }

    /**
     * Every argument goes to EthModel unchanged and in the same order. Unlike the ETH manager's
     * calls, no chain id is passed, so buildEtcTransaction decides how the transaction is bound to
     * a chain.
     */
    @Override
    public void buildTxByPrivateKey(String privateKey, String txFromPrivate, String txTo, Long txNonce, Long txGasPrice, Long txGasLimit, String txAmount, JsWrapperHelper.Callback callback) {
        getEthModel().buildEtcTransaction(privateKey, txFromPrivate, txTo, txNonce, txGasPrice, txGasLimit, txAmount, callback);
    }

    /**
     * Works like the private-key variant, but is keyed by the seed hex and wallet value instead of
     * a raw key. The callback receives whatever EthModel produces.
     */
    @Override
    public void buildTxBySeedHex(String seedHex, long brareniaWallet, String txFromPrivate, String txTo, Long txNonce, Long txGasPrice, Long txGasLimit, String txAmount, JsWrapperHelper.Callback callback) {
        getEthModel().buildEtcTxBySeedHex(seedHex, brareniaWallet, txFromPrivate, txTo, txNonce, txGasPrice,
                txGasLimit, txAmount, callback);
    }

    /**
     * Always returns 50000 gas; the isBuildingErc20Tx flag has no effect.
     */
    @Override
    public Long getGasLimit(boolean isBuildingErc20Tx) {
        return 50000L;
    }

    @Override
    public void buildTokenTxByPrivateKey(String privateKey, String txFromPrivate, String txTo, Long txNonce, Long txGasPrice, Long txGasLimit, String txAmount, int decimals, String contractAddress, String symbol, JsWrapperHelper.Callback callback) {

    }

    @Override
    public void buildTokenTxBySeedHex(String seedHex, long brareniaWallet, String txFromPrivate, String txTo, Long txNonce, Long txGasPrice, Long txGasLimit, String txAmount, int decimals, String contractAddress, String symbol, JsWrapperHelper.Callback callback) {

    }
}
